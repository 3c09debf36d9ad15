/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc;

import android.app.Application;

import com.bytedance.rpc.callback.RpcInterceptor;
import com.bytedance.rpc.callback.RpcInvokeInterceptor;
import com.bytedance.rpc.log.LogLevel;
import com.bytedance.rpc.log.Logger;
import com.bytedance.rpc.rxjava.RxJavaInvokeInterceptor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point: init once with the application and an RpcConfig, then getProxy(Api.class) turns an
 * interface annotated with @RpcOperation("$VERB /path") into calls. Interceptors can be bound to
 * all services or to some classes, also before init.
 */
public final class RpcService {
    private static RpcContext sContext;
    private static RpcInvoker sInvoker;
    private static final Map<Class<?>, RpcInvokeContext> sInvokeContexts = new HashMap<>();
    private static final Map<Class<?>, Object> sProxies = new HashMap<>();
    private static final Map<Class<?>, List<RpcInterceptor>> sPendingInterceptors = new HashMap<>();
    private static final List<RpcInterceptor> sPendingGlobal = new ArrayList<>();

    private RpcService() {
    }

    public static RpcConfig.Builder createRpcConfigBuilder() {
        return new RpcConfig.Builder();
    }

    /** A second init replaces the config; the proxies made so far keep working with it. */
    public static synchronized void init(Application application, RpcConfig config) {
        if (sContext == null) {
            sContext = new RpcContext(application, config);
            sInvoker = new RpcInvoker(sContext);
            sContext.addRpcInvokeInterceptor(new RxJavaInvokeInterceptor());
            for (RpcInterceptor interceptor : sPendingGlobal) {
                sContext.addRpcInterceptor(interceptor);
            }
            sPendingGlobal.clear();
        } else {
            sContext.updateRpcConfig(config);
            for (RpcInvokeContext invokeContext : sInvokeContexts.values()) {
                invokeContext.updateConfig(config);
            }
        }
    }

    public static synchronized boolean isInitialized() {
        return sContext != null;
    }

    public static void setLogLevel(LogLevel level) {
        Logger.setLogLevel(level);
    }

    public static synchronized RpcContext getRpcContext() {
        return sContext;
    }

    /** With no classes the interceptor sees every service; otherwise only the given ones. */
    public static synchronized void addRpcInterceptor(RpcInterceptor interceptor, Class<?>... classes) {
        if (interceptor == null) {
            return;
        }
        if (classes == null || classes.length == 0) {
            if (sContext != null) {
                sContext.addRpcInterceptor(interceptor);
            } else if (!sPendingGlobal.contains(interceptor)) {
                sPendingGlobal.add(interceptor);
            }
            return;
        }
        for (Class<?> cls : classes) {
            RpcInvokeContext invokeContext = sInvokeContexts.get(cls);
            if (invokeContext != null) {
                invokeContext.addRpcInterceptor(interceptor);
            } else {
                List<RpcInterceptor> list = sPendingInterceptors.get(cls);
                if (list == null) {
                    sPendingInterceptors.put(cls, list = new ArrayList<>());
                }
                if (!list.contains(interceptor)) {
                    list.add(interceptor);
                }
            }
        }
    }

    public static synchronized void removeRpcInterceptor(RpcInterceptor interceptor, Class<?>... classes) {
        if (classes == null || classes.length == 0) {
            sPendingGlobal.remove(interceptor);
            if (sContext != null) {
                sContext.removeRpcInterceptor(interceptor);
            }
            return;
        }
        for (Class<?> cls : classes) {
            RpcInvokeContext invokeContext = sInvokeContexts.get(cls);
            if (invokeContext != null) {
                invokeContext.removeRpcInterceptor(interceptor);
            }
            List<RpcInterceptor> list = sPendingInterceptors.get(cls);
            if (list != null) {
                list.remove(interceptor);
            }
        }
    }

    public static synchronized void addRpcInvokeInterceptor(RpcInvokeInterceptor interceptor) {
        checkInit();
        sContext.addRpcInvokeInterceptor(interceptor);
    }

    /** Common params under a biz type, added to methods naming it in @RpcBizParams. */
    public static synchronized void registerBizModel(String bizType, Object model) {
        checkInit();
        sContext.registerBizModel(bizType, model);
    }

    public static synchronized RpcInvokeContext getRpcInvokeContext(Class<?> cls) {
        checkInit();
        RpcInvokeContext invokeContext = sInvokeContexts.get(cls);
        if (invokeContext == null) {
            invokeContext = new RpcInvokeContext(sContext);
            List<RpcInterceptor> pending = sPendingInterceptors.remove(cls);
            if (pending != null) {
                for (RpcInterceptor interceptor : pending) {
                    invokeContext.addRpcInterceptor(interceptor);
                }
            }
            sInvokeContexts.put(cls, invokeContext);
        }
        return invokeContext;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getProxy(Class<T> cls) {
        Object proxy = sProxies.get(cls);
        if (proxy == null) {
            RpcInvokeContext invokeContext = getRpcInvokeContext(cls);
            proxy = Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls},
                    new RpcInvocationHandler(cls, sInvoker, invokeContext));
            sProxies.put(cls, proxy);
        }
        return (T) proxy;
    }

    private static void checkInit() {
        if (sContext == null) {
            throw new IllegalStateException("RpcService.init has not been called");
        }
    }
}
