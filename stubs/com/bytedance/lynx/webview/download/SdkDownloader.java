// Stands for the TTWebView kernel SDK's package downloader (no registry serves it): a GET of the
// package URL into the target file.
package com.bytedance.lynx.webview.download;

import com.bytedance.lynx.webview.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class SdkDownloader {
    private final String url;
    private final String path;
    private final int webviewVersion;
    private final DownloadStore store;

    SdkDownloader(String url, String path, int webviewVersion, DownloadStore store) {
        this.url = url;
        this.path = path;
        this.webviewVersion = webviewVersion;
        this.store = store;
    }

    boolean download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(30_000);
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            File target = new File(path);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            LogUtil.error("DownloadManager", "download " + url + " (kernel " + webviewVersion + ") failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
