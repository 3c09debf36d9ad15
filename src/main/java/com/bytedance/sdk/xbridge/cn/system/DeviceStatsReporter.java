/*
 * Completes a device-stats bridge call once a CPU figure is known. invoke unboxes the CPU value,
 * and reportStats builds the result model, fills it with memory figures, CPU usage and
 * temperature, and reports it as a success. Memory and temperature come from static readers on
 * GetDeviceStatsMethod, given the bridge context's owner activity and the call's param model.
 */
package com.bytedance.sdk.xbridge.cn.system;


import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class DeviceStatsReporter extends Lambda implements Function1 {

    final GetDeviceStatsMethod monitor;

    final CompletionBlock block;

    final BridgeContext bridgeContext;

    final AbsXGetDeviceStatsMethodIDL.XGetDeviceStatsParamModel model;

    DeviceStatsReporter(GetDeviceStatsMethod monitor, CompletionBlock completionBlock, BridgeContext bridgeContext, AbsXGetDeviceStatsMethodIDL.XGetDeviceStatsParamModel model) {
        super(1);
        this.monitor = monitor;
        this.block = completionBlock;
        this.bridgeContext = bridgeContext;
        this.model = model;
    }

    @Override
    public Object invoke(Object obj) {
        // Any boxed number is accepted; a non-numeric argument throws ClassCastException.
        reportStats(((Number) obj).floatValue());
        return Unit.INSTANCE;
    }

    public final void reportStats(float cpuUsage) {
        CompletionBlock completionBlock = this.block;
        // ModelFactory builds an instance of the result interface, which is then filled through
        // its setters.
        XBaseModel resultModel = ModelFactory.createModel(Reflection.getOrCreateKotlinClass(AbsXGetDeviceStatsMethodIDL.XGetDeviceStatsResultModel.class));
        AbsXGetDeviceStatsMethodIDL.XGetDeviceStatsResultModel result = (AbsXGetDeviceStatsMethodIDL.XGetDeviceStatsResultModel) resultModel;
        // A single snapshot supplies all four memory fields, so they come from the same reading.
        GetDeviceStatsMethod.MemorySnapshot snapshot = GetDeviceStatsMethod.readMemorySnapshot(this.monitor, this.bridgeContext.getOwnerActivity(), this.model);
        result.setMemory_all(Float.valueOf(snapshot.getMemoryAll()));
        result.setMemory_use(Float.valueOf(snapshot.getMemoryUse()));
        result.setMemory_rest(Float.valueOf(snapshot.getMemoryRest()));
        result.setMemory_limit(Float.valueOf(snapshot.getMemoryLimit()));
        // CPU usage is stored as received, so a -1 from a failed sample passes through unchanged;
        // the temperature is read only when the flag is exactly true, so a null flag also yields
        // -2.
        result.setCpu_usage(Float.valueOf(cpuUsage));
        // -2 marks a temperature that was not requested
        result.setTemperature(Float.valueOf(Intrinsics.areEqual((Object) this.model.getTemperature(), (Object) true) ? GetDeviceStatsMethod.readTemperature(this.monitor, this.bridgeContext.getOwnerActivity()) : -2.0f));
        // Sends the filled model as a success through the completion block captured at
        // construction.
        CompletionBlock.Companion.onSuccess(completionBlock, (XBaseResultModel) resultModel, null, 2, null);
    }
}
