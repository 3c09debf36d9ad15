/*
 * Decides whether a bridge call may run by combining the method's declared access level with the
 * rule PermissionRegistry holds for the call's namespace. For web calls the URL is parsed first,
 * and a missing host admits only PUBLIC methods. Otherwise the namespace's RouteResolver picks a
 * PermissionRule for the URL, and that rule's method sets and access level settle the outcome.
 */
package com.bytedance.sdk.xbridge.cn.permission;

import android.net.Uri;

import com.bytedance.sdk.xbridge.cn.BridgePlatform;
import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.bytedance.sdk.xbridge.cn.auth.AuthResult;
import com.bytedance.sdk.xbridge.cn.auth.Authenticator;
import com.bytedance.sdk.xbridge.cn.call.ApiCall;
import com.bytedance.sdk.xbridge.cn.permission.config.PermissionRule;
import com.bytedance.sdk.xbridge.cn.permission.config.RouteResolver;
import com.bytedance.sdk.xbridge.cn.permission.registry.PermissionRegistry;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl.Access;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Checks web calls against the permission rules registered for their namespace;
 * calls from other platforms are always allowed.
 */
public final class PermissionChecker implements Authenticator {

    @Override
    public AuthResult authenticate(ApiCall<?> call, XBridgeAccessControl method) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(method, "method");
        BridgePlatform platform = call.checkAuth();
        if (platform == BridgePlatform.WEB) {
            // call.getName() is treated as the page URL, and call.getResponse() as the namespace
            // used for the rule lookup.
            String url = call.getName();
            Uri uri = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            String host = uri.getHost();
            String namespace = call.getResponse();
            String methodName = call.getMethodName();
            if (host == null) {
                boolean z = method.getAccess() == Access.PUBLIC;
                XBridgeRuntime.log("JSB Authenticate: Empty host");
                return new AuthResult(z, false, 2, (DefaultConstructorMarker) null);
            }
            RouteResolver resolver = PermissionRegistry.INSTANCE.findRule(namespace);
            // With no resolver for the namespace or its fallback, the call is denied whatever its
            // access level.
            if (resolver != null) {
                PermissionRule rule = resolver.resolve(url);
                // The checks run in a fixed order. A SECURE method must be listed in
                // includedMethods. An excluded method is denied even if it is also included. An
                // included method is admitted with the second AuthResult flag set to true, the
                // only branch that sets it.
                if (method.getAccess() == Access.SECURE && !rule.getIncludedMethods().contains(methodName)) {
                    return new AuthResult(false, false, 2, (DefaultConstructorMarker) null);
                } else if (rule.getExcludedMethods().contains(methodName)) {
                    return new AuthResult(false, false, 2, (DefaultConstructorMarker) null);
                } else if (rule.getIncludedMethods().contains(methodName)) {
                    return new AuthResult(true, true);
                } else {
                    boolean z2;
                    // Otherwise levels compare by enum declaration order: the rule admits a method
                    // whose level is declared at or before its own. So equal levels, where
                    // compareTo gives 0, are allowed.
                    if (rule.getAccess().compareTo(method.getAccess()) >= 0) {
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                    if (z2) {
                        return new AuthResult(true, false, 2, (DefaultConstructorMarker) null);
                    }
                    return new AuthResult(false, false, 2, (DefaultConstructorMarker) null);
                }
            } else {
                return new AuthResult(false, false, 2, (DefaultConstructorMarker) null);
            }
        } else {
            return new AuthResult(true, false, 2, (DefaultConstructorMarker) null);
        }
    }
}
