package com.f101.vrlite.common.upload.auth;

import com.ss.android.common.upload.UploadToken;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Singleton that fetches an UploadToken for image uploads by running ImageXAuthTokenFetcher in the
 * context from Dispatchers.getIO().
 */
public final class ImageXTokenFetcher {

    public static final ImageXTokenFetcher instance = new ImageXTokenFetcher();

    private ImageXTokenFetcher() {
    }

    /**
     * Suspending call. It returns either the token or the coroutine suspension marker, as
     * withContext does.
     */
    public final Object fetchToken(Continuation<? super UploadToken> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2) new ImageXAuthTokenFetcher(null), continuation);
    }
}
