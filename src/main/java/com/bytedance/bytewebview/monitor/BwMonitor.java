/*
 * Static facade that forwards status and event reports and service-enabled queries to one
 * MonitorCallback delegate, which ByteWebViewManager sets to the SdkMonitorClient instance during
 * init. With no delegate, reports are dropped and isServiceEnabled returns false.
 */
package com.bytedance.bytewebview.monitor;

import org.json.JSONObject;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.manager.ByteWebViewManager;

/**
 * Monitor util for ByteWebView.
 */
public class BwMonitor {
    
    private static MonitorCallback delegate;

    public static void setDelegate(MonitorCallback delegate) {
        BwMonitor.delegate = delegate;
    }

    public static void reportStatusAndDuration(String serviceName, int status, JSONObject category, JSONObject logExtra) {
        // Reports are debug-logged only after the manager's monitor is ready; forwarding to the
        // delegate does not depend on that.
        if (ByteWebViewManager.getInstance().isReady()) {
            BwLogger.debug("bw_BwMonitor", "monitorStatusAndDuration: serviceName = " + serviceName
                    + ", status = " + status + ", category = " + category + ", logExtra = " + logExtra);
        }
        if (delegate != null) {
            delegate.onStatusReport(serviceName, status, category, logExtra);
        }
    }

    public static void reportEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra) {
        if (ByteWebViewManager.getInstance().isReady()) {
            BwLogger.debug("bw_BwMonitor", "monitorEvent: serviceName = " + serviceName
                    + ", category = " + category + ", metric = " + metric + ", logExtra = " + logExtra);
        }

        if (delegate != null) {
            delegate.onEventReport(serviceName, category, metric, logExtra);
        }
    }

    public static boolean isServiceEnabled(String serviceName) {
        // False while no delegate is set, so services count as off before init.
        return (delegate != null && delegate.isServiceEnabled(serviceName));
    }
}
