/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2;

/** Adds the app's common parameters to a request url; set once through Retrofit's static hook. */
public interface CommonParamsHook {
    String addCommonParams(String url, boolean isApi);
}
