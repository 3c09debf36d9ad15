// Stand-in for the native media engine's ClipRenderInfo (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.previewer;

public class ClipRenderInfo {
    public int getModelType() { return 0; }
    public Object getMultiViewInfo() { return null; }
    public Object getOffset() { return null; }
    public Object getOffset2() { return null; }
    public Object getOffset3() { return null; }
    public Object getStabilizer() { return null; }
    public Object getStabilizingType() { return null; }
    public void setContentMode(int p0) {}
    public void setFilterInfos(com.melsatra.arvbmg.previewer.ClipRenderInfo.FilterInfo[] p0) {}
    public void setHwAccelFlags(int p0) {}
    public void setImageLayout(int p0) {}
    public void setModelType(int p0) {}
    public void setOffset(Object p0) {}
    public void setOffset2(Object p0) {}
    public void setOffset3(Object p0) {}
    public static enum DynamicStitchType {
        IMAGE, OFF, TEMPLATE, VIDEO;
    }
    public static class FilterInfo {
        public Object getFilterName() { return null; }
        public void setFilterName(String p0) {}
        public void setFilterParams(java.util.HashMap<String,Object> p0) {}
    }
    public static class LogoInfo {
    }
    public static class MultiViewInfo {
        public static class SkyMirrorInfo {
        }
    }
    public static class PlaneVisibleRect {
        public float mRectBottom;
        public float mRectLeft;
        public float mRectRight;
        public float mRectTop;
    }
}
