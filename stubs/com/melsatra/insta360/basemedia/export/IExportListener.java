// Stand-in for the media SDK's IExportListener: the app's callbacks for one export.
package com.melsatra.insta360.basemedia.export;

public interface IExportListener {
    void onCancel(int eventId);

    void onComplete(int eventId);

    void onError(int eventId, int code, String message);
}
