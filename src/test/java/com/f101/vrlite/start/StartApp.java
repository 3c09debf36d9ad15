package com.f101.vrlite.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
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
    private static final String[][] STAND_INS = {
            {"com.f101.vrlite.stubserver.ApiServer", "api"},
            {"standin.camera.OscStandInCamera", "camera"},
            {"standin.camera.HzStandInCamera", "camera"},
    };

    @BeforeClass
    public static void startStandIns() {
        for (String[] standIn : STAND_INS) {
            try {
                Class<?> cls = Class.forName(standIn[0]);
                Object started;
                if (standIn[1].equals("api")) {
                    started = cls.getMethod("start", int.class).invoke(null, 0);
                    cls.getMethod("pointAppAt").invoke(started);
                    started = cls.getMethod("getBaseUrl").invoke(started);
                } else {
                    started = cls.getMethod("start").invoke(cls.getDeclaredConstructor().newInstance());
                }
                System.out.println("stand-in " + cls.getSimpleName() + ": " + started);
            } catch (ClassNotFoundException e) {
                System.out.println("stand-in " + standIn[0] + ": not in this build");
            } catch (ReflectiveOperationException e) {
                System.out.println("stand-in " + standIn[0] + " failed: " + e.getCause());
            }
        }
    }

    @Test
    public void start() throws Exception {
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
