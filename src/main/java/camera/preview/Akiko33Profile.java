/*
 * Describes preview settings for one camera model: preview mode 0 outside the media page and 1 on
 * it, a 1440x720 default, a 480x240 fallback, and a resolution list chosen by capture mode and
 * firmware. getResolutions builds a new list on each call, so a caller can change the returned
 * list without affecting later calls.
 */
package camera.preview;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution;

import java.util.ArrayList;
import java.util.List;

public class Akiko33Profile extends CameraProfile {

    public Akiko33Profile(BaseCamera camera) {
        super(camera);
    }

    @Override
    public int getPreviewMode(boolean notMediaPage) {
        return notMediaPage ? 0 : 1;
    }

    @Override
    public PreviewStreamResolution getDefaultResolution() {
        return PreviewStreamResolution.STREAM_1440_720_30FPS;
    }

    @Override
    public List<PreviewStreamResolution> getResolutions(int captureModeType) {
        List<PreviewStreamResolution> list = new ArrayList<>();
        // Capture mode 2 returns a fixed three-entry list of 2:1 sizes from 1920x960 to 3840x1920,
        // and the firmware version never affects it.
        if (captureModeType == 2) {
            list.add(PreviewStreamResolution.STREAM_1920_960_30FPS);
            list.add(PreviewStreamResolution.STREAM_2560_1280_30FPS);
            list.add(PreviewStreamResolution.STREAM_3840_1920_30FPS);
        } else {
            boolean isVideoMode = captureModeType == 1;
            // Mode 1 on firmware that passes the 1.1.0 check gives seven entries, and five
            // otherwise. Any other mode gives three, because the 3008x1504 and 5760x2880 entries
            // are added only when isVideoMode is set.
            boolean after1_1_0 = ProfileFactory.isFirmwareAtLeast110(camera.getFWVersion());
            list.add(PreviewStreamResolution.STREAM_1440_720_30FPS);
            if (isVideoMode) {
                list.add(PreviewStreamResolution.STREAM_3008_1504_100FPS);
            }
            list.add(PreviewStreamResolution.STREAM_3840_1920_30FPS);
            list.add(PreviewStreamResolution.STREAM_3840_1920_50FPS);

            if (isVideoMode) {
                if (after1_1_0) {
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
