/*
 * Runs a take-then-export photo sequence against a lazily created OscClient and reports each stage
 * to the callback. takePhoto signals the start and queues a capture task on the primary executor.
 * A successful capture reports its result, signals a stop and queues an export on the secondary
 * executor, and the export then reports its outcome with the target path. A failed capture ends
 * the sequence with a null path instead. Static access methods let the package's task and listener
 * classes reach the private members.
 */
package com.bravador.components.phototaker;

import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.CameraCallback.Result;
import com.bravador.components.base.api.PathConfig;
import com.bravador.components.base.logging.PanoramaLog;
import com.bravador.components.timing.ListenerHolder;
import com.bravador.components.timing.TimingCallback;
import com.bravador.components.capture.OscClient;
import com.bravador.components.executor.BackgroundExecutors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PhotoTaker extends PhotoTakerBase {
    private final Function0<Unit> onThrowable;
    /**
     * Built on first use through SessionProvider, so no client exists until a background task asks
     * for it.
     */
    private final Lazy session$delegate;

    public PhotoTaker(CameraCallback callback, PathConfig config, Function0<Unit> onConnectHostThrowableAction) {
        super(callback, config);
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Intrinsics.checkParameterIsNotNull(config, "config");
        Intrinsics.checkParameterIsNotNull(onConnectHostThrowableAction, "onConnectHostThrowableAction");
        // Kept so that SessionProvider can hand it to the client it builds.
        this.onThrowable = onConnectHostThrowableAction;
        this.session$delegate = LazyKt.lazy(new SessionProvider(this));
    }

    public static final OscClient access$getSession(PhotoTaker taker) {
        return taker.getSession();
    }

    public void takePhoto() {
        this.getCallback().onStarted();
        // Returns at once; the outcome arrives later through the callback, called from a
        // background thread.
        BackgroundExecutors.INSTANCE.getPrimaryExecutor().submit(new TakePhotoTask(this));
    }

    private final void onTakeResult(Result result) {
        this.getCallback().onResult(result);
        // Failures also report a null path because no export follows; on success the path is
        // reported only after the export.
        if (!result.isSuccess()) {
            String message = result.getCameraType() + ", take photo fail, errCode:" + result.getErrCode() + ", errMsg:" + result.getErrMsg();
            PanoramaLog.info("PhotoTaker", message);
            this.getCallback().onResultWithPath(result, null);
        }

    }

    private final void onExportResult(Result result, String path) {
        if (!result.isSuccess()) {
            String message = result.getCameraType() + ", export fail, errCode:" + result.getErrCode() + ", errMsg:" + result.getErrMsg();
            PanoramaLog.info("PhotoTaker", message);
        }

        // Every export outcome, failed or not, is reported together with the configured target
        // path.
        this.getCallback().onExportFinished(result);
        this.getCallback().onResultWithPath(result, path);
    }

    public static final void access$onTakeResult(PhotoTaker taker, Result result) {
        taker.onTakeResult(result);
    }

    public static final void access$onExportResult(PhotoTaker taker, Result result, String path) {
        taker.onExportResult(result, path);
    }

    public static final void access$startExport(PhotoTaker taker, String fileUri) {
        taker.startExport(fileUri);
    }

    public static final void access$reportMetrics(PhotoTaker taker, Map exportResultData) {
        taker.reportMetrics(exportResultData);
    }

    public static final Function0 access$getOnThrowable(PhotoTaker taker) {
        return taker.onThrowable;
    }

    private final OscClient getSession() {
        return (OscClient) this.session$delegate.getValue();
    }

    private final void startExport(String fileUri) {
        // The capture stage ends here, and the download runs on the separate secondary executor
        // instead of the primary one.
        this.getCallback().onStopped();
        BackgroundExecutors.INSTANCE.getSecondaryExecutor().submit(new ExportTask(this, fileUri));
    }

    private final void reportMetrics(Map<String, ? extends Object> exportResultData) {
        Object lenValue = exportResultData.get("content_len");
        // Missing keys and values of the wrong type count as absent, and then nothing is reported.
        Integer contentLen = (Integer) (lenValue instanceof Integer ? lenValue : null);
        if (contentLen != null) {
            int length = contentLen.intValue();
            Object timeValue = exportResultData.get("spend_time");
            Long spendTime = (Long) (timeValue instanceof Long ? timeValue : null);
            if (spendTime != null) {
                long duration = spendTime.longValue();
                // Only positive values reach the listener; for example content_len 2048 with
                // spend_time 150 gives onTick(2048, 150L), while either one at zero reports
                // nothing.
                if (length > 0 && duration > 0L) {
                    TimingCallback timingCallback = ListenerHolder.INSTANCE.getListener();
                    // With no listener registered, the figures are dropped.
                    if (timingCallback != null) {
                        timingCallback.onTick(length, duration);
                    }

                }
            }
        }
    }
}
