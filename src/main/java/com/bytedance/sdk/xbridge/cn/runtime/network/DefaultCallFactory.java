package com.bytedance.sdk.xbridge.cn.runtime.network;

public final class DefaultCallFactory implements com.bytedance.g.b.a_2.a_3 {
    @Override
    public com.bytedance.g.b.a_2 a() {
        // A fresh instance is returned on each call, without the context lookup that TTNetCall
        // performs.
        return (com.bytedance.g.b.a_2) new com.bytedance.ttnet.f.c_2();
    }
}
