/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2;

/** Timestamps (SystemClock.uptimeMillis) of one service method's stages. */
public final class RequestMetrics {
    public long createStartMs;
    public long createEndMs;
    public long toRequestStartMs;
    public long toRequestEndMs;
    public long executeStartMs;
    public long executeEndMs;
    public int tagValue;
}
