package com.bytedance.applog;

import org.json.JSONObject;

/** Stand-in for the AppLog analytics SDK: told when device ids and remote configs arrive. */
public interface IDataObserver {
    void onIdLoaded(String did, String iid, String ssid);

    void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid);

    void onRemoteConfigGet(boolean changed, JSONObject config);

    void onRemoteAbConfigGet(boolean changed, JSONObject config);

    void onAbVidsChange(String vids, String extVids);
}
