/*
 * Process-wide lookup from namespace to RouteResolver, backed by a ConcurrentHashMap so lookups
 * need no extra locking.
 */
package com.bytedance.sdk.xbridge.cn.permission.registry;

import com.bytedance.sdk.xbridge.cn.permission.config.RouteResolver;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public final class PermissionRegistry {

    public static final PermissionRegistry INSTANCE = new PermissionRegistry();

    private static final ConcurrentHashMap<String, RouteResolver> rules = new ConcurrentHashMap();

    private PermissionRegistry() {
    }

    // Falls back to the rule registered under the empty namespace
    public final RouteResolver findRule(String namespace) {
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        // Returns null when neither the namespace nor the fallback has an entry; PermissionChecker
        // then denies the call.
        RouteResolver resolver = rules.get(namespace);
        if (resolver == null) {
            return rules.get("");
        }
        return resolver;
    }

}
