/*
 * Dispatches calls from a web container to registered bridge methods and holds per-container
 * registries, authenticators and a bridge context. A call enters dispatch, which first offers it
 * to the runtime's configured interceptor. It then resolves the method name against the global
 * registry and this bridge's registries and checks the authenticators. It either answers with an
 * error built by the subclass's protocol or hands the call to CallHandlerAction. setBridgeContext
 * must run before dispatch, getBridgeContext or registerService, since those throw while the
 * context is unset, and release tears down the registries, then the context, then the subclass
 * hook.
 */
package com.bytedance.sdk.xbridge.cn.bridge;

import android.content.Context;

import com.bytedance.sdk.xbridge.cn.XBridgeInterceptor;
import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.bytedance.sdk.xbridge.cn.auth.AuthManager;
import com.bytedance.sdk.xbridge.cn.auth.Authenticator;
import com.bytedance.sdk.xbridge.cn.auth.Priority;
import com.bytedance.sdk.xbridge.cn.call.ApiCall;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContextBase;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.api.MethodResolver;
import com.bytedance.sdk.xbridge.cn.utils.BridgeExecutor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Bridge registry.
 * */
public abstract class AbsBridge<DATATYPE> implements MethodResolver {

    private final Context context;
    private final String containerId;
    /**
     * Consulted by dispatch to decide whether a call may run its resolved method; filled through
     * addAuthenticator.
     */
    private final AuthManager authenticators;
    /**
     * Null until setBridgeContext runs; readers throw UninitializedPropertyAccessException while
     * it is null, except release, which skips it.
     */
    private BridgeContextBase bridgeContext;
    /**
     * Searched in list order by resolveMethod after the global registry; it starts holding only
     * chain, and release releases every entry.
     */
    private final List<MethodRegistry> registries;

    /**
     * Core registry containing the bridge implementations.
     */
    private final CoreRegistry chain;

    public AbsBridge(Context context, String containerId) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(containerId, "containerId");

