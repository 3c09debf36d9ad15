/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every failure of an rpc call: an HTTP status (isHttpError, code = status), a network error, a
 * body that could not be read or written, or a call stopped by an interceptor.
 */
public class RpcException extends RuntimeException {
    public static final int CODE_UNKNOWN = -1;
    public static final int CODE_NETWORK = -2;
    public static final int CODE_TIMEOUT = -3;
    public static final int CODE_SERIALIZE = -4;
    public static final int CODE_INTERCEPTED = -5;

    private static final List<Converter> sConverters = new CopyOnWriteArrayList<>();

    private final int mCode;
    private final boolean mHttpError;

    RpcException(Builder builder) {
        super(builder.mMessage, builder.mCause);
        mCode = builder.mCode;
        mHttpError = builder.mHttpError;
    }

    public interface Converter {
        void convert(Throwable t, Builder builder);
    }

    /** Converters fill in what they know of a throwable, e.g. the status of an HTTP error. */
    public static void addConverter(Converter converter) {
        if (converter != null) {
            sConverters.add(converter);
        }
    }

    public static Builder newBuilder(int code, String message) {
        return new Builder().setInfo(code, message);
    }

    /** A builder for t: a timeout or other IOException is a network error, the rest unknown, then the converters run. */
    public static Builder from(Throwable t) {
        Builder builder = new Builder();
        builder.mCause = t;
        builder.mMessage = t == null ? null : (t.getMessage() != null ? t.getMessage() : t.getClass().getName());
        builder.mCode = t instanceof SocketTimeoutException ? CODE_TIMEOUT
                : t instanceof IOException ? CODE_NETWORK : CODE_UNKNOWN;
        for (Converter converter : sConverters) {
            converter.convert(t, builder);
        }
        return builder;
    }

    public int getCode() {
        return mCode;
    }

    public boolean isHttpError() {
        return mHttpError;
    }

    @Override
    public String toString() {
        return "RpcException{code=" + mCode + ", http=" + mHttpError + ", message=" + getMessage() + "}";
    }

    public static class Builder {
        int mCode = CODE_UNKNOWN;
        String mMessage;
        Throwable mCause;
        boolean mHttpError;

        public Builder setHttpProtocolError(boolean httpError) {
            mHttpError = httpError;
            return this;
        }

        public Builder setInfo(int code, String message) {
            mCode = code;
            mMessage = message;
            return this;
        }

        public Builder setCause(Throwable cause) {
            mCause = cause;
            return this;
        }

        public RpcException build() {
            return new RpcException(this);
        }
    }
}
