// Stand-in for the native media engine's IVideoParams (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.ui.player.video;

public class IVideoParams {
    public void cancelStabilizer() {}
    public boolean containsBgmData() { return false; }
    public int getAudioMode() { return 0; }
    public long getBgmDuration() { return 0; }
    public double getBgmOffset() { return 0; }
    public String getBgmUrl() { return null; }
    public double getBgmWeight() { return 0; }
    public String getCacheCutSceneVideoPath() { return null; }
    public int[] getConstraintRatio() { return new int[]{2, 1}; }
    public double getDurationInMs() { return 0; }
    public long[] getExtraInfoPos() { return null; }
    public com.melsatra.insta360.basemedia.model.FileType getFileType() { return null; }
    public double getFps() { return 30; }
    public int getHeightOrigin() { return 0; }
    public int getHeightOriginForPlay() { return 0; }
    public Object getInnerWork() { return null; }
    public int getRotateDegree() { return 0; }
    public float getSourceVolume() { return 1; }
    public double getSpeedFactor() { return 1; }
    public java.util.List<app.player.speed.SpeedSection> getSpeedSectionList() { return null; }
    public Object getStabilizerExposureTimeOffsetMs() { return null; }
    public Object getStabilizerWrapper() { return null; }
    public double getTrimEnd() { return 0; }
    public double getTrimStart() { return 0; }
    public String[] getUrlsForPlay() { return new String[0]; }
    public int getWidthOrigin() { return 0; }
    public int getWidthOriginForPlay() { return 0; }
    public boolean isHasAudio() { return false; }
    public boolean isMotionBlur() { return false; }
    public boolean isRotateEnabled() { return false; }
    public Object isSelfie() { return null; }
    public boolean isStabilizerLoaded() { return false; }
    public boolean isValid() { return false; }
    public boolean isVideo() { return false; }
    public void setStabilizerWrapper(Object p0) {}
}
