package com.f101.vrlite.common.services;

import com.bytedance.news.common.service.manager.ServiceManager;

/**
 * The app's service lookup. Services are registered at start (VrLiteApplication) with
 * ServiceManager, by instance or by implementation class name; a lookup of a service nothing
 * registered fails with its interface name.
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> void register(Class<T> api, T impl) {
        ServiceManager.registerService(api, impl);
    }

    public static void register(String apiName, String implName) {
        ServiceManager.registerService(apiName, implName);
    }

    public static <T> T getService(Class<T> api) {
        T service = ServiceManager.getService(api);
        if (service == null) {
            throw new IllegalStateException("no service registered for " + api.getName());
        }
        return service;
    }

    public static <T> T get(Class<T> api) {
        return getService(api);
    }

    public static <T> T getInstance(Class<T> api) {
        return getService(api);
    }
}
