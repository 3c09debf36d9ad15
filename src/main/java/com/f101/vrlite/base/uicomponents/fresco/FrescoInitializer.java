package com.f101.vrlite.base.uicomponents.fresco;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.imagepipeline.e.i_2;
import com.facebook.imagepipeline.e.m;

import java.util.HashSet;
import java.util.Set;

/**
 * Configures the image pipeline once and ties its memory caches to system trim callbacks.
 */
public final class FrescoInitializer {
    public static void clearMemoryCaches() {
        m.a().i().b();
    }

    public static void initialize(Context context) {
        Context appContext = context.getApplicationContext();
        Set<com.facebook.imagepipeline.j.d_2> requestListeners = new HashSet<>();
        requestListeners.add(new com.f.a.d_2());
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Built on the application context so the pipeline never keeps the caller's activity
        // alive.
        com.facebook.drawee.a.a.c_2.a(appContext, i_2.a(appContext)
                .a(true).a()
                .a(true).a()
                .a(3072)
                .a(MemoryTrimRegistry.INSTANCE)
                .a(new BitmapMemoryCacheParamsSupplier(activityManager))
                .a(UriCacheKeyFactory.INSTANCE)
                .a(requestListeners)
                .a(new com.facebook.net.b_2())
                .b());

        // Registered after the pipeline is configured, because these callbacks clear its caches.
        registerCallbacks(context);
    }

    private static void registerCallbacks(Context context) {
        context.registerComponentCallbacks(new TrimMemoryCallbacks());

        MemoryTrimRegistry.INSTANCE.a(new EmptyMemoryListener());
    }
}
