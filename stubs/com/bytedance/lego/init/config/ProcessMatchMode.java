package com.bytedance.lego.init.config;

/** Stand-in for the lego init scheduler SDK: how a task's process names match the running process. */
public enum ProcessMatchMode {
    EQUAL, ENDWITH, CONTAIN
}
