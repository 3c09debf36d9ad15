// Stand-in for the media engine's BgmClipBuildConfig: one background-music clip of a project (its
// source url, source range, place on the media timeline, volume and fades).
package com.melsatra.graphicpath.insmedia.previewer2;

public class BgmClipBuildConfig {
    public String id;
    public String url;
    public double startSrcTimeMs;
    public double endSrcTimeMs;
    public double positionInMediaTimeMs;
    public double totalSrcDurationMs;
    public double volume = 1.0;
    public double afadeInDurationMs;
    public double afadeOutDurationMs;

    public BgmClipBuildConfig(String id, String url, double startSrcTimeMs, double endSrcTimeMs, double positionInMediaTimeMs) {
        this.id = id;
        this.url = url;
        this.startSrcTimeMs = startSrcTimeMs;
        this.endSrcTimeMs = endSrcTimeMs;
        this.positionInMediaTimeMs = positionInMediaTimeMs;
        this.totalSrcDurationMs = endSrcTimeMs - startSrcTimeMs;
    }
}
