// Stand-in for the native media engine's MultiViewRectInfo (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.previewer;

public class MultiViewRectInfo {
    public MultiViewRectInfo() {}
    public MultiViewRectInfo(Rect p0, Rect p1, int p2, boolean p3, float p4) {}
    public MultiViewRectInfo(Rect p0, Rect p1, int p2, boolean p3) {}
    public static class Rect {
        public Object clipPartIndex;
        public Object mHeight;
        public Object mWidth;
        public Object mX;
        public Object mY;
    }
}
