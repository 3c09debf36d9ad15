// Stand-in for the APM SDK's traffic statistics interface (front/back and mobile/wifi byte totals).
package com.bytedance.apm.perf.traffic.stat;

public interface ITrafficStatistics {
    void init();

    long getFrontBytes();

    long getBackBytes();

    long getMobileFrontBytes();

    long getMobileBackBytes();

    long getWifiFrontBytes();

    long getWifiBackBytes();

    long getMobileBytes();

    long getWifiBytes();

    long getTotalBytes();

    void onStatusChange(boolean isBackground);
}
