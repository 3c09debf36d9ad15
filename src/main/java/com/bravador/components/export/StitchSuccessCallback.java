/*
 * Handles a successful export for SphereExportRunnable. It logs the success and passes a success
 * Result, together with the output path it received, to the owning runnable's callback.
 */
package com.bravador.components.export;

import com.bravador.components.base.logging.PanoramaLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StitchSuccessCallback extends Lambda implements Function1 {
    final SphereExportRunnable owner;

    StitchSuccessCallback(SphereExportRunnable owner) {
        super(1);
        this.owner = owner;
    }

    public Object invoke(Object path) {
        this.handleStitchedPath((String)path);
        return Unit.INSTANCE;
    }

    public final void handleStitchedPath(String path) {
        PanoramaLog.info("Insta360CustomLog", "ResProcessRunnable stitch success");
        // path is the target path that ExportCallback was built with.
        SphereExportRunnable.notifyResult(this.owner, ErrorFactory.instance.getSuccessResult(), path);
    }
}
