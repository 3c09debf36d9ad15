package com.bytedance.bytewebview.jsb;

import com.bytedance.g.c.aa;
import com.bytedance.g.c.ag;
import com.bytedance.g.c.t;

import java.util.List;
import java.util.Map;

public interface IBridgeDataNetApi {
    @com.bytedance.g.c.h_2
    com.bytedance.g.b_2<String> fetchGet(@ag String url, @com.bytedance.g.c.a_2 boolean needCommonParams, @com.bytedance.g.c.l List<com.bytedance.g.b.b_2> headers, @aa Map<String, String> params, @com.bytedance.g.c.d_2 Object obj);

    @com.bytedance.g.c.g_2
    @t
    com.bytedance.g.b_2<String> fetchPost(@ag String url, @com.bytedance.g.c.a_2 boolean needCommonParams, @com.bytedance.g.c.l List<com.bytedance.g.b.b_2> headers, @com.bytedance.g.c.f_2 Map<String, String> params, @com.bytedance.g.c.d_2 Object obj);
}
