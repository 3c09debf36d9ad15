/*
 * Wraps the caller's completion block so the host's scan callback can deliver its outcome to the
 * bridge.
 */
package com.bytedance.sdk.xbridge.cn.open;

import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostOpenDepend;

public final class ScanCodeCallback implements IHostOpenDepend.IScanCodeCallback {
    final CompletionBlock block;

    /**
     * Package-private; ScanCodeMethod creates one for each call, passing its completion block.
     */
    ScanCodeCallback(CompletionBlock completionBlock) {
        this.block = completionBlock;
    }
}
