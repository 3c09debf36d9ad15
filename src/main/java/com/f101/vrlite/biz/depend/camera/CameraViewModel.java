/*
 * Forwards the capture flow's start, success and failure callbacks to two reporters. The viewpoint
 * reporter holds one open event per capture, and the align reporter holds separate align and
 * unlock events. startShot must come first, because it opens the viewpoint event that every later
 * step call writes to; a step call made while no event is open does nothing. The viewpoint event
 * ends on adsorption success, endOnlyLock or endNotLock with a success type, or on a failure that
 * goes through failViewpoint, and after that step calls are ignored until the next startShot.
 * Align and unlock calls do not depend on that event.
 */
package com.f101.vrlite.biz.depend.camera;

import androidx.lifecycle.ViewModel;

import com.f101.vrlite.biz.depend.camera.info.TrackCameraInfo;
import com.f101.vrlite.biz.depend.camera.quality.AlignReporter;
import com.f101.vrlite.biz.depend.camera.quality.OpResult;
import com.f101.vrlite.biz.depend.camera.quality.SingleViewpointReporter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 相机全流程数据汇报
 */
public final class CameraViewModel extends ViewModel {

    public static final Companion Companion = new Companion(null);
    /**
     * Both reporters live as long as this ViewModel, so an event opened by one call is closed by a
     * later call on the same instance.
     */
    private final SingleViewpointReporter viewpointReporter = new SingleViewpointReporter();
    private final AlignReporter alignReporter = new AlignReporter();


    /**
     * Opens a fresh viewpoint event tagged with the camera's brand, model, serial and firmware,
     * then starts the shot step on it; calling it again replaces the event held by the reporter.
     */
    public final void startShot(TrackCameraInfo trackCameraInfo) {
        Intrinsics.checkParameterIsNotNull(trackCameraInfo, "trackCameraInfo");
        this.viewpointReporter.startViewpoint(trackCameraInfo);
        this.viewpointReporter.startShot();
    }

    public final void onShotSuccess() {
        this.viewpointReporter.finishShot(OpResult.Companion.success());
    }

    public final void startDeepImage() {
        this.viewpointReporter.startDeepImage();
    }

    public final void onDeepImageSuccess() {
        this.viewpointReporter.finishDeepImage(OpResult.Companion.success());
    }

    public final void startPointCloud() {
        this.viewpointReporter.startPointCloud();
    }

    public final void onPointCloudSuccess() {
        this.viewpointReporter.finishPointCloud(OpResult.Companion.success());
    }

    public final void startPointCloudLoad() {
        this.viewpointReporter.startPointCloudLoad();
    }

    public final void onPointCloudLoadSuccess() {
        this.viewpointReporter.finishPointCloudLoad(OpResult.Companion.success());
    }

    public final void startInitPosition() {
        this.viewpointReporter.startInitPosition();
    }

    public final void onInitPositionSuccess() {
        this.viewpointReporter.finishInitPosition(OpResult.Companion.success());
    }

    public final void startAdsorption() {
        this.viewpointReporter.startAdsorption();
    }

    public final void onAdsorptionSuccess() {
        this.viewpointReporter.finishAdsorption(OpResult.Companion.success());
        // Adsorption is the last step of a full run, so its success also closes the viewpoint
        // event with success type all_success.
        this.viewpointReporter.endWithSuccessType(SingleViewpointReporter.SUCCESS_TYPE_ALL);
    }

    /**
     * Closes the viewpoint event as the only_lock success type without reporting any further step.
     */
    public final void endOnlyLock() {
        this.viewpointReporter.endWithSuccessType(SingleViewpointReporter.SUCCESS_TYPE_ONLY_LOCK);
    }

    public final void endNotLock() {
        this.viewpointReporter.endWithSuccessType(SingleViewpointReporter.SUCCESS_TYPE_NOT_LOCK);
    }

    /**
     * Closes the align event opened by startAlign; without a prior startAlign it does nothing.
     */
    public final void onAlignSuccess() {
        this.alignReporter.finishAlign(OpResult.Companion.success());
    }

    public final void onUnlockSuccess() {
        this.alignReporter.finishUnlock(OpResult.Companion.success());
    }

    /**
     * 上报的点位序号为传入值+1
     */
    public final void startAlign(int pointIDOnModel) {
        // For example, point 0 on the model is reported as point_idx 1.
        this.alignReporter.startAlign(pointIDOnModel + 1);
    }

    /**
     * 上报的点位序号为传入值+1
     */
    public final void startUnlock(int pointIDOnModel) {
        this.alignReporter.startUnlock(pointIDOnModel + 1);
    }

    /**
     * The model is read when the next align or unlock event is created, so it must be set before
     * startAlign or startUnlock to appear in their parameters; null or empty becomes unknown.
     */
    public final void setCameraModel(String cameraModel) {
        this.alignReporter.setCameraModel(cameraModel);
    }

    /**
     * Each of these step failures records the step error and then closes the whole viewpoint event
     * with the same code and message through failViewpoint.
     */
    public final void onShotFailed(int code, String errMsg) {
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        this.viewpointReporter.finishShot(OpResult.Companion.failure(code, errMsg));
        failViewpoint(code, errMsg);
    }

    public final void onDeepImageFailed(int code, String errMsg) {
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        this.viewpointReporter.finishDeepImage(OpResult.Companion.failure(code, errMsg));
        failViewpoint(code, errMsg);
    }

    public final void onPointCloudFailed(int code, String errMsg) {
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        this.viewpointReporter.finishPointCloud(OpResult.Companion.failure(code, errMsg));
        failViewpoint(code, errMsg);
    }

    public final void onPointCloudLoadFailed(int code, String errMsg) {
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        this.viewpointReporter.finishPointCloudLoad(OpResult.Companion.failure(code, errMsg));
        failViewpoint(code, errMsg);
    }

    /**
     * Unlike the other step failures, this one records errors only on the init_position_estimate
     * and auto_align_for_process steps and leaves the viewpoint event open.
     */
    public final void onInitPositionFailed(int code, String errMsg) {
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        this.viewpointReporter.finishInitPosition(OpResult.Companion.failure(code, errMsg));
    }

    public final void onAdsorptionFailed(int code, String errMsg) {
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        this.viewpointReporter.finishAdsorption(OpResult.Companion.failure(code, errMsg));
        failViewpoint(code, errMsg);
    }

    public final void onAdsorptionNonFatalFailed(int code, String errMsg) {
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        // 只记录吸附失败，不结束本次点位采集事件
        this.viewpointReporter.finishAdsorption(OpResult.Companion.failure(code, errMsg));
    }

    /**
     * Ends the open viewpoint event with an error; a second call, or a call before startShot,
     * finds no event and does nothing.
     */
    public final void failViewpoint(int code, String errMsg) {
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        this.viewpointReporter.failShot(code, errMsg);
    }

    public final void onAlignFailed(int code, String errMsg) {
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        this.alignReporter.finishAlign(OpResult.Companion.failure(code, errMsg));
    }

    public final void onUnlockFailed(int code, String errMsg) {
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        this.alignReporter.finishUnlock(OpResult.Companion.failure(code, errMsg));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
