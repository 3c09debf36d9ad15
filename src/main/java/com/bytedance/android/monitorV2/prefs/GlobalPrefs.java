/*
 * Reads and writes string and long values in the shared preferences file
 * bd_hybrid_monitor_global_shared_preference, opened through AppPreferences with the application
 * that HybridMultiMonitor holds when this class loads. The getters open the preferences on each
 * call and store the result in a static field. The putters only use that stored field and save
 * with apply. If no application was present at class load, every getter returns its default and
 * every putter does nothing.
 */
package com.bytedance.android.monitorV2.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import com.bytedance.android.monitorV2.HybridMultiMonitor;
import com.f101.vrlite.common.prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalPrefs {

    public static final GlobalPrefs instance = new GlobalPrefs();

    private static SharedPreferences prefs;
    /**
     * Read once in the static block; an application registered with HybridMultiMonitor later is
     * not seen here.
     */
    private static final Application application;
    static {
        HybridMultiMonitor monitor = HybridMultiMonitor.getInstance();
        Intrinsics.checkNotNullExpressionValue(monitor, "HybridMultiMonitor.getInstance()");
        application = monitor.getApplication();
    }

    private GlobalPrefs() {
    }

    public static final String getString(String key, String defValue) {
        String string;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defValue, "defValue");
        // Returns defValue when there is no application, when the preferences cannot be opened, or
        // when the stored value is null; for example, a key that was never written gives back
        // defValue.
        return (application == null || (prefs = AppPreferences.getSharedPreferences(application, "bd_hybrid_monitor_global_shared_preference", 4)) == null || (string = prefs.getString(key, defValue)) == null) ? defValue : string;
    }

    public static final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        if (application == null) {
            return;
        }
        // Only the instance stored by an earlier getter is used, so a put before any get leaves
        // editor null and writes nothing.
        SharedPreferences sharedPreferences = prefs;
        SharedPreferences.Editor editor = null;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                editor = edit.putString(key, value);
            }
        }
        if (editor != null) {
            editor.apply();
        }
    }

    public static final long getLong(String key, long defaultValue) {
        long result;
        Intrinsics.checkNotNullParameter(key, "key");
        // Also reopens the preferences and refreshes the stored field that putLong depends on.
        if (application == null || (prefs = AppPreferences.getSharedPreferences(application, "bd_hybrid_monitor_global_shared_preference", 4)) == null) {
            result = defaultValue;
        } else {
            result = prefs.getLong(key, defaultValue);
        }
        return result;
    }

    public static final void putLong(String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (application != null) {
            // As in putString, a call made before any getter has stored the preferences writes
            // nothing.
            SharedPreferences sharedPreferences = prefs;
            SharedPreferences.Editor editor = null;
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (edit != null) {
                    editor = edit.putLong(key, value);
                }
            }
            if (editor != null) {
                editor.apply();
            }
        }
    }
}
