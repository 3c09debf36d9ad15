/*
 * Receives AppLog identity callbacks and passes device id, install id and ssid to UserInfoLocator.
 * Both id callbacks parse the two ids as longs. They forward only when both parse and the ssid is
 * non-null. The AB and remote config callbacks do nothing.
 */
package com.f101.vrlite.common.applog;

import kotlin.text.StringsKt;

import com.bytedance.applog.IDataObserver;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;


import org.json.JSONObject;

public final class AppLogDataObserver implements IDataObserver {
    AppLogDataObserver() {
    }

    @Override  // com.bytedance.applog.IDataObserver
    public void onAbVidsChange(String vids, String extVids) {
    }

    @Override  // com.bytedance.applog.IDataObserver
    public void onIdLoaded(String did, String iid, String ssid) {
        Long installId = null;
        // toLongOrNull yields null for text that is not a valid long, so did "123" with iid "x12"
        // leaves installId null and nothing is forwarded.
        Long deviceId = did == null ? null : StringsKt.toLongOrNull(did);
        if (iid != null) {
            installId = StringsKt.toLongOrNull(iid);
        }
        if (!(deviceId == null || installId == null || ssid == null)) {
            UserInfoLocator.getUserInfo().onBDTrackerDataLoaded(deviceId, installId, ssid);
        }
    }

    @Override  // com.bytedance.applog.IDataObserver
    public void onRemoteAbConfigGet(boolean changed, JSONObject config) {
    }

    @Override  // com.bytedance.applog.IDataObserver
    public void onRemoteConfigGet(boolean changed, JSONObject config) {
    }

    @Override  // com.bytedance.applog.IDataObserver
    public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
        Long installId = null;
        // Only the new values are used; the old ids and the changed flag are ignored.
        Long deviceId = newDid == null ? null : StringsKt.toLongOrNull(newDid);
        if (newIid != null) {
            installId = StringsKt.toLongOrNull(newIid);
        }
        if (!(deviceId == null || installId == null || newSsid == null)) {
            UserInfoLocator.getUserInfo().onBDTrackerDataLoaded(deviceId, installId, newSsid);
        }
    }
}
