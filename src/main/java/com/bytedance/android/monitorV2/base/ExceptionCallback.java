/*
 * Callback interface whose one method receives a Throwable.
 */
package com.bytedance.android.monitorV2.base;

public interface ExceptionCallback {
    void onError(Throwable throwable);
}
