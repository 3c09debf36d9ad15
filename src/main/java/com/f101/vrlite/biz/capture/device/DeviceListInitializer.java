/*
 * Builds the starting list of saved camera devices by parsing the JSON string kept in
 * CaptureSettings into CameraDeviceBean entries; SavedDeviceManager hands the shared INSTANCE to a
 * lazy holder, whose single call to invoke runs loadDevices.
 */
package com.f101.vrlite.biz.capture.device;

import com.f101.vrlite.biz.capture.bean.CameraDeviceBean;
import com.bravador.components.CaptureSettings;
import com.f101.vrlite.common.core.json.JsonUtils;
import com.ss.android.agilelogger.ALog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;

final class DeviceListInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final DeviceListInitializer INSTANCE = new DeviceListInitializer();

    DeviceListInitializer() {
        super(0);
    }

    /**
     * Returns a new mutable list; any failure while reading, parsing or copying the stored entries
     * is logged and leaves the list empty instead of propagating.
     */
    public final ArrayList<CameraDeviceBean> loadDevices() {
        ArrayList<CameraDeviceBean> result = new ArrayList<>();

        try {
            final CameraDeviceBean[] beans = JsonUtils.instance.fromJson(CaptureSettings.INSTANCE.getDeviceList(), CameraDeviceBean[].class);
            CollectionsKt.addAll((Collection) result, beans);
        } catch (Throwable e) {
            ALog.e("SavedDeviceManager", "list init err: " + e);
        }

        return result;
    }

    @Override
    public Object invoke() {
        return this.loadDevices();
    }
}
