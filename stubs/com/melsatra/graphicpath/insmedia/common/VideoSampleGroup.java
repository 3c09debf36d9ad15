// Stand-in for the native media engine's VideoSampleGroup (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.insmedia.common;

public class VideoSampleGroup {
    public VideoSampleGroup() {}
    public VideoSampleGroup(long p0) {}
    public void free() {}
    public com.melsatra.graphicpath.insmedia.common.VideoSampleGroup.Meta getMeta() { return null; }
    public static class Meta {
        public double getSrcTsMs() { return 0; }
    }
}
