/*
 * Debug screen that opens only when the caller passes a matching time-based token. Once open, it
 * shows which WebView core is loaded, the SO version and MD5 values, the device and app IDs, the
 * settings URL and the user agent. onCreate checks the token, inflates the layout, fills the info
 * view through refreshInfo, and wires the switch and two buttons to listener objects that are
 * given this activity. postStatus and postLog are package-private and post onto the log view's
 * thread, so they can be called from any thread.
 */
package com.bytedance.lynx.webview.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.lynx.R;
import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.sdk.SdkBuildInfo;
import com.bytedance.lynx.webview.util.HexUtils;
import com.bytedance.lynx.webview.util.LoadEventRecorder;

import java.security.MessageDigest;

public class TTWebSDKDebug extends Activity {
    TextView logInfoView;
    /**
     * Set to this activity only after the token is accepted.
     */
    Context context;

    private Switch useTtWebViewSwitch;
    private TextView versionInfoView;

    /**
     * Created in onCreate with the shared SettingManager; this class only stores it.
     */
    SettingManager.Listener statusUpdater;

    /**
     * Appends rather than replaces, so successive statuses pile up after the load-progress line
     * written in onCreate.
     */
    final void postStatus(final String status) {
        logInfoView.post(new Runnable() {
            @Override
            public void run() {
                logInfoView.append(status);
            }
        });
    }

    /**
     * Replaces the whole log text, which wipes earlier statuses and the progress line.
     */
    final void postLog(final String msg) {
        logInfoView.post(new Runnable() {
            @Override
            public void run() {
                logInfoView.setText(msg);
            }
        });
    }

    /**
     * Reuses the InitSetting that SettingManager already holds; otherwise builds one from AppInfo.
     * Returns null when the getter or its AppInfo is missing. Each load event is recorded only
     * after its null check passes, so the recorded events show how far the build got.
     */
    private SettingManager.InitSetting buildInitConfig() {
        SettingManager config = SettingManager.getInstance();
        if (config.getInitSetting() != null) {
            return config.getInitSetting();
        }

        AppInfoGetter info = SdkContext.getAppInfoGetter();
        if (info == null) return null;
        LoadEventRecorder.record(LoadEventType.InitSetting_has_appInfo); //埋点

        AppInfo ctx = info.getAppInfo();
        if (ctx == null) return null;
        LoadEventRecorder.record(LoadEventType.InitSetting_has_miniappInfo); //埋点

        String appId = ctx.getAppId();
        String channel = ctx.getChannel();
        String uvc = ctx.getUpdateVersionCode();
        String deviceId = ctx.getDeviceId();

        return  new SettingManager.InitSetting().
                setAppId(appId).setChannel(channel).setUpdateVersionCode(uvc).setDeviceId(deviceId);
    }

    /**
     * Needs versionInfoView to be bound first. When SettingManager has no InitSetting, this stores
     * the built one there (possibly null), so later callers reuse it. The URL comes from
     * SettingManager.getSettingUrl first and falls back to the InitSetting's URL; if both are
     * absent, the text shows "null".
     */
    final void refreshInfo() {
        AppInfo ctx = SdkContext.getAppInfoGetter().getAppInfo();
        String appId = ctx.getAppId();
        String did = ctx.getDeviceId();

        String sdkVersion = SdkBuildInfo.sdkVersion;
        String coreType = SdkContext.isTtWebViewUsed() ? "TTWebView_loadso" : "System_WebView";
        String ver = SdkContext.getInstance().getLoadSoVersion();
        String curSoMd5 = SdkContext.getInstance().getSoLoadInfo().getMd5();
        String uptoMd5 = SdkSettings.getInstance().getString("sdk_upto_so_md5");
        String uptVer = SdkSettings.getInstance().getString("sdk_upto_so_versioncode");

        SettingManager config = SettingManager.getInstance();
        if (config.getInitSetting() == null) {
            config.setInitSetting(buildInitConfig());
        }

        String url = SettingManager.getSettingUrl();
        if (url == null && config.getInitSetting() != null) {
            url = config.getInitSetting().getUrl();
        }
        // Ten placeholders are filled in argument order: the core type with the loaded version,
        // then the MD5 and version values, SDK version, did, aid, url and ua. The argument list
        // must keep this order.
        String infoFormat ="%s : %s\n" +
                "curSoMd5 : %s\n" +
                "uptSoVersion : %s\n" +
                "uptoSoMd5 : %s\n" +
                "SDK version : %s\n" +
                "did : %s\n" +
                "aid : %s\n" +
                "url : %s\n" +
                "ua : %s";
        versionInfoView.setText(String.format(infoFormat, coreType, ver, curSoMd5, uptVer,
                 uptoMd5, sdkVersion, did, appId,url, TTWebSdk.getUserAgentString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The true and false onTrace calls bracket the method, and the closing call still runs
        // when the token check finishes the activity.
        ActivityAgent.onTrace("com.bytedance.lynx.webview.internal.TTWebSDKDebug", "onCreate", true);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String token = intent.getStringExtra("token");
        // A missing or empty token closes the screen before any view is created.
        if (TextUtils.isEmpty(token)) {
            finish();
        } else {
            // The page only opens when the token is the MD5 hex of the current time window
            long seed = System.currentTimeMillis() / 10000000;
            String encSeed = String.valueOf(seed);
            String encToken = "";
            try {
                byte[] input = encSeed.getBytes("utf-8");
                MessageDigest msgDigest = MessageDigest.getInstance("MD5");
                msgDigest.update(input);
                encToken = HexUtils.toHexString(msgDigest.digest());
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean isValid = encToken.equals(token);
            if (!isValid) {
                finish();
            } else {
                context = this;
                setContentView(R.layout.ttwebview_debug_page);
                versionInfoView = (TextView) findViewById(R.id.version_info);
                logInfoView = (TextView) findViewById(R.id.log_info);
                // Later postStatus calls append after this progress line.
                logInfoView.setText("内核加载进度:" + LoadEventRecorder.getProgress());
                useTtWebViewSwitch = (Switch) findViewById(R.id.use_ttwebview);

                Button restartButton = findViewById(R.id.reboot);
                Button updateButton = findViewById(R.id.pull_ttwebview);

                SettingManager config = SettingManager.getInstance();

                refreshInfo();
                // The switch reflects the SO load info, while refreshInfo labels the core type
                // from isTtWebViewUsed; the two can differ.
                boolean useTT = SdkContext.getInstance().getSoLoadInfo().isUseTtWebView();
                useTtWebViewSwitch.setChecked(useTT);
                useTtWebViewSwitch.setOnClickListener(new UseTtWebViewClickListener(this));
                restartButton.setOnClickListener(new RebootClickListener(this));

                statusUpdater = new DebugSettingListener(this, config);

                updateButton.setOnClickListener(new PullTtWebViewClickListener(this, config));
            }
        }
        ActivityAgent.onTrace("com.bytedance.lynx.webview.internal.TTWebSDKDebug", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.bytedance.lynx.webview.internal.TTWebSDKDebug", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.bytedance.lynx.webview.internal.TTWebSDKDebug", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.bytedance.lynx.webview.internal.TTWebSDKDebug", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.bytedance.lynx.webview.internal.TTWebSDKDebug", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.bytedance.lynx.webview.internal.TTWebSDKDebug", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
