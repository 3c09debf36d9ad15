// Stand-in for the native media engine's IImageParams (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.ui.player.image;

public class IImageParams {
    public void cancelStabilizer() {}
    public Object getCacheTemplateBlenderRootPath() { return null; }
    public Object getCameraType() { return null; }
    public String getExifMetadata(String p0) { return null; }
    public com.melsatra.insta360.basemedia.model.FileType getFileType() { return null; }
    public String getName() { return null; }
    public Object getStabType() { return null; }
    public Object getUrlForParse() { return null; }
    public String getUrlsForPlay() { return null; }
}
