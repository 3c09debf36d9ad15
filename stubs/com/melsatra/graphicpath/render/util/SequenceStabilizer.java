// Stand-in for the native media engine's SequenceStabilizer (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.util;

public class SequenceStabilizer {
    public Object setGyroFilterRenderFovAdjust2(double p0, double p1, double p2, double p3, double p4, double p5) { return null; }
    public void setStabType(int p0) {}
    /**
     * A change to the stabilizer's dynamic configuration: a null field (or array) means "keep the
     * current value".
     */
    public static class DynamicConfigParam {
        public Double sphereRadius;
        public Double distance;
        public Double camVerticalFovRad;
        public Double heightWidthRatio;
        public String offset;
        public Integer stabType;
        public Integer offlineType;
        public Integer onlineType;
        public Boolean enableNightMode;
        public int[] segmentIndex;
        public double[] segmentSrcTimeMs;
        public Double autoFovRange;
    }
}
