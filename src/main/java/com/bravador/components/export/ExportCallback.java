/*
 * Adapts the export library's callback to two functions. On success, successCallback receives the
 * target path that was fixed when this object was built. On failure, failCallback receives the
 * error code and message.
 */
package com.bravador.components.export;

import com.melsatra.sdkmedia.export.IExportCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExportCallback implements IExportCallback {
    final Function1 successCallback;
    final String outputPath;
    final Function2 failCallback;

    ExportCallback(Function1 successCallback, String outputPath, Function2 failCallback) {
        this.successCallback = successCallback;
        this.outputPath = outputPath;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess() {
        this.successCallback.invoke(this.outputPath);
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        this.failCallback.invoke(errCode, errMsg);
    }

    /**
     * A cancelled export calls neither function, so no final result is reported for it.
     */
    @Override
    public void onCancel() {
    }
}
