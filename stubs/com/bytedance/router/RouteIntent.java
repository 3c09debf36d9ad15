package com.bytedance.router;

import android.content.Intent;

/** Stand-in for the SmartRouter SDK: one route being opened (its url and the intent it will start). */
public class RouteIntent {
    private final String originUrl;
    private final Intent extra;

    public RouteIntent(String originUrl, Intent extra) {
        this.originUrl = originUrl;
        this.extra = extra;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getUrl() {
        return SmartRouter.routeKey(originUrl);
    }

    public Intent getExtra() {
        return extra;
    }
}
