// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.registry.core;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.xbridge.cn.BridgePlatform;
import com.bytedance.sdk.xbridge.cn.api.EventEmitter;

/** What a running bridge method sees of its container. */
public interface BridgeContext {
    String getContainerID();

    String getNamespace();

    View getView();

    BridgePlatform getPlatform();

    EventEmitter getEventDelegate();

    Activity getOwnerActivity();

    Activity getActivity();

    String getUuid();

    <T> T getService(Class<T> clazz);

    <T> T getDepend(Class<T> clazz);

    <T> void registerService(Class<T> clazz, T service);
}
