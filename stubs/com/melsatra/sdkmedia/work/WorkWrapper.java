// Stand-in for the media SDK's WorkWrapper: a Work as the SDK's public API hands it out. Files
// shot by a camera are read over its HTTP server (http/https URLs) until downloaded.
package com.melsatra.sdkmedia.work;

import com.melsatra.insta360.basemedia.model.work.Work;

public class WorkWrapper {
    public Work O8〇oO8〇88;

    public WorkWrapper(Work work) {
        this.O8〇oO8〇88 = work;
    }

    /** A work of the given files (the camera SDK's exporter builds one from the files it shot). */
    public WorkWrapper(String[] urls) {
        this(new Work(urls == null ? new String[0] : urls));
    }

    public String[] getUrlsForPlay() {
        return O8〇oO8〇88.getUrlsForPlay().clone();
    }

    /** A shot is a panorama file when it is one file, or its parts are joined into one. */
    public boolean isPanoramaFile() {
        return O8〇oO8〇88.urls.length >= 1;
    }

    /** The work's urls (a copy, callers replace entries); the raw ones when asked. */
    public String[] getUrls(boolean raw) {
        return (raw ? O8〇oO8〇88.getRawUrls() : O8〇oO8〇88.getUrlsForPlay()).clone();
    }

    public boolean isCameraFile() {
        String url = O8〇oO8〇88.urls.length > 0 ? O8〇oO8〇88.urls[0] : null;
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Pure shot needs a 360 photo of more than one bracket. */
    public boolean supportPureShot() {
        return O8〇oO8〇88.getFileType() == com.melsatra.insta360.basemedia.model.FileType.VR360;
    }
}
