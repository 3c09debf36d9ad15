/*
 * Tracks through the reporting SDK at most one align event and one unlock event, each opened with
 * the point index and the current camera model and closed by the matching finish call. A start
 * call replaces any event still held, and a finish call with nothing held has no effect, so
 * repeated finishes report nothing.
 */
package com.f101.vrlite.biz.depend.camera.quality;

import com.f101.vrlite.biz.depend.camera.util.StringUtils;
import com.d.report.ReportSdk;
import com.d.report.callback.EventListener;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 处理相机锁定和解锁（校准）过程数据统计（此部分独立于拍摄过程，仅处理单次锁定和解锁过程）
 */
public final class AlignReporter {

    @Nullable
    private volatile EventListener alignEvent;
    @Nullable
    private volatile EventListener unlockEvent;
    /**
     * Read when an event is created, so a later change does not alter events already started.
     */
    private volatile @NotNull String cameraModel = "unknown";

    /**
     * Creates the adsorption_align_for_click event, starts it, then stores it for finishAlign.
     */
    public final void startAlign(int pointID) {
        EventListener event = ReportSdk.report(
                "vr",
                "viewpoint_collection",
                "adsorption_align_for_click",
                MapsKt.mapOf(
                        TuplesKt.to("point_idx", Integer.valueOf(pointID)),
                        TuplesKt.to("camera_model", this.cameraModel))
        );
        event.onStart();
        this.alignEvent = event;
    }

    public final void finishAlign(@NotNull OpResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");

        // The held event is cleared before it is ended, so a second finishAlign finds null;
        // success ends it normally, and failure ends it with the result's code and message.
        EventListener event = this.alignEvent;
        if (event != null) {
            this.alignEvent = (EventListener) null;
            if (result.getSuccess()) {
                event.onEnd();
            } else {
                event.onError(result.getCode(), result.getMessage());
            }

        }
    }

    public final void setCameraModel(@Nullable String model) {
        this.cameraModel = StringUtils.orUnknown(model);
    }

    /**
     * Follows the same pattern as startAlign for the unlock_for_click event, which is held
     * separately, so an align event and an unlock event can be open together.
     */
    public final void startUnlock(int pointID) {
        EventListener event = ReportSdk.report(
                "vr",
                "viewpoint_collection",
                "unlock_for_click",
                MapsKt.mapOf(
                        TuplesKt.to("point_idx", Integer.valueOf(pointID)),
                        TuplesKt.to("camera_model", this.cameraModel)
                )
        );
        event.onStart();
        this.unlockEvent = event;
    }

    public final void finishUnlock(@NotNull OpResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");

        EventListener event = this.unlockEvent;
        if (event != null) {
            this.unlockEvent = (EventListener) null;
            if (result.getSuccess()) {
                event.onEnd();
            } else {
                event.onError(result.getCode(), result.getMessage());
            }

        }
    }
}
