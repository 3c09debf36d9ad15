/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.rpc2.client.Client;
import com.bytedance.rpc2.client.OkHttp3Client;
import com.bytedance.rpc2.intercept.Interceptor;
import com.bytedance.rpc2.mime.TypedInput;
import com.bytedance.rpc2.mime.TypedOutput;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Turns an annotated interface into HTTP calls through a Client (stand-in name of Builder's build(): a()). */
public final class Retrofit {
    private static final ExecutorService DEFAULT_HTTP_EXECUTOR = Executors.newCachedThreadPool();

    private final Map<Method, ServiceMethod<?>> serviceMethodCache = new LinkedHashMap<>();
    private final String baseUrl;
    private final Client.Provider clientProvider;
    private final List<Interceptor> interceptors;
    private final List<Converter.Factory> converterFactories;
    private final List<CallAdapter.Factory> callAdapterFactories;
    private final Executor httpExecutor;
    private final Executor callbackExecutor;

    Retrofit(Builder b) {
        baseUrl = b.baseUrl;
        clientProvider = b.clientProvider != null ? b.clientProvider : new Client.Provider() {
            @Override
            public Client get() {
                return OkHttp3Client.getDefault();
            }
        };
        interceptors = Collections.unmodifiableList(new ArrayList<>(b.interceptors));
        List<Converter.Factory> converters = new ArrayList<>(b.converterFactories);
        converters.add(new BuiltInConverters());
        converterFactories = Collections.unmodifiableList(converters);
        List<CallAdapter.Factory> adapters = new ArrayList<>(b.callAdapterFactories);
        adapters.add(new DefaultCallAdapterFactory());
        callAdapterFactories = Collections.unmodifiableList(adapters);
        httpExecutor = b.httpExecutor != null ? b.httpExecutor : DEFAULT_HTTP_EXECUTOR;
        callbackExecutor = b.callbackExecutor != null ? b.callbackExecutor : new Executor() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return loadServiceMethod(method).invoke(args != null ? args : new Object[0]);
            }
        });
    }

    ServiceMethod<?> loadServiceMethod(Method method) {
        synchronized (serviceMethodCache) {
            ServiceMethod<?> result = serviceMethodCache.get(method);
            if (result == null) {
                result = ServiceMethod.build(this, method, new RequestMetrics());
                serviceMethodCache.put(method, result);
            }
            return result;
        }
    }

    /** Sets the hook that adds common parameters to the urls of @AddCommonParam(true) requests. */
    public static void setCommonParamsHook(CommonParamsHook hook) {
        RequestFactory.commonParamsHook = hook;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public Client.Provider clientProvider() {
        return clientProvider;
    }

    public List<Interceptor> interceptors() {
        return interceptors;
    }

    public Executor httpExecutor() {
        return httpExecutor;
    }

    public Executor callbackExecutor() {
        return callbackExecutor;
    }

    public CallAdapter<?, ?> callAdapter(Type returnType, Annotation[] annotations) {
        for (CallAdapter.Factory factory : callAdapterFactories) {
            CallAdapter<?, ?> adapter = factory.get(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<TypedInput, T> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<TypedInput, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<TypedInput, T>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate response converter for " + type);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<T, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, TypedOutput> converter = factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return (Converter<T, TypedOutput>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate request converter for " + type);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<T, String> stringConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, String> converter = factory.stringConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<T, String>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate string converter for " + type);
    }

    public Builder newBuilder() {
        Builder b = new Builder();
        b.baseUrl = baseUrl;
        b.clientProvider = clientProvider;
        b.interceptors.addAll(interceptors);
        b.converterFactories.addAll(converterFactories.subList(0, converterFactories.size() - 1));
        b.callAdapterFactories.addAll(callAdapterFactories.subList(0, callAdapterFactories.size() - 1));
        b.httpExecutor = httpExecutor;
        b.callbackExecutor = callbackExecutor;
        return b;
    }

    public static final class Builder {
        String baseUrl;
        Client.Provider clientProvider;
        final List<Interceptor> interceptors = new ArrayList<>();
        final List<Converter.Factory> converterFactories = new ArrayList<>();
        final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        Executor httpExecutor;
        Executor callbackExecutor;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder client(Client.Provider provider) {
            this.clientProvider = provider;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            callAdapterFactories.add(factory);
            return this;
        }

        public Builder httpExecutor(Executor executor) {
            this.httpExecutor = executor;
            return this;
        }

        public Builder callbackExecutor(Executor executor) {
            this.callbackExecutor = executor;
            return this;
        }

        public Retrofit build() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            return new Retrofit(this);
        }
    }
}
