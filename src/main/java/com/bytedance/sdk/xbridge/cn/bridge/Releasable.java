package com.bytedance.sdk.xbridge.cn.bridge;

/**
 * Implemented by bridge methods that hold resources to release.
 */
public interface Releasable {

    /**
     * Called by {@link ReleasableRegistry#releaseAll()}.
     */
    void release();
}
