// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's scanner and offline-package (gecko) service.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;

/** Each call returns non-null when the host took it; the callbacks carry the host's answer. */
public interface IHostOpenDepend {
    Object scanCode(BridgeContext bridgeContext, boolean cameraOnly, IScanCodeCallback callback);

    Object getGeckoInfo(String accessKey, String channel, IGetGeckoInfoCallback callback);

    Object updateGecko(String accessKey, String channel, IUpdateGeckoCallback callback, boolean enableDownloadAutoRetry);

    interface IScanCodeCallback {
    }

    interface IGetGeckoInfoCallback {
    }

    interface IUpdateGeckoCallback {
    }
}
