/*
 * Reports one camera connection attempt as a single SDK event, created in the constructor with the
 * camera's brand, that receives the Wi-Fi switch step, the device connect step and the final
 * error. An InitTracker fed by markInit, recordInitFailure and markInitSuccess supplies the
 * initialization fields that reportConnectResult attaches, so those calls must come before it.
 * uploadCameraInfo passes the camera, tracker and event to a block run on the IO dispatcher in
 * GlobalScope.
 */
package com.f101.vrlite.biz.depend.camera.quality;

import com.f101.vrlite.base.components.AsyncHelper;
import com.f101.vrlite.biz.depend.camera.info.InitTracker;
import com.f101.vrlite.biz.depend.camera.util.StringUtils;
import com.bravador.components.base.api.PanoramaCamera;
import com.bravador.components.base.network.NetworkUtils;
import com.d.report.ReportSdk;
import com.d.report.callback.EventListener;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

/**
 * 连接相机时的统计工具
 */
public final class CameraConnectReporter {

    private static final Companion Companion = new Companion(null);
    private final PanoramaCamera camera;
    private final EventListener eventTracker;
    private final InitTracker initTracker;

    public CameraConnectReporter(PanoramaCamera camera) {
        Intrinsics.checkParameterIsNotNull(camera, "camera");
        this.camera = camera;
        this.eventTracker = ReportSdk.report("vr", "viewpoint_collection", "panorama_camera_connect",
                MapsKt.mapOf(
                        TuplesKt.to("camera_brand", this.camera.getCameraType().getBizBrand())
                )
        );
        this.initTracker = new InitTracker();
    }

    /**
     * These static accessors expose the private fields to code outside the class.
     */
    public static final EventListener access$getEventTracker$p(CameraConnectReporter reporter) {
        return reporter.eventTracker;
    }

    public static final PanoramaCamera access$getCamera$p(CameraConnectReporter reporter) {
        return reporter.camera;
    }

    public static final InitTracker access$getInitTracker$p(CameraConnectReporter reporter) {
        return reporter.initTracker;
    }

    /**
     * 链接相机开始（切换wifi）
     */
    public final void startAutoConnect() {
        eventTracker.onEvent("auto_connect_wifi");
    }

    /**
     * 链接相机结束（切换wifi）
     */
    public final void reportAutoConnect(boolean result, String errMsg) {
        // On success the step is logged with the current Wi-Fi SSID; on failure the step error and
        // the whole event's error both use the fixed code -100 and the message, with null or empty
        // shown as unknown.
        if (result) {
            eventTracker.onEventWithParams("auto_connect_wifi", MapsKt.mapOf(
                    TuplesKt.to("ssid", StringUtils.orUnknown(NetworkUtils.INSTANCE.getWifiSsid()))
            ));
        } else {
            eventTracker.onEventError("auto_connect_wifi", -100, StringUtils.orUnknown(errMsg));
            reportFailure(-100, StringUtils.orUnknown(errMsg));
        }
    }

    /**
     * 连接相机开始（建立设备间连接）
     */
    public final void startConnect() {
        eventTracker.onEvent("connect_camera");
    }

    /**
     * 连接相机结束（建立设备间连接）
     */
    public final void reportConnectResult(int resultCode, String errMsg) {
        // LinkedHashMap keeps the parameters in insertion order; init_duration is 0 when markInit
        // was never called, and has_init and is_init_success are sent as 1 or 0.
        Map<String, Object> paramsMap = new LinkedHashMap<>();
        paramsMap.put("ssid", StringUtils.orUnknown(NetworkUtils.INSTANCE.getWifiSsid()));
        paramsMap.put("has_init", initTracker.getHasInit() ? 1 : 0);
        paramsMap.put("init_duration", initTracker.getInitDuration());
        paramsMap.put("is_init_success", initTracker.getInitSuccess() ? 1 : 0);
        paramsMap.put("init_fail_code", initTracker.getFailCode());
        paramsMap.put("init_fail_msg", initTracker.getFailMsg());
        // The connect_camera step is written as an event error with resultCode, and the whole
        // event is then ended through onError with the same code and message.
        eventTracker.onEventErrorWithParams("connect_camera", resultCode, StringUtils.orUnknown(errMsg), paramsMap);
        reportFailure(resultCode, StringUtils.orUnknown(errMsg));
    }

    public final void uploadCameraInfo() {
        // GlobalScope ties the launched block to no lifecycle, and it reads the tracker while
        // other calls may still update it; the volatile fields make each value it reads the latest
        // written.
        AsyncHelper.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), (Function2) ConnectCameraReportTaskKt.connectCameraReportBlock(this.camera, this.initTracker, this.eventTracker));
    }

    /**
     * 标记已经进行了初始化操作
     */
    public final void markInit() {
        // Stores the elapsedRealtime time from which the init duration is measured.
        this.initTracker.markInit();
    }

    public final void recordInitFailure(int code, String errMsg) {
        this.initTracker.recordFailure(code, errMsg);
    }

    public final void markInitSuccess() {
        this.initTracker.markInitSuccess();
    }

    /**
     * Applying orUnknown to text that is already normalized returns it unchanged.
     */
    private final void reportFailure(int code, String errMsg) {
        eventTracker.onError(code, StringUtils.orUnknown(errMsg));
    }

    public final void endConnect(){
        eventTracker.onStart();
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructor_marker) {
            this();
        }
    }
}
