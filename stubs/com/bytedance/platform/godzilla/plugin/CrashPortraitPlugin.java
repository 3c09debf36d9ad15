// Stand-in for the godzilla SDK's crash portrait plugin: describes each uncaught crash as a
// CrashPortrait and claims the crashes that match a portrait the app's callback gives (fields left
// null or 0 in the given portrait match anything), reporting each claimed one to the callback.
package com.bytedance.platform.godzilla.plugin;

import android.content.Context;
import android.os.Build;

import com.bytedance.platform.godzilla.crash.CrashPortrait;

import java.util.List;

public class CrashPortraitPlugin extends UncaughtExceptionPlugin {
    public interface Callback {
        List<CrashPortrait> getCrashPortraits();

        String getAppVersion();

        int getUpdateVersion();

        void onCrashClaimed(CrashPortrait portrait);
    }

    private final Callback callback;
    private final Context context;

    public CrashPortraitPlugin(Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public String getName() {
        return "CrashPortraitPlugin";
    }

    CrashPortrait describe(Thread t, Throwable e) {
        CrashPortrait p = new CrashPortrait();
        p.processName = context != null ? context.getApplicationInfo().processName : null;
        p.threadName = t != null ? t.getName() : null;
        p.throwableClassName = e.getClass().getName();
        p.detailMessage = e.getMessage();
        StackTraceElement[] stack = e.getStackTrace();
        if (stack.length > 0) {
            p.className = stack[0].getClassName();
            p.methodName = stack[0].getMethodName();
        }
        p.appVersion = callback.getAppVersion();
        p.updateVersion = callback.getUpdateVersion();
        p.osVersion = Build.VERSION.SDK_INT;
        return p;
    }

    private static boolean same(String want, String have) {
        return want == null || want.equals(have);
    }

    static boolean matches(CrashPortrait want, CrashPortrait have) {
        return same(want.processName, have.processName) && same(want.className, have.className)
                && same(want.methodName, have.methodName) && same(want.threadName, have.threadName)
                && same(want.appVersion, have.appVersion) && same(want.throwableClassName, have.throwableClassName)
                && (want.detailMessage == null || (have.detailMessage != null && have.detailMessage.contains(want.detailMessage)))
                && (want.updateVersion == 0 || want.updateVersion == have.updateVersion)
                && (want.osVersion == 0 || want.osVersion == have.osVersion);
    }

    @Override
    public boolean canHandle(Thread t, Throwable e) {
        List<CrashPortrait> portraits = callback.getCrashPortraits();
        if (portraits == null || portraits.isEmpty()) {
            return false;
        }
        CrashPortrait actual = describe(t, e);
        for (CrashPortrait want : portraits) {
            if (want != null && matches(want, actual)) {
                callback.onCrashClaimed(actual);
                return true;
            }
        }
        return false;
    }
}
