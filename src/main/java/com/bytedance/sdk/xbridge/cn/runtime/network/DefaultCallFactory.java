package com.bytedance.sdk.xbridge.cn.runtime.network;

public final class DefaultCallFactory implements com.bytedance.rpc2.client.Client.Provider {
    @Override
    public com.bytedance.rpc2.client.Client get() {
        // The OkHttp client, without the context lookup that TTNetCall performs.
        return com.bytedance.rpc2.client.OkHttp3Client.getDefault();
    }
}
