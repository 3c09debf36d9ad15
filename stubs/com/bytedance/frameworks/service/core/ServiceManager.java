// Stands for a service locator SDK (no registry serves it): implementations registered by
// interface, looked up by interface; null when none is registered.
package com.bytedance.frameworks.service.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> void register(Class<T> type, T impl) {
        SERVICES.put(type, impl);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) SERVICES.get(type);
    }
}
