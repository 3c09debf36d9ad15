/*
 * Creates a fresh call object for each request. Each call fetches the application Context from the
 * dependency that TTNetInit returns and obtains a client for that Context. If a static check on
 * the Context passes, it hands the client one extra component, and then it passes the request to
 * the client and returns the client's result.
 */
package com.bytedance.sdk.xbridge.cn.runtime.network;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.d.a.r;
import com.bytedance.ttnet.TTNetInit;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class TTNetCallFactory implements com.bytedance.g.b.a_2.a_3 {
    @Override
    public com.bytedance.g.b.a_2 a() {
        return new TTNetCall();
    }

    public static final class TTNetCall implements com.bytedance.g.b.a_2 {
        @Override
        public com.bytedance.g.b.e_2 a(com.bytedance.g.b.c_2 request) throws IOException {
            // Throws at once if TTNetInit returns no dependency, instead of failing later on a
            // null Context; any IOException from the client reaches the caller unchanged.
            com.bytedance.ttnet.ITTNetDepend ttNetDepend = TTNetInit.getTTNetDepend();
            Intrinsics.checkNotNullExpressionValue(ttNetDepend, "TTNetInit.getTTNetDepend()");
            Context context = ttNetDepend.getContext();
            r client = r.a(context);
            if (com.bytedance.frameworks.baselib.network.http.h.g_2.c(context)) {
                client.a((com.bytedance.frameworks.baselib.network.http.d.a.e_2) com.bytedance.ttnet.g.c_2.b());
            }
            return client.a(request);
        }
    }
}
