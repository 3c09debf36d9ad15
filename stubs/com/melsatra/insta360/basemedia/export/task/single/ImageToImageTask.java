// Stand-in for the native media engine's ImageToImageTask (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.export.task.single;

public class ImageToImageTask {
    public static com.melsatra.insta360.basemedia.log.MediaLogger iIi1;
    public com.melsatra.insta360.basemedia.export.task.single.ImageToImageTask.LIi丨I lIi丨I;
    public static class LIi丨I {
        public Object getUrlsForPlay() { return null; }
    }
}
