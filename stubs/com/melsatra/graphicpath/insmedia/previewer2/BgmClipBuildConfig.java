// Stand-in for the native media engine's BgmClipBuildConfig (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.insmedia.previewer2;

public class BgmClipBuildConfig {
    public Object afadeInDurationMs;
    public Object afadeOutDurationMs;
    public Object endSrcTimeMs;
    public Object positionInMediaTimeMs;
    public Object startSrcTimeMs;
    public Object totalSrcDurationMs;
    public Object url;
    public Object volume;
    public BgmClipBuildConfig() {}
    public BgmClipBuildConfig(Object p0, Object p1, Object p2, Object p3, Object p4) {}
}
