/*
 * Fetches an upload token for a given UploadType as a suspending call.
 */
package com.f101.vrlite.common.bduploader;

import com.f101.vrlite.common.upload.status.UploadType;
import com.ss.android.common.upload.UploadToken;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class UploadApi {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Object fetchUploadToken(UploadType uploadType, Continuation<? super UploadToken> continuation) {
            // withContext moves collectAuthCoroutine onto the IO dispatcher and resumes the caller
            // with its token; the Object return is either that result or the coroutine suspension
            // marker.
            return BuildersKt.withContext(Dispatchers.getIO(), (kotlin.jvm.functions.Function2) (scope, c) -> CollectAuthCoroutineKt.collectAuthCoroutine(uploadType, (Continuation) c), continuation);
        }
    }
}
