package com.bytedance.lego.init.config;

import android.app.Application;

/** Stand-in for the lego init scheduler SDK: what the app tells the scheduler about its process. */
public class InitConfig {
    private final Application application;
    private final String processName;
    private final boolean mainProcess;
    private final boolean debug;
    private final ProcessMatchMode processMatchMode;

    public InitConfig(Application application, String processName, boolean mainProcess, boolean debug, ProcessMatchMode processMatchMode) {
        this.application = application;
        this.processName = processName;
        this.mainProcess = mainProcess;
        this.debug = debug;
        this.processMatchMode = processMatchMode;
    }

    public Application getApplication() {
        return application;
    }

    public String getProcessName() {
        return processName;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public boolean isDebug() {
        return debug;
    }

    public ProcessMatchMode getProcessMatchMode() {
        return processMatchMode;
    }
}
