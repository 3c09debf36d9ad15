/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2.intercept;

import com.bytedance.rpc2.Response;

import java.io.IOException;
import com.bytedance.rpc2.client.Request;

/** Sees each request of a Retrofit on its way out (stand-in name: com.bytedance.g.d.a_2). */
public interface Interceptor {
    Response intercept(Chain chain) throws IOException, InterruptedException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException, InterruptedException;
    }
}
