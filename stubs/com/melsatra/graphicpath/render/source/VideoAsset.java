// Stand-in for the native media engine's VideoAsset (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.source;

public class VideoAsset {
    public VideoAsset() {}
    public VideoAsset(String p0, String p1) {}
    public VideoAsset(String p0, String p1, long p2) {}
    public com.melsatra.graphicpath.render.source.MetadataValue getExtraMetadata(String p0) { return null; }
    public boolean hasMetadata(String p0) { return false; }
    public boolean parse() { return false; }
    public boolean parse(int p0) { return false; }
    public void save() {}
    public double videoDurationS() { return 0; }
}
