package com.f101.vrlite.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.lego.init.InitScheduler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start command (README): `mvn -o -q test -Dtest=StartApp [-Dlink=vrlite://...]`. It starts
 * the stand-ins of stubs/ on localhost, lets Robolectric create the app's Application from the
 * manifest, grants the manifest's permissions, then starts the launcher activity, or hands the link
 * to the activity that takes it (DeeplinkActivity) as a real VIEW intent, follows the activities
 * they start, and prints the resumed activity and the texts on its screen. Not a test: surefire
 * runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartApp {
    /** Stand-ins started before the app, each by name so the start runs with whatever is built. */
    @BeforeClass
    public static void startStandIns() {
        try {
            Class<?> api = Class.forName("com.f101.vrlite.stubserver.ApiServer");
            Object server = api.getMethod("start", int.class).invoke(null, 0);
            api.getMethod("pointAppAt").invoke(server);
            System.out.println("stand-in API server: " + api.getMethod("getBaseUrl").invoke(server));
        } catch (ReflectiveOperationException e) {
            System.out.println("stand-in API server: not started (" + e + ")");
        }
        // Each camera stand-in starts on localhost; the camera's own setting is pointed at it.
        Object host = startCamera("standin.camera.OscStandInCamera");
        point("com.bravador.components.device.ricoh.HttpConnector", "setCameraHost", host);
        Object port = startCamera("standin.camera.HzStandInCamera");
        if (port != null) {
            try {
                Class.forName("com.bralelor.camera.library.response.ServerConfig")
                        .getMethod("setServerAddress", String.class, int.class).invoke(null, "127.0.0.1", port);
            } catch (ReflectiveOperationException e) {
                System.out.println("HZ camera setting: " + e);
            }
        }
        point("com.melsatra.sdkcamera.camera.InstaCameraManager", "setCameraAddress", startCamera("standin.camera.InstaStandInCamera"));
    }

    private static Object startCamera(String name) {
        try {
            Object address = Class.forName(name).getMethod("start").invoke(Class.forName(name).getDeclaredConstructor().newInstance());
            System.out.println("stand-in " + name + ": " + address);
            return address;
        } catch (ReflectiveOperationException e) {
            System.out.println("stand-in " + name + ": not started (" + e + ")");
            return null;
        }
    }

    private static void point(String settingClass, String setter, Object address) {
        if (address == null) {
            return;
        }
        try {
            Class.forName(settingClass).getMethod(setter, String.class).invoke(null, address);
        } catch (ReflectiveOperationException e) {
            System.out.println(settingClass + "." + setter + ": " + e);
        }
    }

    @Test
    public void start() throws Exception {
        String project = System.getProperty("project"); // "<create time>:<name>", as creating a project leaves it
        if (project != null) {
            String[] parts = project.split(":", 2);
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    com.f101.vrlite.common.services.ServiceLocator.get(com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager.class)
                            .getSpaceService().createSpace(Long.parseLong(parts[0]), parts.length > 1 ? parts[1] : "", cont));
        }
        Activity activity = launch(System.getProperty("link"));
        System.out.println("init tasks run: " + InitScheduler.getExecutedTasks());
        if (!InitScheduler.getFailedTasks().isEmpty()) {
            System.out.println("init tasks failed: " + InitScheduler.getFailedTasks());
        }
        System.out.println("resumed activity: " + (activity == null ? "none" : activity.getClass().getName()));
        for (String text : screenTexts(activity)) {
            System.out.println("  text: " + text);
        }
    }

    /** Starts the app the way the host would and returns the activity left resumed. */
    public static Activity launch(String link) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            Shadows.shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        // The host's Wi-Fi scan sees the stand-in OSC camera's network.
        ScanResult camera = new ScanResult();
        camera.SSID = "THETAYL00112233.OSC";
        Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(camera));
        Intent intent;
        if (link == null || link.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        }
        Activity resumed = null;
        for (int hop = 0; intent != null && hop < 10; hop++) {
            Activity started = start(app, intent);
            if (started != null && !started.isFinishing()) {
                resumed = started;
            }
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        return resumed;
    }

    private static Activity start(Application app, Intent intent) throws ClassNotFoundException {
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        if (resolved == null) {
            System.out.println("no activity takes " + intent);
            return null;
        }
        String name = resolved.activityInfo.name;
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not in this build (build-excluded.txt)");
            return null;
        }
        System.out.println("starting " + name + " with " + intent);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Texts of the visible views of the activity and of the dialogs it shows. */
    public static List<String> screenTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        if (activity != null) {
            collect(activity.getWindow().getDecorView(), texts);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
