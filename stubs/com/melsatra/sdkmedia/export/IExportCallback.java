// Stand-in for the media SDK's export callback.
package com.melsatra.sdkmedia.export;

public interface IExportCallback {
    void onSuccess();

    void onFail(int errorCode, String errorMsg);

    void onCancel();
}
