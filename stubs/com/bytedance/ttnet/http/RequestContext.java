/* Stand-in for the TTNet SDK (com.bytedance.ttnet): no registry serves it; requests run on OkHttp 3.14 through the rpc2 stand-in. */
package com.bytedance.ttnet.http;

/**
 * Per-request timeouts in ms, passed as a service method's @ExtraInfo argument (stand-in name:
 * com.bytedance.ttnet.d.f_2; c, d, e = timeout_connect, timeout_read, timeout_write). The largest
 * positive one applies to the request.
 */
public class RequestContext {
    public long timeout_connect;
    public long timeout_read;
    public long timeout_write;
}
