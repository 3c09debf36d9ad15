// Stand-in for the native media engine's SequenceStabilizer (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.util;

public class SequenceStabilizer {
    public Object setGyroFilterRenderFovAdjust2(double p0, double p1, double p2, double p3, double p4, double p5) { return null; }
    public void setStabType(int p0) {}
    public static class DynamicConfigParam {
        public Object autoFovRange;
        public Object camVerticalFovRad;
        public Object distance;
        public Object enableNightMode;
        public int heightWidthRatio;
        public Object offlineType;
        public Object offset;
        public Object onlineType;
        public Object segmentIndex;
        public Object segmentSrcTimeMs;
        public Object sphereRadius;
        public Object stabType;
    }
}
