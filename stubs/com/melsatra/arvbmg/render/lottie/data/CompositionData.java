// Stand-in for the native media engine's CompositionData (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.lottie.data;

public class CompositionData {
    public boolean containsEffectData() { return false; }
    public boolean containsMaskData() { return false; }
    public boolean containsTransformData() { return false; }
    public com.melsatra.arvbmg.render.lottie.data.FloatBezierData getEffectGaussianBlurriness(int p0, float p1) { return null; }
    public com.melsatra.arvbmg.render.lottie.data.IntBezierData getEffectGaussianDimensions(int p0, float p1) { return null; }
    public com.melsatra.arvbmg.render.lottie.data.FloatBezierData getEffectRadialAmount(int p0, float p1) { return null; }
    public com.melsatra.arvbmg.render.lottie.data.bezierdata.PointBezierData getEffectRadialCenter(int p0, float p1) { return null; }
    public com.melsatra.arvbmg.render.lottie.data.IntBezierData getEffectRadialType(int p0, float p1) { return null; }
    public Object getMaskOpacity(int p0, float p1) { return null; }
    public Object getMaskShape(int p0, float p1) { return null; }
    public com.melsatra.arvbmg.render.lottie.data.FloatBezierData getTransformOpacityByProgress(int p0, float p1) { return null; }
    public com.melsatra.arvbmg.render.lottie.data.bezierdata.PointBezierData getTransformPositionByProgress(int p0, float p1) { return null; }
    public com.melsatra.arvbmg.render.lottie.data.FloatBezierData getTransformRotationByProgress(int p0, float p1) { return null; }
    public com.melsatra.arvbmg.render.lottie.data.bezierdata.ScaleBezierData getTransformScaleByProgress(int p0, float p1) { return null; }
}
