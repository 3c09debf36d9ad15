package com.f101.vrlite.base.uicomponents.fresco;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * Singleton key factory. Every key except the one from getFullUriBitmapCacheKey is built from the request URI with
 * leading characters cut off.
 */
public final class UriCacheKeyFactory implements CacheKeyFactory {
    public static final UriCacheKeyFactory INSTANCE = new UriCacheKeyFactory();

    private UriCacheKeyFactory() {
    }

    /**
     * Returns the URI unchanged. Both getEncodedCacheKey(request, sourceUri, callerContext), getBitmapCacheKey
     * and getPostprocessedBitmapCacheKey pass through here, so a change here alters all their keys.
     */
    private final Uri getCacheKeySourceUri(Uri uri) {
        return uri;
    }

    /** Not part of this Fresco's CacheKeyFactory; kept for callers of the full-URI key. */
    public CacheKey getFullUriBitmapCacheKey(ImageRequest request, Object callerContext) {
        // Uses the full URI string with nothing cut off, unlike the other keys here.
        return new BitmapMemoryCacheKey(request.getSourceUri().toString(), request.getResizeOptions(), request.getRotationOptions(), request.getImageDecodeOptions(), null, null, callerContext);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Uri sourceUri, Object callerContext) {
        Uri source = this.getCacheKeySourceUri(request.getSourceUri());
        String host = source.getHost();
        String uri = source.toString();
        String key;
        // drops as many leading characters as the host name is long
        if (host != null) {
            key = uri.substring(host.length());
        } else {
            key = uri;
        }

        return new SimpleCacheKey(key);
    }

    @Override
    public CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext) {
        Uri source = this.getCacheKeySourceUri(request.getSourceUri());
        String host = source.getHost();
        String uri = source.toString();
        String key;
        if (host != null) {
            key = uri.substring(host.length());
        } else {
            key = uri;
        }

        return new BitmapMemoryCacheKey(key, request.getResizeOptions(), request.getRotationOptions(), request.getImageDecodeOptions(), (CacheKey)null, (String)null, callerContext);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) {
        // Delegates with the request's own URI, so the result equals the key from getEncodedCacheKey(request,
        // sourceUri, callerContext).
        Uri source = request.getSourceUri();
        return this.getEncodedCacheKey(request, source, callerContext);
    }

    @Override
    public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request, Object callerContext) {
        // Without a postprocessor both stay null, giving the same key fields as getBitmapCacheKey(request,
        // callerContext).
        CacheKey postprocessorKey = null;
        String postprocessorName = null;
        Postprocessor postprocessor = request.getPostprocessor();
        if (postprocessor != null) {
            postprocessorKey = postprocessor.getPostprocessorCacheKey();
            postprocessorName = postprocessor.getClass().getName();
        }

        Uri source = this.getCacheKeySourceUri(request.getSourceUri());
        String host = source.getHost();
        String uri = source.toString();
        String key;
        if (host != null) {
            key = uri.substring(host.length());
        } else {
            key = uri;
        }

        return new BitmapMemoryCacheKey(key, request.getResizeOptions(), request.getRotationOptions(), request.getImageDecodeOptions(), postprocessorKey, postprocessorName, callerContext);
    }
}
