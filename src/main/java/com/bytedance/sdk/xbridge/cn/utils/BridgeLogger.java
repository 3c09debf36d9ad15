/*
 * A single-method sink that bridge code writes its log messages to.
 */
package com.bytedance.sdk.xbridge.cn.utils;

public interface BridgeLogger {
    void log(CharSequence charSequence);
}
