// Stand-in for the media engine's native camera histogram: the brightness histogram (256 bins) of a
// preview frame group. With no frame pixels here every bin is empty.
package com.melsatra.arvbmg.camerapreview;

import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

public class CameraHistogram {
    public static int[] nativeGetBrightness(VideoSampleGroup group) {
        return new int[256];
    }
}
