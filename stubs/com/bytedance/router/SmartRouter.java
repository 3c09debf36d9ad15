package com.bytedance.router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.bytedance.router.interceptor.IInterceptor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SmartRouter SDK: a table from route urls (scheme://host/path, query left out)
 * to activity class names, plus interceptors. A route opens its activity by component name, as
 * Android does, so the route table can name screens before they are built.
 */
public final class SmartRouter {
    private static final String TAG = "SmartRouter";
    private static final Map<String, String> routes = new ConcurrentHashMap<>();
    private static final List<IInterceptor> interceptors = new CopyOnWriteArrayList<>();
    private static Context appContext;

    private SmartRouter() {
    }

    public static void addRoute(String url, String activityClassName) {
        routes.put(routeKey(url), activityClassName);
    }

    public static void addInterceptor(IInterceptor interceptor) {
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public static SmartRoute buildRoute(Context context, String url) {
        return new SmartRoute(context, url);
    }

    /**
     * True when an interceptor takes the url or its route names an activity the manifest declares.
     * Activities are named by class, so the class itself is only loaded when the activity starts.
     */
    public static boolean canOpen(Context context, String url) {
        if (url == null) {
            return false;
        }
        RouteIntent probe = new RouteIntent(url, null);
        for (IInterceptor interceptor : interceptors) {
            if (interceptor.matchInterceptRules(probe)) {
                return true;
            }
        }
        String activity = findActivity(url);
        if (activity == null) {
            return false;
        }
        Context app = context != null ? context : appContext;
        if (app == null) {
            return true;
        }
        Intent intent = new Intent().setClassName(app, activity);
        return app.getPackageManager().resolveActivity(intent, 0) != null;
    }

    public static boolean canOpen(String url) {
        return canOpen(null, url);
    }

    /** The context canOpen(url) checks the manifest with. */
    public static void init(Context context) {
        // An Application is kept as it is: during attachBaseContext it has no application context yet.
        appContext = context instanceof Application ? context : context.getApplicationContext();
    }

    static List<IInterceptor> interceptors() {
        return interceptors;
    }

    static String findActivity(String url) {
        String name = routes.get(routeKey(url));
        if (name == null) {
            Log.w(TAG, "no route for " + url);
        }
        return name;
    }

    static String routeKey(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return uri.getScheme() + "://" + uri.getHost() + path;
    }
}
