/*
 * Keeps the list of previously connected cameras, newest first, and persists it to CaptureSettings
 * as JSON. The list is loaded lazily on first access through DeviceListInitializer and then shared
 * by all the static methods; only saveDevice changes it and writes it back.
 */
package com.f101.vrlite.biz.capture.device;

import com.f101.vrlite.biz.capture.bean.CameraDeviceBean;
import com.bravador.components.CaptureSettings;
import com.f101.vrlite.common.core.json.JsonUtils;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 上次连接的相机记录.
 */
public final class SavedDeviceManager {
    public static final SavedDeviceManager INSTANCE = new SavedDeviceManager();

    private SavedDeviceManager() {
    }

    /**
     * Synchronized lazy mode runs the loader at most once even when several threads reach the list
     * first.
     */
    private static final Lazy devices$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeviceListInitializer.INSTANCE);

    private static ArrayList<CameraDeviceBean> getDevices() {
        return (ArrayList) devices$delegate.getValue();
    }

    /**
     * Hands out the backing list itself rather than a copy.
     */
    public static List<CameraDeviceBean> getDeviceList() {
        return getDevices();
    }

    /**
     * 添加/更新相机信息
     */
    public static synchronized void saveDevice(CameraDeviceBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        // Removing an entry equal to bean before inserting at index 0 keeps the most recently
        // saved camera at the front; a null JSON result is stored as an empty string.
        getDevices().remove(bean);
        getDevices().add(0, bean);
        final CaptureSettings captureSettings = CaptureSettings.INSTANCE;
        String jsonStr = JsonUtils.instance.toJson(getDevices());
        if (jsonStr == null) {
            jsonStr = "";
        }

        captureSettings.setDeviceList(jsonStr);
    }

    public static CameraDeviceBean getLatestDevice() {
        return (CameraDeviceBean) CollectionsKt.getOrNull((List) getDevices(), 0);
    }

    public static boolean isDeviceListEmpty() {
        return getDevices().isEmpty();
    }
}
