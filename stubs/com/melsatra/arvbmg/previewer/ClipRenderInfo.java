// Stand-in for the native media engine's ClipRenderInfo (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run; it keeps the model
// type and offsets it is given.
package com.melsatra.arvbmg.previewer;

public class ClipRenderInfo {
    private int modelType;
    private Object offset, offset2, offset3;
    public int getModelType() { return modelType; }
    public Object getMultiViewInfo() { return null; }
    public Object getOffset() { return offset; }
    public Object getOffset2() { return offset2; }
    public Object getOffset3() { return offset3; }
    public Object getStabilizer() { return null; }
    public Object getStabilizingType() { return null; }
    public void setContentMode(int p0) {}
    public void setFilterInfos(com.melsatra.arvbmg.previewer.ClipRenderInfo.FilterInfo[] p0) {}
    public void setHwAccelFlags(int p0) {}
    public void setImageLayout(int p0) {}
    public void setModelType(int p0) { modelType = p0; }
    public void setOffset(Object p0) { offset = p0; }
    public void setOffset2(Object p0) { offset2 = p0; }
    public void setOffset3(Object p0) { offset3 = p0; }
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
