/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2;

import com.bytedance.rpc2.mime.TypedInput;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/** A service method: builds an OkHttpCall per invocation and adapts it to the return type. */
final class CallAdapted<R, T> extends ServiceMethod<T> {
    private final RequestFactory requestFactory;
    private final Converter<TypedInput, R> responseConverter;
    private final CallAdapter<R, T> callAdapter;

    private CallAdapted(RequestFactory requestFactory, Converter<TypedInput, R> responseConverter, CallAdapter<R, T> callAdapter) {
        this.requestFactory = requestFactory;
        this.responseConverter = responseConverter;
        this.callAdapter = callAdapter;
    }

    @SuppressWarnings("unchecked")
    static <R, T> ServiceMethod<T> create(Retrofit retrofit, Method method, RequestFactory requestFactory) {
        Annotation[] annotations = method.getAnnotations();
        CallAdapter<R, T> adapter = (CallAdapter<R, T>) retrofit.callAdapter(method.getGenericReturnType(), annotations);
        Converter<TypedInput, R> converter = retrofit.responseBodyConverter(adapter.responseType(), annotations);
        return new CallAdapted<>(requestFactory, converter, adapter);
    }

    @Override
    T invoke(Object[] args) {
        return callAdapter.adapt(new OkHttpCall<>(requestFactory, args, responseConverter));
    }
}
