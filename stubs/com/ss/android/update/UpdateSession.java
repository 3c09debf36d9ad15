// Stand-in for the update SDK's current update: the info of the last check (from its JSON "data"),
// the user's choices in the prompt and the downloaded package.
package com.ss.android.update;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class UpdateSession {
    public interface ProgressListener {
        void onProgress(int current, int total);
    }

    private static final UpdateSession INSTANCE = new UpdateSession();
    private volatile JSONObject info;
    private volatile File downloadedApk;
    private volatile File downloadDir;
    volatile boolean accepted;
    volatile boolean refused;
    volatile boolean downloadRequested;
    volatile Boolean checkboxSelected;

    private UpdateSession() {
    }

    /** The session of the last check that found an update, or null. */
    public static UpdateSession getInstance() {
        return INSTANCE.info != null ? INSTANCE : null;
    }

    static UpdateSession session() {
        return INSTANCE;
    }

    /** Takes the check response's data; null or without a version clears the update. */
    void applyUpdateInfo(JSONObject data, File downloadDir) {
        info = data != null && data.optString("version_name").length() > 0 ? data : null;
        this.downloadDir = downloadDir;
        // A package of this version downloaded before (at an earlier check or start) is offered for install.
        downloadedApk = info != null ? new File(downloadDir, "update_" + getVersionName() + ".apk") : null;
        accepted = refused = downloadRequested = false;
        checkboxSelected = null;
    }

    void clear() {
        info = null;
        downloadedApk = null;
    }

    private String text(String key) {
        JSONObject i = info;
        return i != null && i.has(key) ? i.optString(key) : null;
    }

    public boolean isForceUpdate() {
        return info != null && info.optBoolean("force_update");
    }

    public boolean isInstallOnly() {
        return info != null && info.optBoolean("install_only");
    }

    public boolean isUpdateAllowed() {
        return info != null && info.optBoolean("update_allowed", true);
    }

    public String getVersionName() {
        return text("version_name");
    }

    public String getTitle() {
        return text("title");
    }

    public String getDescription() {
        return text("description");
    }

    public String getDownloadedDescription() {
        String s = text("downloaded_description");
        return s != null ? s : getDescription();
    }

    public String getButtonText() {
        return text("button_text");
    }

    public String getInstallOnlyText() {
        return text("install_only_text");
    }

    public boolean isCheckboxVisible() {
        return info != null && info.optBoolean("checkbox_visible");
    }

    public boolean isCheckboxSelectedByDefault() {
        return info != null && info.optBoolean("checkbox_selected");
    }

    public String getCheckboxText() {
        return text("checkbox_text");
    }

    public File getDownloadedApk() {
        File apk = downloadedApk;
        return apk != null && apk.isFile() ? apk : null;
    }

    public void markAccepted() {
        accepted = true;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void onRefused() {
        refused = true;
    }

    public boolean isRefused() {
        return refused;
    }

    public void onCheckboxShown() {
        EventLogger.log(3, "checkbox_show", null);
    }

    public void onCheckboxSelected() {
        checkboxSelected = true;
    }

    public void onCheckboxUnselected() {
        checkboxSelected = false;
    }

    public Boolean getCheckboxSelected() {
        return checkboxSelected;
    }

    public void onInstallStarted() {
        EventLogger.log(4, "install_start", null);
    }

    public void installApk(Context context, File apk) {
        ApkInstaller.install(context, apk);
    }

    public void startInstallOnly(Context context) {
        File apk = getDownloadedApk();
        if (apk != null) {
            onInstallStarted();
            installApk(context, apk);
        }
    }

    /** A non-forced accept downloads in the background; a forced one downloads in the dialog. */
    public void onDownloadRequested() {
        downloadRequested = true;
        if (!isForceUpdate()) {
            new Thread(() -> download(null), "update-download").start();
        }
    }

    public boolean isDownloadRequested() {
        return downloadRequested;
    }

    public void reportShow(boolean allowForce) {
        EventLogger.log(5, "show", EventLogger.Builder.create().append("allow_force", String.valueOf(allowForce)).build());
    }

    public void reportAccept(boolean allowForce) {
        EventLogger.log(6, "accept_click", EventLogger.Builder.create().append("allow_force", String.valueOf(allowForce)).build());
    }

    public void reportRefuse(boolean allowForce) {
        EventLogger.log(9, "refuse_click", EventLogger.Builder.create().append("allow_force", String.valueOf(allowForce)).build());
    }

    /** Downloads "download_url" into the download dir (named as the package once complete); the package on success, else null. */
    public File download(ProgressListener listener) {
        String url = text("download_url");
        File dir = downloadDir;
        if (url == null || dir == null) {
            return null;
        }
        File target = new File(dir, "update_" + getVersionName() + ".apk"), part = new File(dir, target.getName() + ".part");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            long total = response.body().contentLength();
            dir.mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    if (listener != null && total > 0) {
                        listener.onProgress((int) (done * 100 / total), 100);
                    }
                }
            }
            if (!part.renameTo(target)) {
                return null;
            }
            downloadedApk = target;
            return target;
        } catch (Exception e) {
            part.delete();
            return null;
        }
    }
}
