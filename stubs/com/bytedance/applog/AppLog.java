package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the AppLog analytics SDK. Device registration gives this install a device id, an
 * install id and a session id, made on first start and kept in SharedPreferences "applog_stats", and
 * hands them to every data observer (also to one added after the ids are known). Events are written
 * to android.util.Log (tag "AppLog") with the header and user id, and the most recent 200 are kept
 * in memory instead of being sent.
 */
public final class AppLog {
    private static final String TAG = "AppLog";
    private static final List<IDataObserver> observers = new CopyOnWriteArrayList<>();
    private static final List<JSONObject> events = new ArrayList<>();
    private static final Map<String, Object> header = new HashMap<>();
    private static volatile InitConfig config;
    private static volatile String did;
    private static volatile String iid;
    private static volatile String ssid;
    private static volatile long userId;
    private static volatile String currentPage;

    private AppLog() {
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        SharedPreferences prefs = context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
        String storedDid = prefs.getString("device_id", null);
        if (storedDid == null) {
            SecureRandom random = new SecureRandom();
            storedDid = String.valueOf(1_000_000_000L + (random.nextLong() & 0xFFFFFFFFFFL));
            prefs.edit().putString("device_id", storedDid)
                    .putString("install_id", String.valueOf(1_000_000_000L + (random.nextLong() & 0xFFFFFFFFFFL))).apply();
        }
        did = storedDid;
        iid = prefs.getString("install_id", "");
        ssid = UUID.randomUUID().toString();
        Log.i(TAG, "registered aid=" + initConfig.getAid() + " channel=" + initConfig.getChannel() + " did=" + did);
        for (IDataObserver observer : observers) {
            observer.onIdLoaded(did, iid, ssid);
        }
    }

    public static void addDataObserver(IDataObserver observer) {
        observers.add(observer);
        if (did != null) {
            observer.onIdLoaded(did, iid, ssid);
        }
    }

    public static void setHeaderInfo(HashMap<String, Object> info) {
        synchronized (header) {
            header.putAll(info);
        }
    }

    public static void onEventV3(String event, JSONObject params) {
        JSONObject record = new JSONObject();
        try {
            record.put("event", event);
            record.put("params", params == null ? new JSONObject() : new JSONObject(params.toString()));
            record.put("user_id", userId);
            record.put("device_id", did);
            record.put("page", currentPage);
            synchronized (header) {
                record.put("header", new JSONObject(header));
            }
        } catch (org.json.JSONException e) {
            Log.w(TAG, "bad event " + event, e);
            return;
        }
        Log.i(TAG, record.toString());
        synchronized (events) {
            events.add(record);
            if (events.size() > 200) {
                events.remove(0);
            }
        }
    }

    /** The events logged so far, oldest first. */
    public static List<JSONObject> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static String getDid() {
        return did;
    }

    public static String getIid() {
        return iid;
    }

    public static String getUserID() {
        return String.valueOf(userId);
    }

    public static void setUserID(long id) {
        userId = id;
    }

    public static void onActivityResumed(String page, int hash) {
        currentPage = page;
    }

    public static void onActivityPause() {
        currentPage = null;
    }
}
