package com.bytedance.router.interceptor;

import android.content.Context;
import com.bytedance.router.RouteIntent;

/** Stand-in for the SmartRouter SDK: sees a route before it opens and may take it over. */
public interface IInterceptor {
    /** Whether this interceptor wants to see the route. */
    boolean matchInterceptRules(RouteIntent routeIntent);

    /** True when the interceptor handled the route, so it is not opened. */
    boolean onInterceptRoute(Context context, RouteIntent routeIntent);
}
