/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2;

import com.bytedance.rpc2.client.Header;
import com.bytedance.rpc2.mime.TypedInput;

import java.util.List;

/** A typed response (stand-in name: com.bytedance.rpc2.at): the raw response plus the converted body. */
public final class Response<T> {
    private final com.bytedance.rpc2.client.Response rawResponse;
    private final T body;
    private final TypedInput errorBody;

    private Response(com.bytedance.rpc2.client.Response rawResponse, T body, TypedInput errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public static <T> Response<T> success(T body, com.bytedance.rpc2.client.Response rawResponse) {
        return new Response<>(rawResponse, body, null);
    }

    public static <T> Response<T> error(TypedInput body, com.bytedance.rpc2.client.Response rawResponse) {
        return new Response<>(rawResponse, null, body);
    }

    public com.bytedance.rpc2.client.Response raw() {
        return rawResponse;
    }

    public int code() {
        return rawResponse.getStatus();
    }

    public String message() {
        return rawResponse.getReason();
    }

    public List<Header> headers() {
        return rawResponse.getHeaders();
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    public T body() {
        return body;
    }

    public TypedInput errorBody() {
        return errorBody;
    }
}
