/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.log;

/** Returns true to consume a log line or error before Logger prints it. */
public interface LogInterceptor {
    boolean onInterceptLog(String tag, CharSequence msg, LogLevel level);

    boolean onInterceptError(Throwable err, boolean start);
}
