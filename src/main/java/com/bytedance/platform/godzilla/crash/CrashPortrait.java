/*
 * Mutable holder describing one crash: its process, thread, throwing class and method, throwable
 * type and message, and the app and OS versions.
 */
package com.bytedance.platform.godzilla.crash;

public class CrashPortrait {

    public String processName;
    public String className;
    public String methodName;
    public String threadName;
    public String appVersion;
    public int updateVersion;
    public String detailMessage;
    public String throwableClassName;
    public int osVersion;


    @Override
    public String toString() {
        // The text labels className as clazzName, so anything that parses this output must expect
        // that key.
        return "CrashPortrait{" +
                "processName='" + processName + '\'' +
                ", clazzName='" + className + '\'' +
                ", methodName='" + methodName + '\'' +
                ", threadName='" + threadName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", updateVersion=" + updateVersion +
                ", detailMessage='" + detailMessage + '\'' +
                ", throwableClassName='" + throwableClassName + '\'' +
                ", osVersion=" + osVersion +
                '}';
    }
}
