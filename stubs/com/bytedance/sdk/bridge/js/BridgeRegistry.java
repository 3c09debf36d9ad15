// Stands for the JS bridge SDK's registry (no registry serves it): annotated module methods by
// exposed name, per web view (target) or global (null target); a module registered with a
// lifecycle owner stops answering once the owner is destroyed.
package com.bytedance.sdk.bridge.js;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.bridge.BridgeMethodInfo;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.js.spec.JsCallback;
import com.bytedance.sdk.bridge.js.webview.WebViewJsBridge;
import com.bytedance.sdk.bridge.subscribe.BridgeSubscription;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class BridgeRegistry {
    public static final BridgeRegistry INSTANCE = new BridgeRegistry();

    private final String tag = "JsBridgeRegistry";
    private final Map<String, BridgeSubscription> global = new HashMap<>();
    private final Map<Object, Map<String, BridgeSubscription>> byTarget = new WeakHashMap<>();

    private BridgeRegistry() {
    }

    public synchronized void register(Object module, Object target, LifecycleOwner owner) {
        Map<String, BridgeSubscription> map = target == null ? global : byTarget.get(target);
        if (map == null) {
            map = new HashMap<>();
            byTarget.put(target, map);
        }
        // The most derived annotated method of each name; a later module replaces an earlier one.
        Map<String, BridgeSubscription> added = new HashMap<>();
        for (Class<?> c = module.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                BridgeMethod annotation = m.getAnnotation(BridgeMethod.class);
                if (annotation != null && !added.containsKey(annotation.value())) {
                    added.put(annotation.value(), new BridgeSubscription(module, new BridgeMethodInfo(m), false, owner));
                }
            }
        }
        map.putAll(added);
    }

    public synchronized void unregister(Object module) {
        removeModule(global, module);
        for (Map<String, BridgeSubscription> map : byTarget.values()) {
            removeModule(map, module);
        }
    }

    private static void removeModule(Map<String, BridgeSubscription> map, Object module) {
        Iterator<BridgeSubscription> it = map.values().iterator();
        while (it.hasNext()) {
            if (it.next().getSubscriber() == module) {
                it.remove();
            }
        }
    }

    /** The web view's own subscription first, then the global one; null when none is live. */
    public synchronized BridgeSubscription findSubscription(String name, Object target, LifecycleOwner owner) {
        if (target instanceof WebViewJsBridge) {
            target = ((WebViewJsBridge) target).getWebView();
        }
        Map<String, BridgeSubscription> map = target == null ? null : byTarget.get(target);
        BridgeSubscription found = map == null ? null : live(map, name);
        return found != null ? found : live(global, name);
    }

    private static BridgeSubscription live(Map<String, BridgeSubscription> map, String name) {
        BridgeSubscription s = map.get(name);
        if (s != null && s.getLifecycleOwner() != null
                && s.getLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            map.remove(name);
            return null;
        }
        return s;
    }

    public static String getTag(BridgeRegistry registry) {
        return registry.tag;
    }

    /** public: any page; protected: http(s) and file pages; private: none. */
    public static boolean hasPrivilege(BridgeRegistry registry, JsCallback callback, BridgeMethodInfo info) {
        String privilege = info.getPrivilege();
        if ("public".equals(privilege)) {
            return true;
        }
        if (!"protected".equals(privilege) || callback == null || callback.getWebBridge() == null) {
            return false;
        }
        String url = callback.getWebBridge().getUrl();
        return url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"));
    }
}
