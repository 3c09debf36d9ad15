/*
 * Camera callback for one quality-tracked shot that forwards each capture stage to a
 * PanoramaCameraViewModel and its quality-track CameraViewModel. onStarted opens the shot with the
 * track camera info. onPrepared signals the stitching step. onResult reports a successful single
 * photo. onResultWithPath closes the shot as a success or a failed viewpoint and then always
 * dispatches the end of the whole capture process. Every stage except onResultWithPath runs the
 * TrackingCameraCallback behaviour first.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.callback.TrackingCameraCallback;
import com.f101.vrlite.biz.depend.camera.CameraViewModel;
import com.f101.vrlite.biz.depend.camera.info.TrackCameraInfo;
import com.bravador.components.base.api.CameraCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class QualityTrackCameraCallback extends TrackingCameraCallback {
    final TrackCameraInfo cameraInfo;
    final long traceId;
    final PanoramaCameraViewModel viewModel;

    /**
     * The first argument (the trace id), the info, the string and the map go up to
     * TrackingCameraCallback. The id and the info are also kept here.
     */
    QualityTrackCameraCallback(long j, TrackCameraInfo trackCameraInfo, PanoramaCameraViewModel panoramaCameraViewModel, String str, Map<String, ? extends Object> map) {
        super(str, j, map, trackCameraInfo);
        this.traceId = j;
        this.cameraInfo = trackCameraInfo;
        this.viewModel = panoramaCameraViewModel;
    }

    @Override
    public void onResult(CameraCallback.Result result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The parent handles the result before the view model is told. Only a successful result
        // goes on to the photo-success step.
        super.onResult(result);
        if (result.isSuccess()) {
            PanoramaCameraViewModel.forwardSingleStepTakePhotoSuccess(this.viewModel);
        }
    }

    @Override
    public void onResultWithPath(CameraCallback.Result result, String str) {
        Intrinsics.checkNotNullParameter(result, "result");
        // onResultWithPath does not call the parent, so anything it would do for this stage is
        // skipped.
        if (result.isSuccess()) {
            CameraViewModel qualityTrackViewModel = PanoramaCameraViewModel.getQualityTrackViewModel(this.viewModel);
            if (qualityTrackViewModel == null) {
                // A quality-track view model that is not yet set throws
                // UninitializedPropertyAccessException here, so this callback must not fire before
                // that view model exists.
                Intrinsics.throwUninitializedPropertyAccessException("qualityTrackViewModel");
                qualityTrackViewModel = null;
            }
            qualityTrackViewModel.onShotSuccess();
        } else {
            CameraViewModel qualityTrackViewModel = PanoramaCameraViewModel.getQualityTrackViewModel(this.viewModel);
            if (qualityTrackViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("qualityTrackViewModel");
                qualityTrackViewModel = null;
            }
            // The reason is the error code and message joined by a dash, with fixed code 100. For
            // example, errCode 3 and errMsg "timeout" give failViewpoint(100, "3-timeout").
            qualityTrackViewModel.failViewpoint(100, result.getErrCode() + "-" + result.getErrMsg());
        }
        // Runs on both success and failure, after the quality-track step, and passes on the path
        // and the point-cloud stats from the parent.
        PanoramaCameraViewModel.dispatchWholeCaptureProcessEnd(this.viewModel, result, str, getPointCloudStats());
    }

    @Override
    public void onStarted() {
        // The parent's start handling runs before the shot is opened with the captured track info.
        super.onStarted();
        CameraViewModel qualityTrackViewModel = PanoramaCameraViewModel.getQualityTrackViewModel(this.viewModel);
        if (qualityTrackViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("qualityTrackViewModel");
            qualityTrackViewModel = null;
        }
        qualityTrackViewModel.startShot(this.cameraInfo);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Called after the parent's prepared handling.
        PanoramaCameraViewModel.forwardSingleStepStitchStart(this.viewModel);
    }
}
