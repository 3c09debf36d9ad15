// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/**
 * "x.getDeviceStats". CPU usage is sampled off the calling thread by CpuUsageSampler from /proc;
 * DeviceStatsReporter answers.
 */
public final class GetDeviceStatsMethod extends AbsXGetDeviceStatsMethodIDL {
    private static final float MB = 1024f * 1024f;
    private volatile float cpuUsage = -1f;

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        if (bridgeContext.getOwnerActivity() == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        DeviceStatsReporter reporter = new DeviceStatsReporter(this, callback, bridgeContext, (XGetDeviceStatsParamModel) param);
        CpuUsageSampler sampler = new CpuUsageSampler(this, reporter);
        HostDependProvider.INSTANCE.getThreadPoolExecutor(bridgeContext).execute(sampler::invoke);
    }

    /** utime + stime of this process, in clock ticks; -1 when unreadable. */
    static long getProcessCpuTime(GetDeviceStatsMethod method) {
        String[] fields = readFields("/proc/self/stat");
        if (fields == null || fields.length < 15) {
            return -1L;
        }
        try {
            return Long.parseLong(fields[13]) + Long.parseLong(fields[14]);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /** All CPU time of the device, in clock ticks; -1 when unreadable. */
    static long getTotalCpuTime(GetDeviceStatsMethod method) {
        String[] fields = readFields("/proc/stat");
        if (fields == null || fields.length < 2 || !"cpu".equals(fields[0])) {
            return -1L;
        }
        long total = 0;
        try {
            for (int i = 1; i < fields.length; i++) {
                total += Long.parseLong(fields[i]);
            }
        } catch (NumberFormatException e) {
            return -1L;
        }
        return total;
    }

    private static String[] readFields(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? null : line.trim().split("\\s+");
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    static void setCpuUsage(GetDeviceStatsMethod method, float usage) {
        method.cpuUsage = usage;
    }

    static float getCpuUsage(GetDeviceStatsMethod method) {
        return method.cpuUsage;
    }

    static MemorySnapshot readMemorySnapshot(GetDeviceStatsMethod method, Context context, XGetDeviceStatsParamModel model) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        Runtime runtime = Runtime.getRuntime();
        return new MemorySnapshot(info.totalMem / MB, (runtime.totalMemory() - runtime.freeMemory()) / MB,
                info.availMem / MB, runtime.maxMemory() / MB);
    }

    /** The battery's temperature in degrees Celsius; -1 when unknown. */
    static float readTemperature(GetDeviceStatsMethod method, Context context) {
        Intent battery = context == null ? null : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int tenths = battery == null ? -10 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -10);
        return tenths / 10f;
    }

    static final class MemorySnapshot {
        private final float memoryAll;
        private final float memoryUse;
        private final float memoryRest;
        private final float memoryLimit;

        MemorySnapshot(float memoryAll, float memoryUse, float memoryRest, float memoryLimit) {
            this.memoryAll = memoryAll;
            this.memoryUse = memoryUse;
            this.memoryRest = memoryRest;
            this.memoryLimit = memoryLimit;
        }

        float getMemoryAll() {
            return memoryAll;
        }

        float getMemoryUse() {
            return memoryUse;
        }

        float getMemoryRest() {
            return memoryRest;
        }

        float getMemoryLimit() {
            return memoryLimit;
        }
    }
}
