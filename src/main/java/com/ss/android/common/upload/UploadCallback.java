/*
 * Callback for the caller of an upload task. Start and error each receive one file's UploadInfo
 * and may throw JSONException, progress also receives the progress value, and finished receives
 * the list of all results.
 */
package com.ss.android.common.upload;

import java.util.List;

import org.json.JSONException;

public interface UploadCallback {
    void onUploadStart(UploadInfo info) throws JSONException;

    void onUploadProgress(UploadInfo info, long progress);

    void onUploadFinished(List<? extends UploadInfo> infoList);

    void onUploadError(UploadInfo info) throws JSONException;

    /**
     * No-op bodies for every method, taking the callback as an explicit first argument, so an
     * implementation can delegate to them for events it ignores.
     */
    public final class UploadCallbackDefaults {
        public static void onUploadStart(UploadCallback uploadCallback, UploadInfo uploadInfo) {
        }

        public static void onUploadProgress(UploadCallback uploadCallback, UploadInfo uploadInfo, long progress) {
        }

        public static void onUploadFinished(UploadCallback uploadCallback, List<? extends UploadInfo> infoList) {
        }

        public static void onUploadError(UploadCallback uploadCallback, UploadInfo uploadInfo) {
        }
    }
}
