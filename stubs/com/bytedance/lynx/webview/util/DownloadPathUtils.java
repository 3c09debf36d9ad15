// Stands for the TTWebView kernel SDK's download locations (no registry serves it): per download
// name under the app's files directory, each path ending in '/'.
package com.bytedance.lynx.webview.util;

import com.bytedance.lynx.webview.internal.SdkContext;

import java.io.File;

public final class DownloadPathUtils {
    private DownloadPathUtils() {
    }

    public static String getDownloadDir(String downloadName) {
        File dir = new File(SdkContext.getInstance().getContext().getFilesDir(), "webview_download/" + downloadName);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getDecompressDir(String downloadName, String md5) {
        return getDownloadDir(downloadName) + md5 + "/";
    }
}
