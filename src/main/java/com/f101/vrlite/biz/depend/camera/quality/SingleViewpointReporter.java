/*
 * Reports one viewpoint capture as a single_viewpoint_process event that startViewpoint creates
 * and stores in a volatile field. Each start method opens a named step and each finish method
 * marks it done or records its error on the stored event, doing nothing when no event is stored.
 * endWithSuccessType ends the event with a success_type global parameter, and failShot ends it
 * with an error; both clear the field. The auto_align_for_process step spans position estimation
 * and adsorption: startInitPosition opens it, and finishAdsorption or a failed init-position
 * result closes it.
 */
package com.f101.vrlite.biz.depend.camera.quality;

import com.f101.vrlite.biz.depend.camera.info.TrackCameraInfo;
import com.d.report.ReportSdk;
import com.d.report.callback.EventListener;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 相机点位采集统计工具
 */
public final class SingleViewpointReporter {

    /**
     * The field is null between an end or fail call and the next startViewpoint; each method
     * copies it to a local first, so a concurrent clear cannot cause a NullPointerException
     * partway through a call.
     */
    @Nullable
    private volatile EventListener event;
    /**
     * These are the values of the success_type global parameter passed to endWithSuccessType.
     */
    public static final String SUCCESS_TYPE_ALL = "all_success";
    public static final String SUCCESS_TYPE_ONLY_LOCK = "only_lock";
    public static final String SUCCESS_TYPE_NOT_LOCK = "not_lock";

    public static final Companion Companion = new Companion(null);

    // 开始拍摄步骤
    public final void startShot() {
        EventListener current = this.event;
        if (current != null) {
            current.onEvent("shot");
        }
    }

    // 当期采集全部结束时
    public final void endWithSuccessType(@NotNull String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");

        // Clearing the field before ending means a later end or fail call finds null and cannot
        // end the same event twice.
        EventListener e = this.event;
        if (e != null) {
            this.event = (EventListener) null;
            e.onGlobalParams(MapsKt.mapOf(TuplesKt.to("success_type", type)));
            e.onEnd();

        }
    }

    // 拍摄步骤结束
    public final void finishShot(@NotNull OpResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        // Success marks the shot step done; failure records only the step error and leaves the
        // event open, so ending it is left to a separate failShot call.
        if (result.getSuccess()) {
            EventListener current = this.event;
            if (current != null) {
                current.onStep("shot");
            }
        } else {
            EventListener current = this.event;
            if (current != null) {
                current.onEventError("shot", result.getCode(), result.getMessage());
            }

        }
    }

    // 采集失败时，结束本次点位事件
    public final void failShot(int code, @NotNull String errMsg) {
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        // Ends the event with the code and message as the overall error; no individual step is
        // marked here.
        EventListener e = this.event;
        if (e != null) {
            this.event = (EventListener) null;
            e.onError(code, errMsg);
        }
    }

    // 开始点位采集
    public final void startViewpoint(@NotNull TrackCameraInfo trackCameraInfo) {
        Intrinsics.checkParameterIsNotNull(trackCameraInfo, "trackCameraInfo");

        // A second call before the previous event has ended replaces the stored reference, and
        // this class then sends the earlier event no end or error.
        EventListener e = ReportSdk.report("vr", "viewpoint_collection", "single_viewpoint_process", MapsKt.mapOf(TuplesKt.to("camera_brand", trackCameraInfo.getBrand()), TuplesKt.to("camera_model", trackCameraInfo.getModel()), TuplesKt.to("camera_number", trackCameraInfo.getSerialNumber()), TuplesKt.to("camera_firmware", trackCameraInfo.getFirmwareVersion())));
        e.onStart();
        this.event = e;
    }

    // 开始深度图生成
    public final void startDeepImage() {
        EventListener current = this.event;
        if (current != null) {
            current.onEvent("deep_img_generate");
        }

    }

    // 深度图生成结束
    public final void finishDeepImage(@NotNull OpResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        if (result.getSuccess()) {
            EventListener current = this.event;
            if (current != null) {
                current.onStep("deep_img_generate");
            }
        } else {
            EventListener current = this.event;
            if (current != null) {
                current.onEventError("deep_img_generate", result.getCode(), result.getMessage());
            }

        }
    }

    // 开始点云生成
    public final void startPointCloud() {
        EventListener current = this.event;
        if (current != null) {
            current.onEvent("point_cloud_generate");
        }

    }

    // 点云生成结束（成功或失败）
    public final void finishPointCloud(@NotNull OpResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        if (result.getSuccess()) {
            EventListener current = this.event;
            if (current != null) {
                current.onStep("point_cloud_generate");
            }
        } else {
            EventListener current = this.event;
            if (current != null) {
                current.onEventError("point_cloud_generate", result.getCode(), result.getMessage());
            }

        }
    }

    //开始加载场地模型文件
    public final void startPointCloudLoad() {
        EventListener current = this.event;
        if (current != null) {
            current.onEvent("point_cloud_load");
        }

    }

    //场地模型文件加载结束
    public final void finishPointCloudLoad(@NotNull OpResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        if (result.getSuccess()) {
            final EventListener current = this.event;
            if (current != null) {
                current.onStep("point_cloud_load");
            }
        } else {
            EventListener current = this.event;
            if (current != null) {
                current.onEventError("point_cloud_load", result.getCode(), result.getMessage());
            }

        }
    }

    // 开始点位定位
    public final void startInitPosition() {
        // Opens the outer auto_align_for_process step before the inner init_position_estimate
        // step; both stay open until finishInitPosition or finishAdsorption.
        EventListener current = this.event;
        if (current != null) {
            current.onEvent("auto_align_for_process");
        }

        // Re-reads the volatile field, so if the event was cleared in the meantime the second step
        // is skipped.
        current = this.event;
        if (current != null) {
            current.onEvent("init_position_estimate");
        }

    }


    // 点位定位结束
    public final void finishInitPosition(@NotNull OpResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        // Success closes only the inner step and leaves auto_align_for_process open for
        // adsorption; failure records errors on both steps, the inner one first.
        if (result.getSuccess()) {
            EventListener current = this.event;
            if (current != null) {
                current.onStep("init_position_estimate");
            }
        } else {
            EventListener current = this.event;
            if (current != null) {
                current.onEventError("init_position_estimate", result.getCode(), result.getMessage());
            }

            current = this.event;
            if (current != null) {
                current.onEventError("auto_align_for_process", result.getCode(), result.getMessage());
            }

        }
    }

    // 开始吸附
    public final void startAdsorption() {
        EventListener current = this.event;
        if (current != null) {
            current.onEvent("adsorption_for_auto_align");
        }

    }

    // 吸附结束
    public final void finishAdsorption(@NotNull OpResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        // Success closes adsorption and then the outer auto_align_for_process step, and failure
        // records the error on both in the same order; neither branch ends the event.
        if (result.getSuccess()) {
            EventListener current = this.event;
            if (current != null) {
                current.onStep("adsorption_for_auto_align");
            }

            current = this.event;
            if (current != null) {
                current.onStep("auto_align_for_process");
            }

        } else {
            EventListener current = this.event;
            if (current != null) {
                current.onEventError("adsorption_for_auto_align", result.getCode(), result.getMessage());
            }

            current = this.event;
            if (current != null) {
                current.onEventError("auto_align_for_process", result.getCode(), result.getMessage());
            }

        }
    }

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructor_marker) {
            this();
        }
    }
}
