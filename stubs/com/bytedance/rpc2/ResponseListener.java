/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2;

/** Told of each successful response after the callback, and of the request being built. */
public interface ResponseListener {
    void onResponse(Call call, Response response);
}
