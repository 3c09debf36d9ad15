/*
 * Preview settings for ONEX cameras, and for any non-empty camera type that ProfileFactory does
 * not otherwise match. It gives preview mode 0 off the media page and 1 on it, a 2176x1088 default
 * and a 480x240 fallback. Its firmware gate compares against "1.18.20" directly through
 * VersionUtils, not through the 1.1.0 helper the Akiko profiles use.
 */
package camera.preview;

import app.media.util.VersionUtils;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution;

import java.util.ArrayList;
import java.util.List;

public class OneXProfile extends CameraProfile {
    public OneXProfile(BaseCamera camera) {
        super(camera);
    }

    @Override
    public int getPreviewMode(boolean notMediaPage) {
        return notMediaPage ? 0 : 1;
    }

    @Override
    public PreviewStreamResolution getDefaultResolution() {
        return PreviewStreamResolution.STREAM_2176_1088_30FPS;
    }

    @Override
    public List<PreviewStreamResolution> getResolutions(int captureModeType) {
        List<PreviewStreamResolution> list = new ArrayList<>();
        // Mode 2 returns three fixed entries, and the 2176x1088 default is not among them.
        if (captureModeType == 2) {
            list.add(PreviewStreamResolution.STREAM_1920_960_30FPS);
            list.add(PreviewStreamResolution.STREAM_2560_1280_30FPS);
            list.add(PreviewStreamResolution.STREAM_3840_1920_30FPS);
        } else {
            list.add(PreviewStreamResolution.STREAM_1440_720_30FPS);
            list.add(PreviewStreamResolution.STREAM_2176_1088_30FPS);
            list.add(PreviewStreamResolution.STREAM_3008_1504_100FPS);
            list.add(PreviewStreamResolution.STREAM_3840_1920_30FPS);
            list.add(PreviewStreamResolution.STREAM_3840_1920_50FPS);
            if (captureModeType == 1) {
                // The firmware is read only for mode 1. A comparison result of zero or more adds
                // the 24 and 25fps entries, giving eight entries instead of six, while other non-2
                // modes get five.
                boolean after1_18_20 = VersionUtils.compareVersionStrings(camera.getFWVersion(), "1.18.20") >= 0;
                if (after1_18_20) {
                    list.add(PreviewStreamResolution.STREAM_5760_2880_24FPS);
                    list.add(PreviewStreamResolution.STREAM_5760_2880_25FPS);
                }
                list.add(PreviewStreamResolution.STREAM_5760_2880_30FPS);
            }
        }
        return list;
    }

    @Override
    public PreviewStreamResolution getFallbackResolution() {
        return PreviewStreamResolution.STREAM_480_240_30FPS;
    }
}
