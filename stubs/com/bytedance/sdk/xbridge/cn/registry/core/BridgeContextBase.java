// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.registry.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

/** The services and view of one container; platforms add how events reach the page. */
public abstract class BridgeContextBase implements BridgeContext {
    private final String containerId;
    private View view;
    private final String namespace;
    private volatile String uuid = "";
    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public BridgeContextBase(String containerId, View view, String namespace) {
        this.containerId = containerId;
        this.view = view;
        this.namespace = namespace == null ? "" : namespace;
    }

    @Override
    public String getContainerID() {
        return containerId;
    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Activity getOwnerActivity() {
        Context context = view != null ? view.getContext() : null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public Activity getActivity() {
        return getOwnerActivity();
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }

    /** A registered service, else the class's own INSTANCE singleton. */
    @Override
    public <T> T getDepend(Class<T> clazz) {
        T service = getService(clazz);
        if (service != null) {
            return service;
        }
        try {
            Field field = clazz.getField("INSTANCE");
            return clazz.cast(field.get(null));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public <T> void registerService(Class<T> clazz, T service) {
        if (service == null) {
            services.remove(clazz);
        } else {
            services.put(clazz, service);
        }
    }

    public void release() {
        services.clear();
        view = null;
    }
}
