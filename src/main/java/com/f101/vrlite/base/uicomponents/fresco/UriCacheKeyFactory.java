package com.f101.vrlite.base.uicomponents.fresco;

import android.net.Uri;

import com.facebook.b.a.d_2;
import com.facebook.b.a.j_2;
import com.facebook.imagepipeline.c.af;
import com.facebook.imagepipeline.c.e_2;
import com.facebook.imagepipeline.c.l;

/**
 * Singleton key factory. Every key except the one from d is built from the request URI with
 * leading characters cut off.
 */
public final class UriCacheKeyFactory implements l {
    public static final UriCacheKeyFactory INSTANCE = new UriCacheKeyFactory();

    private UriCacheKeyFactory() {
    }

    /**
     * Returns the URI unchanged. Both a methods and b pass through here, so a change here alters
     * all their keys.
     */
    private final Uri normalizeUri(Uri uri) {
        return uri;
    }

    @Override
    public d_2 d(com.facebook.imagepipeline.m.b_2 request, Object callerContext) {
        // Uses the full URI string with nothing cut off, unlike the other keys here.
        return (d_2)(new af(request.b().toString(), request.g(), request.v()));
    }

    @Override
    public d_2 a(com.facebook.imagepipeline.m.b_2 request, Uri sourceUri, Object callerContext) {
        Uri source = this.normalizeUri(request.b());
        String host = source.getHost();
        String uri = source.toString();
        String key;
        // drops as many leading characters as the host name is long
        if (host != null) {
            key = uri.substring(host.length());
        } else {
            key = uri;
        }

        return (d_2)(new j_2(key));
    }

    @Override
    public d_2 a(com.facebook.imagepipeline.m.b_2 request, Object callerContext) {
        Uri source = this.normalizeUri(request.b());
        String host = source.getHost();
        String uri = source.toString();
        String key;
        if (host != null) {
            key = uri.substring(host.length());
        } else {
            key = uri;
        }

        return (d_2)(new e_2(key, request.g(), request.h(), request.j(), (d_2)null, (String)null, callerContext));
    }

    @Override
    public d_2 c(com.facebook.imagepipeline.m.b_2 request, Object callerContext) {
        // Delegates with the request's own URI, so the result equals the key from a(request,
        // sourceUri, callerContext).
        Uri source = request.b();
        return this.a(request, source, callerContext);
    }

    @Override
    public d_2 b(com.facebook.imagepipeline.m.b_2 request, Object callerContext) {
        // Without a postprocessor both stay null, giving the same key fields as a(request,
        // callerContext).
        d_2 postprocessorKey = null;
        String postprocessorName = null;
        com.facebook.imagepipeline.m.d_2 postprocessor = request.w();
        if (postprocessor != null) {
            postprocessorKey = postprocessor.b();
            postprocessorName = postprocessor.getClass().getName();
        }

        Uri source = this.normalizeUri(request.b());
        String host = source.getHost();
        String uri = source.toString();
        String key;
        if (host != null) {
            key = uri.substring(host.length());
        } else {
            key = uri;
        }

        return (d_2)(new e_2(key, request.g(), request.h(), request.j(), postprocessorKey, postprocessorName, callerContext));
    }
}
