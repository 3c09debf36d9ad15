// Stand-in for the native media engine's VideoToImageTask (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.export.task.single;

public class VideoToImageTask {
    public static com.melsatra.insta360.basemedia.log.MediaLogger llliI = com.melsatra.insta360.basemedia.log.MediaLogger.getLogger(VideoToImageTask.class);
    public IL丨丨l IL丨丨l;
    public static class IL丨丨l {
        public String[] urlsForPlay = new String[0];
        public String[] getUrlsForPlay() { return urlsForPlay; }
    }
}
