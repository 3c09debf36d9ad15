// Stand-in for the stitching library's BlenderInfo: the fisheye layouts TemplateBlender takes.
package com.melsatra.algorithm;

public class BlenderInfo {
    public static class FisheyeArrangement {
        /** Both fisheyes in one image. */
        public static final int CONNECTED = 0;
        /** Each fisheye in its own file. */
        public static final int SEPERATED = 1;
    }
}
