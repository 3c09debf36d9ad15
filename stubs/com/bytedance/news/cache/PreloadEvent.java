// Stands for the preload cache SDK's preload event (no registry serves it): network type, byte
// count, URL and tag of one cached write.
package com.bytedance.news.cache;

public class PreloadEvent {
    public final int networkType;
    public final long length;
    public final String url;
    public final String tag;

    PreloadEvent(int networkType, long length, String url, String tag) {
        this.networkType = networkType;
        this.length = length;
        this.url = url;
        this.tag = tag;
    }
}
