/*
 * Forwards camera capture callbacks to reporting helpers without changing the camera flow. Three
 * pairs of start and result hooks map to three stages. onStarted and onResult cover the shot,
 * onStopped and onError the export or backstage stage, and onPrepared and onCancelled the stitch
 * or join stage. Each stage feeds both a stage-specific tracker and the ShotReporter. Subclasses
 * inherit the remaining hooks from EmptyCameraCallback and can read the stitch statistics through
 * getPointCloudStats.
 */
package com.f101.vrlite.biz.capture.callback;

import com.f101.vrlite.biz.capture.trace.ShotStayTracker;
import com.f101.vrlite.biz.depend.camera.info.TrackCameraInfo;
import com.f101.vrlite.biz.depend.camera.quality.ShotReporter;
import com.f101.vrlite.biz.depend.point_cloud.trace.CaptureTraceRecorder;
import com.bravador.components.base.callback.EmptyCameraCallback;
import com.bravador.components.base.api.CameraCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public abstract class TrackingCameraCallback extends EmptyCameraCallback {
    private final ShotReporter cameraTracker;
    /**
     * Point-cloud id as a string, attached to the stay reports for the shot and backstage stages.
     */
    private final String pointCloudId;
    private final CaptureTraceRecorder pointCloudStats;
    private final ShotStayTracker traceReporter;

    public TrackingCameraCallback(String curPointCloudIdStr, long createTime, Map<String, ? extends Object> traceParams, TrackCameraInfo trackCameraInfo) {
        Intrinsics.checkNotNullParameter(curPointCloudIdStr, "curPointCloudIdStr");
        Intrinsics.checkNotNullParameter(traceParams, "traceParams");
        Intrinsics.checkNotNullParameter(trackCameraInfo, "trackCameraInfo");
        this.pointCloudId = curPointCloudIdStr;
        this.cameraTracker = new ShotReporter(trackCameraInfo);
        // The creation time is passed as its decimal string.
        this.traceReporter = new ShotStayTracker(String.valueOf(createTime), traceParams);
        this.pointCloudStats = new CaptureTraceRecorder();
    }

    /**
     * Exposes the recorder that onPrepared and onCancelled fill.
     */
    public final CaptureTraceRecorder getPointCloudStats() {
        return this.pointCloudStats;
    }

    @Override
    public void onResult(CameraCallback.Result result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Only the result's success flag goes to the stay tracker; the full result goes to
        // ShotReporter.
        this.traceReporter.reportShotStay(this.pointCloudId, result.isSuccess());
        this.cameraTracker.onTakePhotoResult(result);
    }

    @Override
    public void onStarted() {
        this.traceReporter.markShotStart();
        this.cameraTracker.startTakePhoto();
    }

    @Override
    public void onError(CameraCallback.Result result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.traceReporter.reportBackstageStay(this.pointCloudId, result.isSuccess());
        this.cameraTracker.onExportResult(result);
    }

    @Override
    public void onStopped() {
        this.traceReporter.markBackstageStart();
        this.cameraTracker.startExport();
    }

    @Override
    public void onCancelled(CameraCallback.Result result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.pointCloudStats.finishJoin(result.isSuccess());
        this.cameraTracker.onStitchResult(result);
    }

    @Override
    public void onPrepared() {
        this.pointCloudStats.startJoin();
        this.cameraTracker.startStitch();
    }
}
