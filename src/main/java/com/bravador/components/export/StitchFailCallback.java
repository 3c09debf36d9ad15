/*
 * Handles a failed export for SphereExportRunnable. It takes the error code and message as two
 * untyped arguments, logs them without a throwable, wraps them in an error Result and passes that
 * Result to the owning runnable with a null path. The runnable then sends it to its callback.
 */
package com.bravador.components.export;

import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.logging.PanoramaLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class StitchFailCallback extends Lambda implements Function2 {
    final SphereExportRunnable owner;

    StitchFailCallback(SphereExportRunnable owner) {
        super(2);
        this.owner = owner;
    }

    public Object invoke(Object code, Object message) {
        // The code arrives boxed, so the cast goes through Number and intValue; any boxed numeric
        // type works.
        this.reportStitchFailure(((Number)code).intValue(), (String)message);
        return Unit.INSTANCE;
    }

    public final void reportStitchFailure(int errCode, String errMsg) {
        PanoramaLog.error("Insta360CustomLog", "Stitch fail, errCode:" + errCode + ", errMsg:" + errMsg, null, 4, null);
        CameraCallback.Result result = ErrorFactory.instance.createError(errCode, errMsg);
        SphereExportRunnable.notifyResult(owner, result, null);
    }
}
