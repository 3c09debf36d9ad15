/* Stand-in for the TTNet SDK (com.bytedance.ttnet): no registry serves it; requests run on OkHttp 3.14 through the rpc2 stand-in. */
package com.bytedance.ttnet;

/** Told of every finished request: its url, status (or error) and duration. */
public interface MonitorProcessHook {
    void monitorApiOk(long durationMs, String url, int status);

    void monitorApiError(long durationMs, String url, Throwable error);
}
