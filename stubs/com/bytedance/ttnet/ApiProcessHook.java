/* Stand-in for the TTNet SDK (com.bytedance.ttnet): no registry serves it; requests run on OkHttp 3.14 through the rpc2 stand-in. */
package com.bytedance.ttnet;

import com.bytedance.rpc2.CommonParamsHook;

/** The app's hook that adds its common parameters to api urls (given to TTNetInit.tryInitTTNet). */
public interface ApiProcessHook extends CommonParamsHook {
}
