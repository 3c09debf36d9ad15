/*
 * Preview settings for one camera model: preview mode is 2 on every page, 1152x768 is both the
 * default and the first non-mode-2 entry, and 424x240 at 15fps is the fallback. getResolutions
 * builds a new list per call, ordered by size and then by frame rate. Its 24 and 25fps entries
 * appear only on firmware that passes the 1.1.0 check.
 */
package camera.preview;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution;

import java.util.ArrayList;
import java.util.List;

public class Akiko35Profile extends CameraProfile {

    public Akiko35Profile(BaseCamera camera) {
        super(camera);
    }

    @Override
    public int getPreviewMode(boolean notMediaPage) {
        return 2;
    }

    @Override
    public PreviewStreamResolution getDefaultResolution() {
        return PreviewStreamResolution.STREAM_1152_768_30FPS;
    }

    @Override
    public List<PreviewStreamResolution> getResolutions(int captureModeType) {
        List<PreviewStreamResolution> list = new ArrayList<>();
        // Capture mode 2 gets only two 30fps entries, and this branch never queries the firmware
        // version.
        if (captureModeType == 2) {
            list.add(PreviewStreamResolution.STREAM_1920_1080_30FPS);
            list.add(PreviewStreamResolution.STREAM_2720_1530_30FPS);
        } else {
            boolean isVideoMode = captureModeType == 1;
            boolean after1_1_0 = ProfileFactory.isFirmwareAtLeast110(camera.getFWVersion());
            list.add(PreviewStreamResolution.STREAM_1152_768_30FPS);
            // Each 24/25fps pair goes before the 30fps entry of the same size, which keeps frame
            // rates ascending within each size.
            if (after1_1_0) {
                list.add(PreviewStreamResolution.STREAM_1920_1080_24FPS);
                list.add(PreviewStreamResolution.STREAM_1920_1080_25FPS);
            }
            list.add(PreviewStreamResolution.STREAM_1920_1080_30FPS);
            list.add(PreviewStreamResolution.STREAM_1920_1080_60FPS);
            list.add(PreviewStreamResolution.STREAM_1920_1080_120FPS);

            // 2.7K 没有分辨率 STREAM_2720_1530_50FPS
            if (after1_1_0) {
                list.add(PreviewStreamResolution.STREAM_2720_1530_24FPS);
                list.add(PreviewStreamResolution.STREAM_2720_1530_25FPS);
            }
            list.add(PreviewStreamResolution.STREAM_2720_1530_30FPS);
            list.add(PreviewStreamResolution.STREAM_2720_1530_60FPS);

            // 4K 2160P 没有分辨率 STREAM_3840_2160_50FPS
            if (after1_1_0) {
                list.add(PreviewStreamResolution.STREAM_3840_2160_24FPS);
                list.add(PreviewStreamResolution.STREAM_3840_2160_25FPS);
            }
            list.add(PreviewStreamResolution.STREAM_3840_2160_30FPS);
            list.add(PreviewStreamResolution.STREAM_3840_2160_60FPS);

            // 5K 2988P
            if (isVideoMode) {
                if (after1_1_0) {
                    list.add(PreviewStreamResolution.STREAM_5312_2988_24FPS);
                    list.add(PreviewStreamResolution.STREAM_5312_2988_25FPS);
                }
                list.add(PreviewStreamResolution.STREAM_5312_2988_30FPS);
            }
        }
        return list;
    }

    @Override
    public PreviewStreamResolution getFallbackResolution() {
        return PreviewStreamResolution.STREAM_424_240_15FPS;
    }
}
