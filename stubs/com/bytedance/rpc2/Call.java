/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2;

import com.bytedance.rpc2.client.Request;

/** One HTTP call of a service method (stand-in name in the app: com.bytedance.g.b_2). */
public interface Call<T> extends Cloneable {
    Response<T> execute() throws Exception;

    void enqueue(Callback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    Request request();
}
