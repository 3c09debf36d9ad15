/*
 * Keeps two process-wide switches, debug mode and file output, in static fields, and can persist
 * each one as the presence of a marker file in the monitor_data_switch directory. init reads those
 * markers back and turns on each switch whose file exists; it never turns a switch off. The
 * setters change the switch in memory and, when asked to persist, create or delete the matching
 * file using the application held by HybridMultiMonitor. Turning debug on also enables
 * MonitorManager.
 */
package com.bytedance.android.monitorV2.debug;

import android.app.Application;

import com.bytedance.android.monitorV2.HybridMultiMonitor;
import com.bytedance.android.monitorV2.log.MonitorManager;
import com.bytedance.android.monitorV2.exception.ExceptionReporter;
import com.bytedance.android.monitorV2.util.FileUtils;

import java.io.File;

public class DebugSwitch {

    private static boolean debugEnabled;
    private static boolean outputFileEnabled;

    public static void init(Application application) {
        if (application != null) {
            try {
                // Any failure while finding or checking the files goes to ExceptionReporter
                // instead of propagating, so startup goes on with the switches as they were.
                File baseDir = FileUtils.getDir(application, "monitor_data_switch");
                File debugFile = new File(baseDir, "is_debug");
                if (debugFile.isFile() && debugFile.exists()) {
                    // Uses the non-persisting overload, so reading a marker does not write it
                    // again.
                    setDebugEnabled(true);
                }
                File outputFile = new File(baseDir, "is_output_file");
                if (outputFile.isFile() && outputFile.exists()) {
                    setOutputFileEnabled(true);
                }
            } catch (Throwable throwable) {
                ExceptionReporter.reportException(throwable);
            }
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        setDebugEnabled(enabled, false);
    }

    public static void setDebugEnabled(boolean enabled, boolean persist) {
        debugEnabled = enabled;
        // With no registered application, persist is ignored and only the in-memory switch
        // changes.
        Application application = HybridMultiMonitor.getInstance().getApplication();
        if (persist && application != null) {
            File baseDir = FileUtils.getDir(application, "monitor_data_switch");
            File debugFile = new File(baseDir, "is_debug");
            if (enabled) {
                FileUtils.createFile(debugFile);
            } else {
                FileUtils.deleteFile(debugFile);
            }
        }
        // Only enabling reaches MonitorManager; setting debug to false leaves MonitorManager as it
        // was.
        if (enabled) {
            MonitorManager.setEnabled(true);
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setOutputFileEnabled(boolean enabled) {
        setOutputFileEnabled(enabled, false);
    }

    public static void setOutputFileEnabled(boolean enabled, boolean persist) {
        outputFileEnabled = enabled;
        Application application = HybridMultiMonitor.getInstance().getApplication();
        if (persist && application != null) {
            File baseDir = FileUtils.getDir(application, "monitor_data_switch");
            File outputFile = new File(baseDir, "is_output_file");
            if (enabled) {
                FileUtils.createFile(outputFile);
            } else {
                FileUtils.deleteFile(outputFile);
            }
        }
    }

    public static boolean isOutputFileEnabled() {
        return outputFileEnabled;
    }
}
