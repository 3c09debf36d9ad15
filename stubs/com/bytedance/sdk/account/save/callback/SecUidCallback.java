// Stand-in for the account SDK's secUid save callback; called on the main thread.
package com.bytedance.sdk.account.save.callback;

public interface SecUidCallback {
    void onSuccess();

    void onError(int code, String message);
}
