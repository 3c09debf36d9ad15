/*
 * Lazily created singleton that the TTNet library queries for its context, API hosts, host map and
 * app id. Settings go into the private preferences store named demo through saveMapToProvider, and
 * the typed getProvider methods read them back. API monitoring data is forwarded to the APM agent
 * as an api_all log. Several interface methods return fixed values or do nothing.
 */
package com.f101.vrlite.common.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.apm.ApmAgent;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.network.ttnet.host.TtnetHostConfig;
import com.f101.vrlite.common.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TtnetDependImpl implements com.bytedance.ttnet.ITTNetDepend {
    /**
     * volatile lets a thread that skips the lock see a fully built instance, and the second null
     * check inside the lock stops two racing threads from each creating one.
     */
    private static volatile TtnetDependImpl instance;

    private TtnetDependImpl() {
    }

    public static TtnetDependImpl getInstance() {
        if (instance == null) {
            synchronized (TtnetDependImpl.class) {
                if (instance == null) {
                    instance = new TtnetDependImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public int getProviderInt(Context context, String key, int defaultValue) {
        // Every read and write uses the store "demo" in private mode, so values written by
        // saveMapToProvider are read back here.
        return AppPreferences.getSharedPreferences(context, "demo", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    @Override
    public Context getContext() {
        return AppContextLocator.getAppContext().getApplication();
    }

    @Override
    public String getProviderString(Context context, String key, String defaultValue) {
        return AppPreferences.getSharedPreferences(context, "demo", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    @Override
    public void a(Context context, String key, String value, JSONObject jsonObject) {

    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> map) {
        try {
            // Only Integer, Long, Float, Boolean and String values are written. Null values and
            // any other type, such as a Double, are skipped without error.
            SharedPreferences.Editor edit = AppPreferences.getSharedPreferences(context, "demo", Context.MODE_PRIVATE).edit();
            // With a null map nothing is written and apply is never called.
            if (map != null) {
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        edit.putInt(entry.getKey(), (Integer) value);
                    } else if (value instanceof Long) {
                        edit.putLong(entry.getKey(), (Long) value);
                    } else if (value instanceof Float) {
                        edit.putFloat(entry.getKey(), (Float) value);
                    } else if (value instanceof Boolean) {
                        edit.putBoolean(entry.getKey(), (Boolean) value);
                    } else if (value instanceof String) {
                        edit.putString(entry.getKey(), (String) value);
                    }
                }
                // apply commits in memory at once and writes to disk in the background, and any
                // exception in the whole method is swallowed.
                edit.apply();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void monitorApi(Context context, JSONObject jsonObject) {
        ApmAgent.monitorCommonLog("api_all", jsonObject);
    }

    @Override
    public void a(String value) {

    }

    @Override
    public void a(String key, JSONObject jsonObject) {

    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public String[] getApiHosts() {
        // The host list is taken from the shared host config on every call.
        return TtnetHostConfig.INSTANCE.getHosts();
    }

    @Override
    public String e() {
        return ".cookie-domain.example";
    }

    @Override
    public String f() {
        return null;
    }

    @Override
    public String g() {
        return "snssdk.com";
    }

    @Override
    public void h() {

    }

    @Override
    public ArrayList<String> i() {
        return null;
    }

    @Override
    public int getAppId() {
        // The aid text is parsed as a decimal int, so a non-numeric or out-of-range aid makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(AppInfoLocator.getAppInfo().getAid());
    }

    @Override
    public Map<String, String> getHostMap() {
        // A new map is built on every call, so a caller can change it without affecting later
        // results.
        Map<String, String> hosts = new HashMap<>();
        hosts.put("httpdns", "dig.bdurl.net");
        hosts.put("netlog", "crash.snssdk.com");
        hosts.put("boe", ".boe-gateway.byted.org");
        return hosts;
    }
}
