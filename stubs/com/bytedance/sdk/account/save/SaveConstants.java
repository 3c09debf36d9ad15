// Stand-in for the account SDK's save constants.
package com.bytedance.sdk.account.save;

public final class SaveConstants {
    /** Login infos kept when the settings give no max_cache. */
    public static final int DEFAULT_MAX_CACHE = 10;

    private SaveConstants() {
    }
}
