/*
 * Builds a configured Retrofit client for a base URL through one shared instance. The builder
 * receives the URL, four fixed components and a call-factory provider chosen by the flag, and then
 * produces the client.
 */
package com.bytedance.sdk.xbridge.cn.runtime.network;

import com.bytedance.rpc2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

public final class RetrofitFactory {
    /**
     * This is the only instance, because the private constructor blocks any other, and the factory
     * keeps no state between calls.
     */
    public static final RetrofitFactory instance = new RetrofitFactory();

    private RetrofitFactory() {
    }

    /**
     * useTTNet selects the call factory: true uses TTNetCallFactory and false uses DefaultCallFactory.
     */
    public final Retrofit createClient(String baseUrl, boolean useTTNet) {
        // A null baseUrl throws here, before any builder work starts.
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Retrofit retrofit = new Retrofit.Builder().a(baseUrl)
                .a((com.bytedance.g.f_2.a_2) com.bytedance.frameworks.baselib.network.http.f.a.a.a_2.a())
                .a((com.bytedance.g.c_2.a_2) com.bytedance.g.f.a.h_2.a())
                .a((Executor) new com.bytedance.frameworks.baselib.network.http.f.c_2())
                .a((com.bytedance.g.d.a_2) new com.bytedance.ttnet.f.b_2())
                .a((com.bytedance.rpc2.client.Client.Provider) (useTTNet ? new TTNetCallFactory() : new DefaultCallFactory())).a();
        // Throws if the builder returns null, so a caller never receives a null client.
        Intrinsics.checkNotNullExpressionValue(retrofit, "Retrofit.Builder()\n     …\n                .build()");
        return retrofit;
    }
}
