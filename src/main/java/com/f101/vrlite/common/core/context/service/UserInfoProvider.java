/*
 * Service contract for user and device identity. onPassportDataLoaded supplies the uid and session
 * key, and onBDTrackerDataLoaded supplies did, iid and ssid. whenBDTrackerDataReady takes a block
 * that receives did, iid and ssid.
 */
package com.f101.vrlite.common.core.context.service;

import com.bytedance.news.common.service.manager.IService;

import kotlin.jvm.functions.Function3;

public interface UserInfoProvider extends IService {
    String getSessionKey();

    void updateUid(long uid);

    long getUid();

    long getDid();

    long getIid();

    String getSsid();

    void onBDTrackerDataLoaded(long did, long iid, String ssid);

    void whenBDTrackerDataReady(Function3<? super Long, ? super Long, ? super String, ? extends Object> block);

    void onPassportDataLoaded(long uid, String sessionKey);
}
