/* Stand-in for the TTNet SDK (com.bytedance.ttnet): no registry serves it; requests run on OkHttp 3.14 through the rpc2 stand-in. */
package com.bytedance.ttnet.utils;

/** Creates a service of the app's Retrofit for a base url. */
public final class ServiceUtils {
    private ServiceUtils() {
    }

    public static <S> S createService(String baseUrl, Class<S> service) {
        return RetrofitUtils.createSsService(baseUrl, service);
    }
}
