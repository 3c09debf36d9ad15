package com.f101.vrlite.common.h5;

import com.bytedance.g.c.ae;
import com.bytedance.g.c.ag;
import com.bytedance.g.c.h_2;
import com.bytedance.g.c.l;
import com.bytedance.g.c.o;
import com.bytedance.g.e.g_2;

import java.util.List;

/**
 * Built per base host in fetchStreaming; each call passes a path relative to that host.
 */
public interface ICommonApi {
    @ae
    @h_2
    com.bytedance.g.b_2<g_2> getStreaming(@o int timeout, @ag String url, @l List<com.bytedance.g.b.b_2> headers,
            @com.bytedance.g.c.a_2 boolean noRetry);
}
