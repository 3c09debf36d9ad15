// Stand-in for the update SDK's service: fetches the check JSON ({"data": {"version_name", "title",
// "description", "force_update", "download_url", ...}}) from the check url (a setting; none means no
// update), keeps it in UpdateSession when its version is newer than the app's (AppCommonContext) and
// shows UpgradeDialog for it.
package com.ss.android.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.services.app.common.context.api.AppCommonContext;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateServiceImpl implements UpdateService {
    private static volatile String checkUrl;
    private final List<OnUpdateStatusChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private UpgradeDialog dialog;

    public UpdateServiceImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    /** For ServiceManager's lookup by class name: runs on the current application. */
    public UpdateServiceImpl() {
        this(currentApplication());
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setCheckUrl(String url) {
        checkUrl = url;
    }

    @Override
    public void checkUpdate(int checkType, OnUpdateStatusChangedListener listener, boolean manual) {
        if (listener != null) {
            listeners.add(listener);
        }
        IUpdateConfig updateConfig = ServiceManager.getService(IUpdateConfig.class);
        UpdateConfig config = updateConfig != null ? updateConfig.getUpdateConfig() : null;
        if (config != null) {
            ApkInstaller.setFileProviderAuthority(config.getFileProviderAuthority());
        }
        new Thread(() -> {
            int status;
            boolean force = false;
            try {
                JSONObject data = fetch();
                if (data != null && config != null && config.getAppCommonContext() instanceof AppCommonContext
                        && !isNewer(data.optString("version_name"), ((AppCommonContext) config.getAppCommonContext()).getVersion())) {
                    data = null; // the app has this version already
                }
                UpdateSession.session().applyUpdateInfo(data, new File(context.getCacheDir(), "update"));
                UpdateSession session = UpdateSession.getInstance();
                force = session != null && session.isForceUpdate();
                status = session != null ? STATUS_READY : STATUS_NO_UPDATE;
            } catch (Exception e) {
                status = STATUS_ERROR;
            }
            final int finalStatus = status;
            final boolean isForce = force;
            mainHandler.post(() -> {
                for (OnUpdateStatusChangedListener l : listeners) {
                    l.onCheckResult(finalStatus == STATUS_READY, isForce);
                    l.onUpdateStatusChanged(finalStatus);
                }
            });
        }, "update-check").start();
    }

    private JSONObject fetch() throws Exception {
        String url = checkUrl;
        if (url == null) {
            return null;
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("update check failed: " + response.code());
            }
            return new JSONObject(response.body().string()).optJSONObject("data");
        }
    }

    /** Dotted versions compared number by number ("1.10" is newer than "1.9"). */
    private static boolean isNewer(String offered, String installed) {
        String[] a = offered.split("\\."), b = installed == null ? new String[0] : installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void removeUpdateStatusListener(OnUpdateStatusChangedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean showUpdateDialog(int dialogType, Context context, boolean allowForce, String source, String extra) {
        if (UpdateSession.getInstance() == null) {
            return false;
        }
        if (dialog != null && dialog.isDialogShowing()) {
            return true;
        }
        dialog = new UpgradeDialog(context, allowForce);
        dialog.showDialog();
        return true;
    }

    @Override
    public void exitUpdate() {
        listeners.clear();
        if (dialog != null) {
            dialog.dismissDialog();
            dialog = null;
        }
    }
}
