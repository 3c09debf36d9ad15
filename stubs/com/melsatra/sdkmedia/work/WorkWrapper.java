// Stand-in for the media SDK's work (a set of source files of one shot).
package com.melsatra.sdkmedia.work;

public class WorkWrapper {
    private final String[] urls;

    public WorkWrapper(String[] urls) {
        this.urls = urls == null ? new String[0] : urls.clone();
    }

    public String[] getUrlsForPlay() {
        return urls.clone();
    }

    /** A shot is a panorama file when it is one file, or its parts are joined into one. */
    public boolean isPanoramaFile() {
        return urls.length >= 1;
    }
}
