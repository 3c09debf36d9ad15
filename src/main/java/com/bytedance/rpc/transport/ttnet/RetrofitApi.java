package com.bytedance.rpc.transport.ttnet;

import com.bytedance.rpc2.b_2;
import com.bytedance.g.c.a_2;
import com.bytedance.g.c.aa;
import com.bytedance.g.c.ae;
import com.bytedance.g.c.ag;
import com.bytedance.g.c.d_2;
import com.bytedance.g.c.f_2;
import com.bytedance.g.c.g_2;
import com.bytedance.g.c.h_2;
import com.bytedance.g.c.l;
import com.bytedance.g.c.t;

import java.util.List;
import java.util.Map;

/**
 * All three calls take the retry flag, URL, headers, interceptors and tag, and return b_2 over
 * com.bytedance.g.e.g_2; only the payload differs.
 */
interface RetrofitApi {

    @ae
    @h_2
    b_2<com.bytedance.g.e.g_2> get(
            @a_2 boolean retry,
            @ag String url,
            @aa(a = true) Map<String, String> headers,
            @l List<com.bytedance.g.b.b_2> interceptors,
            @d_2 Object tag);

    @ae
    @t
    b_2<com.bytedance.g.e.g_2> post(
            @a_2 boolean retry,
            @ag String url,
            @aa Map<String, String> headers,
            @com.bytedance.g.c.b_2 com.bytedance.g.e.h_2 body,
            @l List<com.bytedance.g.b.b_2> interceptors,
            @d_2 Object tag);

    @ae
    @g_2
    @t
    b_2<com.bytedance.g.e.g_2> form(
            @a_2 boolean retry,
            @ag String url,
            @aa Map<String, String> headers,
            @f_2(a = true) Map<String, String> params,
            @l List<com.bytedance.g.b.b_2> interceptors,
            @d_2 Object tag);
}