        this.context = context;
        this.containerId = containerId;
        this.authenticators = new AuthManager();
        this.chain = new CoreRegistry();
        // chain is put in the list so that lookups and release cover the methods added with
        // registerMethod.
        this.registries = CollectionsKt.mutableListOf(new MethodRegistry[]{(MethodRegistry) this.chain});
    }

    /**
     * Static accessor used by CallHandlerAction; it throws rather than returning null when no
     * context has been set.
     */
    public static final BridgeContextBase getBridgeContext(AbsBridge bridge) {
        BridgeContextBase contextBase = bridge.bridgeContext;
        if (null == contextBase) {
            Intrinsics.throwUninitializedPropertyAccessException("bridgeContext");
        }
        return contextBase;
    }

    /**
     * Adds an authenticator, using {@link Priority#LOW} when bit 2 of the mask is set.
     */
    public static void addAuthenticator$default(AbsBridge bridge, Authenticator authenticator, Priority priority,
                                                int mask, Object unused) {
        // Any non-null trailing argument is rejected, so only the default-argument path is served;
        // for example, mask 2 replaces whatever priority was passed with LOW, while mask 0 keeps
        // it.
        if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addAuthenticator");
        }
        bridge.addAuthenticator(authenticator, (mask & 2) != 0 ? Priority.LOW : priority);
    }

    /**
     * Add authenticator.
     * */
    public final void addAuthenticator(Authenticator authenticator,
                                       Priority priority) {
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");
        Intrinsics.checkNotNullParameter(priority, "priority");
        authenticators.addAuthenticator(authenticator, priority);
    }

    /**
     * Resolve the bridge implementation based on the method name.
     */
    @Override
    public XBridgeAccessControl resolveMethod(String methodName) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        // The global registry wins: a name present there and in chain resolves to the global
        // entry, and the per-bridge registries are searched only on a miss.
        XBridgeAccessControl method = GlobalRegistry.instance.getMethod(methodName);
        if (method == null) {
            for (MethodRegistry registry : registries) {
                method = registry.getMethod(methodName);
                if (method != null) {
                    return method;
                }
            }

            // Logged only when no registry has the name; dispatch turns the null into a -2 error.
            XBridgeRuntime.log((CharSequence) ("method " + methodName + " not found"));
            return null;
        }
        return method;
    }

    public abstract BridgeProtocol<DATATYPE> createResultBuilder();

    /**
     * Called when release is called.
     * */
    public abstract void onRelease();

    /**
     * Dispatch the JSB call.
     */
    public final void dispatch(ApiCall<DATATYPE> call, BridgeCallback<DATATYPE> callback) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(callback, "callback");

        final Boolean intercept;
        // An interceptor that returns true consumes the call entirely, with no lookup, no
        // authorization and no callback from this bridge; a false or null result lets dispatch go
        // on.
        XBridgeInterceptor interceptor = XBridgeRuntime.INSTANCE.getConfig().getInterceptor();
        if (interceptor != null) {
            BridgeContextBase contextBase = bridgeContext;
            if (contextBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bridgeContext");
            }

            intercept = interceptor.intercept((ApiCall) call, (BridgeContext) contextBase, (BridgeCallback) callback);
        } else {
            intercept = null;
        }

        if (Intrinsics.areEqual(intercept, Boolean.valueOf(true))) {
            return;
        }

        // Resolution runs after the interceptor, so interceptors also see calls for names nobody
        // registered.
        XBridgeAccessControl method = this.resolveMethod(call.getMethodName());
        DATATYPE data = call.getData();

        final BridgeProtocol<DATATYPE> protocol;
        int statusCode;
        String message;
        // Error codes are -2 for an unknown name and -1 for an unauthorized call; both go straight
        // to callback.complete without touching the method.
        if (method == null) {
            protocol = this.createResultBuilder();
            statusCode = -2;
            message = "The JSBridge method is not found, please register";
        } else if (!this.authenticators.isAuthorized(call, method)) {
            protocol = this.createResultBuilder();
            statusCode = -1;
            message = "The URL is not authorized to call this JSBridge method";
        } else {
            // When canRunInBackground returns true the action runs here on the caller's thread;
            // when it returns false the action is posted to BridgeExecutor through InvokeRunnable.
            // Either way dispatch returns without completing the callback itself.
            boolean isSync = method.canRunInBackground();
            CallHandlerAction action = new CallHandlerAction(this, call, data, method, callback);
            if (!isSync) {
                BridgeExecutor.INSTANCE.post(new InvokeRunnable(action));
            } else {
                action.invoke();
            }

            return;
        }

        callback.complete(protocol.createError(call, statusCode, message));
    }

    public final void release() {
        // The order is registries first, then the context if one was set, then onRelease.
        for (MethodRegistry registry : registries) {
            registry.release();
        }

        if (this.bridgeContext != null) {
            BridgeContextBase contextBase = bridgeContext;
            contextBase.release();
        }

        onRelease();
    }

    public final void setBridgeContext(BridgeContextBase bridgeContext) {
        Intrinsics.checkNotNullParameter(bridgeContext, "bridgeContext");
        this.bridgeContext = bridgeContext;
        // Re-reading the field cannot see null after the parameter check; the bridge then
        // registers itself in the context under MethodResolver.class.
        BridgeContextBase contextBase = this.bridgeContext;
        if(null == contextBase) {
            Intrinsics.throwUninitializedPropertyAccessException("bridgeContext");
        }

        contextBase.registerService(MethodResolver.class, this);
    }

    /**
     * Registers a method on this bridge, under the name the method gives.
     */
    public final <T extends XBridgeAccessControl> void registerMethod(Class<T> clazz, T method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // The method goes into chain under the name it reports, not under clazz; resolveMethod
        // still prefers a GlobalRegistry entry with the same name.
        chain.registerMethod(method);
    }

    public final <T> void registerService(Class<T> clazz, T service) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Forwards to the bridge context, so this throws if setBridgeContext has not run yet.
        BridgeContextBase contextBase = this.bridgeContext;
        if(null == contextBase) {
            Intrinsics.throwUninitializedPropertyAccessException("bridgeContext");
        }

        contextBase.registerService(clazz, service);
    }
}
