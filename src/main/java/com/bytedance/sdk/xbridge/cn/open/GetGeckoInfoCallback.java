/*
 * Wraps the caller's completion block so the host's Gecko-info callback can hand its outcome back
 * to the bridge.
 */
package com.bytedance.sdk.xbridge.cn.open;

import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostOpenDepend;

public final class GetGeckoInfoCallback implements IHostOpenDepend.IGetGeckoInfoCallback {
    final CompletionBlock block;

    /**
     * Package-private; only code in this package, such as GetGeckoInfoMethod, creates one, passing
     * the block it received.
     */
    GetGeckoInfoCallback(CompletionBlock completionBlock) {
        this.block = completionBlock;
    }
}
