package com.bytedance.news.common.service.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ServiceManager SDK (news.common.service.manager): a registry of service
 * implementations by interface. An implementation is registered as an instance, or by class name
 * and created (no-argument constructor) on first lookup, so a service whose class is not in this
 * build simply stays missing. The SDKs' own services are there from the start, as the SDK's
 * generated registry would have them.
 */
public final class ServiceManager {
    private static final Map<String, Object> instances = new ConcurrentHashMap<>();
    private static final Map<String, String> implNames = new ConcurrentHashMap<>();

    static {
        implNames.put("com.bytedance.services.apm.api.IApmAgent", "com.bytedance.apm.ApmAgentService");
    }

    private ServiceManager() {
    }

    public static <T> void registerService(Class<T> api, T impl) {
        instances.put(api.getName(), impl);
    }

    public static void registerService(String apiName, String implName) {
        implNames.put(apiName, implName);
    }

    public static <T> T get(Class<T> api) {
        return getService(api);
    }

    /** The registered implementation, or null when none is registered or its class is missing. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> api) {
        Object impl = instances.get(api.getName());
        if (impl != null) {
            return (T) impl;
        }
        String implName = implNames.get(api.getName());
        if (implName == null) {
            return null;
        }
        synchronized (ServiceManager.class) {
            impl = instances.get(api.getName());
            if (impl == null) {
                try {
                    impl = Class.forName(implName).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | LinkageError e) {
                    return null;
                }
                instances.put(api.getName(), impl);
            }
        }
        return (T) impl;
    }
}
