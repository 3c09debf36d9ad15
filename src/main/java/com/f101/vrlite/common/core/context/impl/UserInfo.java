/*
 * Holds device and user identifiers and lets callers wait for the tracker identifiers.
 * onBDTrackerDataLoaded stores did, iid and ssid and notifies every listener queued by
 * whenBDTrackerDataReady; a listener registered after loading is invoked at once with the stored
 * values. Fields are volatile so values written on one thread are read on others; before loading,
 * the ids read 0 and the strings empty.
 */
package com.f101.vrlite.common.core.context.impl;

import com.f101.vrlite.common.core.context.service.UserInfoProvider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

import java.util.Collection;
import java.util.List;

public final class UserInfo implements UserInfoProvider {
    private volatile long did;
    private volatile long iid;
    private volatile long uid;
    private volatile boolean bdTrackerDataLoaded;
    private volatile String ssid = "";
    private volatile String sessionKey = "";
    /**
     * Replaced with a new list on each registration rather than changed in place, so a snapshot
     * taken under the lock stays stable while it is iterated outside the lock.
     */
    private List<? extends Function3<? super Long, ? super Long, ? super String, ? extends Object>> bdTrackerDataListenerList = CollectionsKt.emptyList();

    @Override // com.f101.vrlite.common.core.context.service.UserInfoProvider
    public long getDid() {
        return this.did;
    }

    @Override // com.f101.vrlite.common.core.context.service.UserInfoProvider
    public long getIid() {
        return this.iid;
    }

    @Override // com.f101.vrlite.common.core.context.service.UserInfoProvider
    public String getSessionKey() {
        return this.sessionKey;
    }

    @Override // com.f101.vrlite.common.core.context.service.UserInfoProvider
    public String getSsid() {
        return this.ssid;
    }

    @Override // com.f101.vrlite.common.core.context.service.UserInfoProvider
    public long getUid() {
        return this.uid;
    }

    @Override // com.f101.vrlite.common.core.context.service.UserInfoProvider
    public void onBDTrackerDataLoaded(long did, long iid, String ssid) {
        this.did = did;
        this.iid = iid;
        this.ssid = ssid;
        List<? extends Function3<? super Long, ? super Long, ? super String, ? extends Object>> listeners;
        // Setting the flag and taking the snapshot under one lock means a concurrent
        // whenBDTrackerDataReady either lands in this snapshot or sees the flag and calls its
        // listener itself, never both and never neither. The list is not cleared, so a second load
        // notifies the same listeners again.
        synchronized (this) {
            this.bdTrackerDataLoaded = true;
            listeners = this.bdTrackerDataListenerList;
        }
        for (Function3<? super Long, ? super Long, ? super String, ? extends Object> listener : listeners) {
            listener.invoke(Long.valueOf(did), Long.valueOf(iid), ssid);
        }
    }

    @Override // com.f101.vrlite.common.core.context.service.UserInfoProvider
    public void onPassportDataLoaded(long uid, String sessionKey) {
        this.uid = uid;
        this.sessionKey = sessionKey;
    }

    @Override // com.f101.vrlite.common.core.context.service.UserInfoProvider
    public void updateUid(long uid) {
        this.uid = uid;
    }

    @Override // com.f101.vrlite.common.core.context.service.UserInfoProvider
    public void whenBDTrackerDataReady(Function3<? super Long, ? super Long, ? super String, ? extends Object> listener) {
        boolean loaded;
        synchronized (this) {
            loaded = this.bdTrackerDataLoaded;
            if (!loaded) {
                this.bdTrackerDataListenerList = CollectionsKt.plus((Collection) this.bdTrackerDataListenerList, listener);
            }
        }
        if (loaded) {
            listener.invoke(Long.valueOf(this.did), Long.valueOf(this.iid), this.ssid);
        }
    }
}
