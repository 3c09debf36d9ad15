// Stand-in for the native media engine's BMGSequenceStabilizer (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.gyro;

public class BMGSequenceStabilizer {
    public void loadData() {}
    public static com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer resolveSequenceStabilizer(com.melsatra.graphicpath.render.source.ImageAsset p0, com.melsatra.arvbmg.render.gyro.ResolveGyroOptions p1) { return null; }
}
