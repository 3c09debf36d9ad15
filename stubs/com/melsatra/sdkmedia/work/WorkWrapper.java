// Stand-in for the media SDK's work (the set of source files of one shot); the native media engine
// behind it is not to be had here: only the members the bundled SDK code calls.
package com.melsatra.sdkmedia.work;

public class WorkWrapper {
    private final String[] urls;
    public com.melsatra.sdkmedia.work.WorkWrapper.O8〇oO8〇88 O8〇oO8〇88;

    public WorkWrapper(String[] urls) {
        this.urls = urls == null ? new String[0] : urls.clone();
    }

    public String[] getUrlsForPlay() {
        return urls.clone();
    }

    public String[] getUrls(boolean p0) {
        return urls.clone();
    }

    /** A shot is a panorama file when it is one file, or its parts are joined into one. */
    public boolean isPanoramaFile() {
        return urls.length >= 1;
    }

    public boolean isCameraFile() { return false; }

    public boolean supportPureShot() { return false; }

    public static class O8〇oO8〇88 {
        public Object getName() { return null; }
    }
}
