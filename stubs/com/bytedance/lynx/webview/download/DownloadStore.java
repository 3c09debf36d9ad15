// Stands for the TTWebView kernel SDK's download record (no registry serves it): the pending
// download and the installed kernel of one download name, in SharedPreferences; strings default
// to "".
package com.bytedance.lynx.webview.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.lynx.webview.internal.SdkContext;

class DownloadStore {
    private final SharedPreferences prefs;

    DownloadStore(String downloadName) {
        prefs = SdkContext.getInstance().getContext()
                .getSharedPreferences("ttwebview_download_" + downloadName, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value == null ? "" : value).apply();
    }

    void saveInstalledInfo(String downloadUrl, String md5, String path, String decompressPath, String abi,
            String host, long patchSize) {
        prefs.edit().putString("installed_path", decompressPath).putString("installed_version", md5)
                .putString("installed_abi", abi).putString("installed_host_key", host)
                .putString("installed_url", downloadUrl).putLong("installed_patch_size", patchSize).apply();
    }

    String getDownloadHandlerType() { return get("handler_type"); }
    void setDownloadHandlerType(String type) { put("handler_type", type); }

    void clearDownloadInfo() {
        prefs.edit().remove("download_url").remove("download_path").remove("download_abi").remove("download_host")
                .remove("download_md5").remove("download_finished").remove("decompress_path")
                .remove("decompress_fail_count").remove("patch_size").apply();
    }

    String getDownloadUrl() { return get("download_url"); }
    void setDownloadUrl(String v) { put("download_url", v); }
    String getDownloadPath() { return get("download_path"); }
    void setDownloadPath(String v) { put("download_path", v); }
    String getDownloadAbi() { return get("download_abi"); }
    void setDownloadAbi(String v) { put("download_abi", v); }
    String getDownloadHost() { return get("download_host"); }
    void setDownloadHost(String v) { put("download_host", v); }
    String getDownloadMd5() { return get("download_md5"); }
    void setDownloadMd5(String v) { put("download_md5", v); }
    boolean isDownloadFinished() { return prefs.getBoolean("download_finished", false); }
    void setDownloadFinished(boolean v) { prefs.edit().putBoolean("download_finished", v).apply(); }
    String getDecompressPath() { return get("decompress_path"); }
    void setDecompressPath(String v) { put("decompress_path", v); }
    int getDecompressFailCount() { return prefs.getInt("decompress_fail_count", 0); }
    void setDecompressFailCount(int v) { prefs.edit().putInt("decompress_fail_count", v).apply(); }
    long getPatchSize() { return prefs.getLong("patch_size", 0); }

    String getInstalledPath() { return get("installed_path"); }
    String getInstalledVersion() { return get("installed_version"); }
    String getInstalledAbi() { return get("installed_abi"); }
    void setInstalledAbi(String v) { put("installed_abi", v); }
    String getInstalledHostKey() { return get("installed_host_key"); }
    void setInstalledHostKey(String v) { put("installed_host_key", v); }
}
