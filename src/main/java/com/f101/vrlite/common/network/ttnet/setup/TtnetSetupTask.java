package com.f101.vrlite.common.network.ttnet.setup;

import com.bytedance.rpc.RpcContext;
import com.bytedance.rpc.RpcService;
import com.bytedance.ttnet.TTNetInit;
import com.f101.vrlite.common.network.ttnet.host.TtnetHostConfig;

/**
 * Applies the host setting to the network stack: when a base url is configured, requests to each
 * of the app's hosts go there, and an already initialized RpcService takes it as its base url.
 * Without a setting the hosts stay as they are.
 */
public final class TtnetSetupTask implements Runnable {
    public static final TtnetSetupTask INSTANCE = new TtnetSetupTask();

    private TtnetSetupTask() {
    }

    @Override
    public void run() {
        String baseUrl = TtnetHostConfig.INSTANCE.getOverrideBaseUrl();
        for (String host : TtnetHostConfig.INSTANCE.getHosts()) {
            if (baseUrl != null) {
                TTNetInit.addHostRedirect(host, baseUrl);
            } else {
                TTNetInit.removeHostRedirect(host);
            }
        }
        RpcContext rpc = RpcService.getRpcContext();
        if (baseUrl != null && rpc != null) {
            RpcService.init(rpc.getApplicationContext(), rpc.getRpcConfig().newBuilder().setBaseUrl(baseUrl).build());
        }
    }
}
