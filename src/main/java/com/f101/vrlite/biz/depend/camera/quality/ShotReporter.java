/*
 * Reports one capture as a single panorama_camera_shot event, created with the camera's brand,
 * model, serial and firmware. startTakePhoto starts the event, and each phase (take photo, export,
 * stitch) is opened by its start method and closed by its result method. A failed phase records
 * the step error and then ends the whole event with the same code and message.
 */
package com.f101.vrlite.biz.depend.camera.quality;

import com.f101.vrlite.biz.depend.camera.info.TrackCameraInfo;
import com.f101.vrlite.biz.depend.camera.util.StringUtils;
import com.bravador.components.base.api.CameraCallback;
import com.d.report.ReportSdk;
import com.d.report.callback.EventListener;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 相机拍摄和导出过程数据上报
 * */
public final class ShotReporter {

    private final EventListener event;
    public static final Companion Companion = new Companion(null);
    public ShotReporter(@NotNull TrackCameraInfo trackCameraInfo) {
        this.event = (EventListener) ReportSdk.report("vr",
                "viewpoint_collection",
                "panorama_camera_shot",
                MapsKt.mapOf(TuplesKt.to("camera_brand", trackCameraInfo.getBrand()),
                        TuplesKt.to("camera_model", trackCameraInfo.getModel()),
                        TuplesKt.to("camera_number", trackCameraInfo.getSerialNumber()),
                        TuplesKt.to("camera_firmware", trackCameraInfo.getFirmwareVersion())));
    }

    /**
     * Success marks the step done; failure writes the step error and then ends the event through
     * onError, with a null or empty message shown as unknown.
     */
    private final void reportStep(String stepName, CameraCallback.Result result) {
        if (result.isSuccess()) {
            event.onStep(stepName);
        } else {
            int code = result.getErrCode();
            String msg = StringUtils.orUnknown(result.getErrMsg());
            event.onEventError(stepName, code, msg);
            event.onError(code, msg);
        }
    }

    /**
     * This must be the first call, because it is the only method here that calls onStart.
     */
    public final void startTakePhoto() {
        this.event.onStart();
        this.event.onEvent("take_photo");
    }

    public final void onTakePhotoResult(@NotNull CameraCallback.Result result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.reportStep("take_photo", result);
    }

    public final void startExport() {
        this.event.onEvent("export");
    }

    public final void onExportResult(@NotNull CameraCallback.Result result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.reportStep("export", result);
    }

    public final void startStitch() {
        // The step name is Stitch with a capital S, and onStitchResult uses the same string so
        // that the two match.
        this.event.onEvent("Stitch");
    }

    public final void onStitchResult(@NotNull CameraCallback.Result result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.reportStep("Stitch", result);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
