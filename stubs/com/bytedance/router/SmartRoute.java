package com.bytedance.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.bytedance.router.interceptor.IInterceptor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the SmartRouter SDK: one route being built. The url's query parameters and every
 * withParam become extras of the intent; open() lets the interceptors see it, then starts the
 * activity the route table names.
 */
public final class SmartRoute {
    private final Context context;
    private final String url;
    private final Intent extras = new Intent();

    SmartRoute(Context context, String url) {
        this.context = context;
        this.url = url;
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                extras.putExtra(name, uri.getQueryParameter(name));
            }
        }
    }

    public SmartRoute withParam(String key, String value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, boolean value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, int value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, long value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, float value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, double value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, int[] value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, Bundle value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, Parcelable value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, Serializable value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, ArrayList<Integer> value) {
        extras.putIntegerArrayListExtra(key, value);
        return this;
    }

    public SmartRoute withParam(Bundle bundle) {
        if (bundle != null) {
            extras.putExtras(bundle);
        }
        return this;
    }

    /** The intent that opens the route's activity, or null when the route table has none. */
    public Intent buildIntent() {
        String activity = SmartRouter.findActivity(url);
        if (activity == null) {
            return null;
        }
        Intent intent = new Intent(extras);
        intent.setClassName(context, activity);
        intent.setData(Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Opens the route; false when an interceptor took it or nothing could be opened. */
    public boolean open() {
        RouteIntent routeIntent = new RouteIntent(url, extras);
        for (IInterceptor interceptor : SmartRouter.interceptors()) {
            if (interceptor.matchInterceptRules(routeIntent) && interceptor.onInterceptRoute(context, routeIntent)) {
                return false;
            }
        }
        Intent intent = buildIntent();
        if (intent == null) {
            Log.w("SmartRouter", "no activity for " + url);
            return false;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("SmartRouter", "no activity for " + url, e);
            return false;
        }
        return true;
    }
}
