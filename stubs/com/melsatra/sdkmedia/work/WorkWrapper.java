// Stand-in for the native media engine's WorkWrapper (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.sdkmedia.work;

public class WorkWrapper {
    public com.melsatra.sdkmedia.work.WorkWrapper.O8〇oO8〇88 O8〇oO8〇88;
    public String[] getUrls(boolean p0) { return null; }
    public boolean isCameraFile() { return false; }
    public boolean supportPureShot() { return false; }
    public static class O8〇oO8〇88 {
        public Object getName() { return null; }
    }
}
