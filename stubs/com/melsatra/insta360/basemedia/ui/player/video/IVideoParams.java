// Stand-in for the native media engine's IVideoParams (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.ui.player.video;

public class IVideoParams {
    public void cancelStabilizer() {}
    public boolean containsBgmData() { return false; }
    public Object getAudioMode() { return null; }
    public Object getBgmDuration() { return null; }
    public Object getBgmOffset() { return null; }
    public Object getBgmUrl() { return null; }
    public Object getBgmWeight() { return null; }
    public Object getCacheCutSceneVideoPath() { return null; }
    public Object getConstraintRatio() { return null; }
    public double getDurationInMs() { return 0; }
    public Object getExtraInfoPos() { return null; }
    public com.melsatra.insta360.basemedia.model.FileType getFileType() { return null; }
    public double getFps() { return 30; }
    public Object getHeightOrigin() { return null; }
    public int getHeightOriginForPlay() { return 0; }
    public Object getInnerWork() { return null; }
    public int getRotateDegree() { return 0; }
    public Object getSourceVolume() { return null; }
    public Object getSpeedFactor() { return null; }
    public java.util.List<app.player.speed.SpeedSection> getSpeedSectionList() { return null; }
    public Object getStabilizerExposureTimeOffsetMs() { return null; }
    public Object getStabilizerWrapper() { return null; }
    public double getTrimEnd() { return 0; }
    public double getTrimStart() { return 0; }
    public String[] getUrlsForPlay() { return new String[0]; }
    public Object getWidthOrigin() { return null; }
    public int getWidthOriginForPlay() { return 0; }
    public Object isHasAudio() { return null; }
    public boolean isMotionBlur() { return false; }
    public boolean isRotateEnabled() { return false; }
    public Object isSelfie() { return null; }
    public boolean isStabilizerLoaded() { return false; }
    public Object isValid() { return null; }
    public boolean isVideo() { return false; }
    public void setStabilizerWrapper(Object p0) {}
}
