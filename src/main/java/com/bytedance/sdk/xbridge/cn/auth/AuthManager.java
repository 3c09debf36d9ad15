/*
 * Decides whether a bridge call may run by passing it through an ordered chain of authenticators.
 * The first result that interrupts or fails ends the check.
 */
package com.bytedance.sdk.xbridge.cn.auth;

import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.bytedance.sdk.xbridge.cn.call.ApiCall;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedList;

public final class AuthManager {
    private final LinkedList<Authenticator> authenticators = new LinkedList<>();

    public final void addAuthenticator(Authenticator authenticator, Priority priority) {
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");
        Intrinsics.checkNotNullParameter(priority, "priority");
        switch (priority) {
            case HIGH:
                // HIGH goes to the front, so the most recently added HIGH authenticator runs
                // first. Any other priority is appended to the end.
                this.authenticators.addFirst(authenticator);
                return;
            default:
                this.authenticators.add(authenticator);
                return;
        }
    }

    public final boolean isAuthorized(ApiCall<?> call, XBridgeAccessControl method) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(method, "method");
        // With the runtime config disabled, every call is authorized without consulting the chain.
        if (!XBridgeRuntime.INSTANCE.getConfig().isEnabled()) {
            return true;
        }
        for (Authenticator authenticator : this.authenticators) {
            AuthResult authResult = authenticator.authenticate(call, method);
            // Example: results (passed, no interrupt) then (failed, interrupt) stop at the second
            // one and return false. An empty chain returns true.
            if (authResult.getInterrupt()) {
                return authResult.getPassed();
            }
            if (!authResult.getPassed()) {
                return false;
            }
        }
        return true;
    }
}
