// Stand-in for the native media engine's Work (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.model.work;

public class Work {
    public Object algorithmEffectHandlers;
    public Object assets;
    public Object extraDataLoaded;
    public static com.melsatra.insta360.basemedia.log.MediaLogger sLogger;
    public com.melsatra.graphicpath.render.source.Asset createAsset(int p0) { return null; }
    public static com.melsatra.graphicpath.render.source.Asset getAsset(com.melsatra.insta360.basemedia.model.work.Work p0, int p1) { return null; }
    public Object getCameraLensType() { return null; }
    public Object getCameraType() { return null; }
    public Object getExtraDataConfig() { return null; }
    public Object getFileType() { return null; }
    public Object getIdenticalKey(int p0) { return null; }
    public Object getMediaOffset() { return null; }
    public Object getOffset() { return null; }
    public String[] getRawUrls() { return null; }
    public Object getUrlsForPlay() { return null; }
    public boolean isValid() { return false; }
    public Object loadAAANativeBuffer() { return null; }
    public Object loadExtraData(com.melsatra.graphicpath.render.source.Asset p0, Object p1) { return null; }
    public com.melsatra.graphicpath.insmedia.common.IdxTimed mapClipSrcTimeToSegmentSrcTime(double p0) { return null; }
    public Object toAssetIndex(int p0) { return null; }
}
