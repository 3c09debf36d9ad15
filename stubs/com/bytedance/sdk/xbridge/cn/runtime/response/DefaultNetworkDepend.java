// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the network depend used when the host sets none.
package com.bytedance.sdk.xbridge.cn.runtime.response;

import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostNetworkDepend;

import java.util.LinkedHashMap;
import java.util.Map;

/** No common params of its own. */
public final class DefaultNetworkDepend implements IHostNetworkDepend {
    @Override
    public Map<String, Object> getAPIParams() {
        return new LinkedHashMap<>();
    }
}
