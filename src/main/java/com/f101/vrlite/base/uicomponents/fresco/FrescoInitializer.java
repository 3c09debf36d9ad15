/*
 * Sets up Fresco's image pipeline and ties it to system memory signals. initialize builds the
 * config with downsampling on, native code off, a 3072 pixel bitmap limit, the shared trim
 * registry, a memory-class based bitmap cache, URI-derived cache keys, request logging and an
 * HttpURLConnection fetcher, then registers the callbacks. clearMemoryCaches reaches the pipeline
 * through ImagePipelineFactory, so it works only after initialize has run.
 */
package com.f101.vrlite.base.uicomponents.fresco;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;

import java.util.HashSet;
import java.util.Set;

public final class FrescoInitializer {
    public static void clearMemoryCaches() {
        ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
    }

    public static void initialize(Context context) {
        // Fresco gets the application context, while the system service lookup and callback
        // registration use the context passed in.
        Context appContext = context.getApplicationContext();
        Set<RequestListener> requestListeners = new HashSet<>();
        requestListeners.add(new RequestLoggingListener());
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Fresco.initialize(appContext, ImagePipelineConfig.newBuilder(appContext)
                .setDownsampleEnabled(true).experiment()
                .setNativeCodeDisabled(true).experiment()
                .setMaxBitmapSize(3072)
                .setMemoryTrimmableRegistry(MemoryTrimRegistry.INSTANCE)
                .setBitmapMemoryCacheParamsSupplier(new BitmapMemoryCacheParamsSupplier(activityManager))
                .setCacheKeyFactory(UriCacheKeyFactory.INSTANCE)
                .setRequestListeners(requestListeners)
                .setNetworkFetcher(new HttpUrlConnectionNetworkFetcher())
                .build());

        // Must follow Fresco.initialize, since TrimMemoryCallbacks calls clearMemoryCaches; each
        // initialize call registers another callbacks object.
        registerCallbacks(context);
    }

    private static void registerCallbacks(Context context) {
        context.registerComponentCallbacks(new TrimMemoryCallbacks());

        MemoryTrimRegistry.INSTANCE.registerMemoryTrimmable(new EmptyMemoryListener());
    }
}
