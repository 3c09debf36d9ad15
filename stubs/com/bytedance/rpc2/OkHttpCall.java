/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2;

import android.os.SystemClock;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.rpc2.client.Request;
import com.bytedance.rpc2.intercept.Interceptor;
import com.bytedance.rpc2.mime.TypedByteArray;
import com.bytedance.rpc2.mime.TypedInput;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

/** One call of a service method: the interceptors, then the client, then the response converter. */
final class OkHttpCall<T> implements Call<T> {
    /** Optional; tags requests by path or by their x-tt-request-tag header. */
    static volatile RequestTagProvider requestTagProvider;
    /** Optional; told when an enqueued call has finished. */
    static volatile CallObserver callObserver;

    interface RequestTagProvider {
        boolean isPathTagEnabled();

        int getPathTag(String path);

        boolean isRequestTagEnabled();

        int getRequestTag(String url, String tagHeader);
    }

    interface CallObserver {
        boolean isEnabled();

        void onCallFinished(Object requestContext);
    }

    final RequestFactory requestFactory;
    final Object[] args;
    final Converter<TypedInput, T> responseConverter;
    volatile Request originalRequest;
    volatile Throwable creationFailure;
    Object requestContext;
    private volatile boolean canceled;
    private boolean executed;

    OkHttpCall(RequestFactory requestFactory, Object[] args, Converter<TypedInput, T> responseConverter) {
        this.requestFactory = requestFactory;
        this.args = args;
        this.responseConverter = responseConverter;
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    private synchronized void markExecuted() {
        if (executed) {
            throw new IllegalStateException("Already executed.");
        }
        executed = true;
    }

    @Override
    public Response<T> execute() throws Exception {
        markExecuted();
        if (creationFailure instanceof Exception) {
            throw (Exception) creationFailure;
        } else if (creationFailure != null) {
            throw (Error) creationFailure;
        }
        if (originalRequest == null) {
            originalRequest = requestFactory.toRequest(null, args);
        }
        return performRequest();
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        markExecuted();
        final Executor callbackExecutor = requestFactory.skipCallbackExecutor ? null : requestFactory.retrofit.callbackExecutor();
        Callback<T> delivering = new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, final Response<T> response) {
                deliver(callbackExecutor, new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(call, response);
                    }
                });
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable t) {
                deliver(callbackExecutor, new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(call, t);
                    }
                });
            }
        };
        requestFactory.retrofit.httpExecutor().execute(
                new CallbackRequestTask(this, requestFactory.getMetrics(), null, delivering));
    }

    private static void deliver(Executor executor, Runnable runnable) {
        if (executor == null) {
            runnable.run();
        } else {
            executor.execute(runnable);
        }
    }

    /** Runs the request through the Retrofit's interceptors and its client, then converts the body. */
    Response<T> performRequest() throws Exception {
        if (canceled) {
            throw new IOException("Canceled");
        }
        if (originalRequest == null) {
            throw new IOException("request was not built");
        }
        RequestMetrics metrics = requestFactory.getMetrics();
        metrics.executeStartMs = SystemClock.uptimeMillis();
        Response<?> raw = new RealChain(requestFactory.retrofit.interceptors(), 0, originalRequest).proceed(originalRequest);
        metrics.executeEndMs = SystemClock.uptimeMillis();
        if (canceled) {
            throw new IOException("Canceled");
        }
        com.bytedance.rpc2.client.Response rawResponse = raw.raw();
        if (!rawResponse.isSuccessful()) {
            throw new HttpResponseException(rawResponse.getStatus(), rawResponse.getReason());
        }
        Object body = raw.body();
        TypedInput input = body instanceof TypedInput ? (TypedInput) body : rawResponse.getBody();
        if (input == null) {
            input = new TypedByteArray(null, new byte[0]);
        }
        return Response.success(responseConverter.convert(input), rawResponse);
    }

    /** Hands the request to each interceptor in turn; the last step sends it through the client. */
    final class RealChain implements Interceptor.Chain {
        private final List<Interceptor> interceptors;
        private final int index;
        private final Request request;

        RealChain(List<Interceptor> interceptors, int index, Request request) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request request) throws IOException, InterruptedException {
            if (index < interceptors.size()) {
                Response response = interceptors.get(index).intercept(new RealChain(interceptors, index + 1, request));
                if (response == null) {
                    throw new NullPointerException("interceptor " + interceptors.get(index) + " returned null");
                }
                return response;
            }
            originalRequest = request;
            com.bytedance.rpc2.client.Response raw = requestFactory.retrofit.clientProvider().get().execute(request);
            TypedInput body = raw.getBody();
            if (body != null && !requestFactory.streaming) {
                body = new TypedByteArray(body.mimeType(), Utils.readFully(body.in()));
                raw = raw.withBody(body);
            }
            return Response.success(body, raw);
        }
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone() {
        return new OkHttpCall<>(requestFactory, args, responseConverter);
    }

    @Override
    public Request request() {
        Request request = originalRequest;
        if (request == null) {
            try {
                originalRequest = request = requestFactory.toRequest(null, args);
            } catch (Exception e) {
                creationFailure = e;
                throw new RuntimeException("Unable to create request.", e);
            }
        }
        return request;
    }
}
