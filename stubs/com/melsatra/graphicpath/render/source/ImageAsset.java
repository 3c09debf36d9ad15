// Stand-in for the native media engine's ImageAsset (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.source;

public class ImageAsset {
    public ImageAsset() {}
    public ImageAsset(String p0, String p1) {}
    public ImageAsset(String p0) {}
    public void appendNewExtraInfo(int p0) {}
    public com.melsatra.insbase.nativeref.NativeBuffer copyRawGyroData() { return null; }
    public com.melsatra.graphicpath.render.source.MetadataValue getExtraMetadata(String p0) { return null; }
    public Object getHeight() { return null; }
    public String getOffset() { return null; }
    public int getWidth() { return 0; }
    public boolean hasMetadata(String p0) { return false; }
    public boolean parse() { return false; }
    public boolean parse(int p0) { return false; }
    public void save() {}
    public void setExifMetadata(String p0, Object p1) {}
    public void setExifMetadata(String p0, String p1) {}
    public void setXmpMetadata(String p0, String p1) {}
    public void writeFrame(int p0, int p1, com.melsatra.insbase.nativeref.NativeBuffer p2) {}
}
