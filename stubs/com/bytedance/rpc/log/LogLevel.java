/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.log;

/** Log levels in rising order; NONE turns logging off. */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, NONE;

    public boolean log() {
        return this != NONE;
    }
}
