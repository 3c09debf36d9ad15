package com.bytedance.router;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bytedance.router.interceptor.IInterceptor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SmartRouter SDK: a table from route urls (scheme://host/path, query left out)
 * to activity class names, plus interceptors. Activities are found by name when a route opens, so
 * a route whose activity is not in this build cannot be opened (canOpen is false).
 */
public final class SmartRouter {
    private static final String TAG = "SmartRouter";
    private static final Map<String, String> routes = new ConcurrentHashMap<>();
    private static final List<IInterceptor> interceptors = new CopyOnWriteArrayList<>();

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

    /** True when an interceptor takes the url or its route leads to an activity of this build. */
    public static boolean canOpen(String url) {
        if (url == null) {
            return false;
        }
        RouteIntent probe = new RouteIntent(url, null);
        for (IInterceptor interceptor : interceptors) {
            if (interceptor.matchInterceptRules(probe)) {
                return true;
            }
        }
        return findActivity(url) != null;
    }

    static List<IInterceptor> interceptors() {
        return interceptors;
    }

    static Class<?> findActivity(String url) {
        String name = routes.get(routeKey(url));
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w(TAG, "route " + url + " leads to " + name + ", not in this build");
            return null;
        }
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
