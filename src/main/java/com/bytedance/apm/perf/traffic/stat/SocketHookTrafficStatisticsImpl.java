package com.bytedance.apm.perf.traffic.stat;

import com.bytedance.monitor.collector.MonitorJni;
import com.bytedance.monitor.collector.NativeMonitorLoader;
import com.bytedance.services.apm.api.EnsureManager;

public class SocketHookTrafficStatisticsImpl implements ITrafficStatistics {

    private long currentFront = 0;
    private long currentBack = 0;
    private boolean isBackground = false;

    @Override
    public void init() {
        updateNetData();
    }

    /**
     * Each fetched value is added to a running counter; when the monitor library is not loaded or the fetch throws,
     * both counters stay unchanged.
     */
    private void updateNetData() {
        if (NativeMonitorLoader.isLoaded()) {
            try {
                long data = MonitorJni.fetchTrafficStats(true);
                if (isBackground) {
                    currentBack+=data;
                } else {
                    currentFront+=data;
                }
            } catch (Exception e) {
                EnsureManager.ensureNotReachHere(e, "apm_traffic");
            }
        }
    }

    @Override
    public long getFrontBytes() {
        // Returns the value as of the last fetch; this getter does not refresh.
        return currentFront;
    }


    @Override
    public long getBackBytes() {
        return currentBack;
    }

    @Override
    public long getMobileFrontBytes() {
        return 0;
    }

    @Override
    public long getMobileBackBytes() {
        return 0;
    }

    @Override
    public long getWifiFrontBytes() {
        return 0;
    }

    @Override
    public long getWifiBackBytes() {
        return 0;
    }

    @Override
    public long getMobileBytes() {
        return 0;
    }

    @Override
    public long getWifiBytes() {
        // Refreshes first so the sum includes traffic since the last fetch.
        updateNetData();
        return currentBack + currentFront;
    }

    @Override
    public long getTotalBytes(){
        // Mobile bytes are always 0, so this equals getWifiBytes().
        return getMobileBytes() + getWifiBytes();
    }

    @Override
    public void onStatusChange(boolean isBackground) {
        // Fetching before the flag is set books the bytes read so far under the old state.
        updateNetData();
        this.isBackground = isBackground;
    }
}
