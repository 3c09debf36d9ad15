// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's network settings.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import java.util.Map;

public interface IHostNetworkDepend {
    /** The common params the host adds to its API requests. */
    Map<String, Object> getAPIParams();
}
