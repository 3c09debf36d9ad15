/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2.client;

import java.io.IOException;

/** Executes one request (stand-in name: com.bytedance.g.b.a_2; Provider = a_2.a_3). */
public interface Client {
    Response execute(Request request) throws IOException;

    interface Provider {
        Client get();
    }
}
