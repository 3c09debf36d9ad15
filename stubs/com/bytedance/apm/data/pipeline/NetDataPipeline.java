// Stand-in for the APM SDK's network data pipeline settings: network monitor v2, base-API sampling,
// SLA reporting and the hooked net sample switch (set from the APM's remote settings).
package com.bytedance.apm.data.pipeline;

public final class NetDataPipeline {
    private static final NetDataPipeline INSTANCE = new NetDataPipeline();
    private volatile boolean netWorkV2;
    private volatile boolean enableBaseApiAll;
    private volatile boolean enableHookNetSample;
    private volatile int reportSLA;

    private NetDataPipeline() {
    }

    public static NetDataPipeline getInstance() {
        return INSTANCE;
    }

    public boolean isNetWorkV2() {
        return netWorkV2;
    }

    public boolean isEnableBaseApiAll() {
        return enableBaseApiAll;
    }

    public boolean isEnableHookNetSample() {
        return enableHookNetSample;
    }

    public int getReportSLA() {
        return reportSLA;
    }

    public void setConfig(boolean netWorkV2, boolean enableBaseApiAll, boolean enableHookNetSample, int reportSLA) {
        this.netWorkV2 = netWorkV2;
        this.enableBaseApiAll = enableBaseApiAll;
        this.enableHookNetSample = enableHookNetSample;
        this.reportSLA = reportSLA;
    }
}
