/*
 * Preview settings that ProfileFactory returns for AKIKO cameras whose lens type is neither 33 nor
 * 35. It has a fixed preview mode 2, a 1280x720 default that also heads the non-mode-2 list, and a
 * 424x240 15fps fallback. getResolutions has no branch for capture mode 1, so every mode except 2
 * gets the same list. That list covers seven sizes in ascending order, and firmware passing the
 * 1.1.0 check inserts 24 and 25fps entries before each size's 30fps entry.
 */
package camera.preview;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution;

import java.util.ArrayList;
import java.util.List;

public class AkikoProfile extends CameraProfile {

    public AkikoProfile(BaseCamera camera) {
        super(camera);
    }

    @Override
    public int getPreviewMode(boolean notMediaPage) {
        return 2;
    }

    @Override
    public PreviewStreamResolution getDefaultResolution() {
        return PreviewStreamResolution.STREAM_1280_720_30FPS;
    }

    @Override
    public List<PreviewStreamResolution> getResolutions(int captureModeType) {
        List<PreviewStreamResolution> list = new ArrayList<>();
        // Mode 2 returns two 30fps entries without reading the firmware version.
        if (captureModeType == 2) {
            list.add(PreviewStreamResolution.STREAM_1920_1080_30FPS);
            list.add(PreviewStreamResolution.STREAM_2720_1530_30FPS);
        } else {
            // With the firmware check passing, the list has 25 entries, and 13 without it. For
            // example, the 1920x1440 size contributes three entries in the first case and only its
            // 30fps entry in the second.
            boolean after1_1_0 = ProfileFactory.isFirmwareAtLeast110(camera.getFWVersion());
            list.add(PreviewStreamResolution.STREAM_1280_720_30FPS);
            if (after1_1_0) {
                list.add(PreviewStreamResolution.STREAM_1920_1080_24FPS);
                list.add(PreviewStreamResolution.STREAM_1920_1080_25FPS);
            }
            list.add(PreviewStreamResolution.STREAM_1920_1080_30FPS);
            list.add(PreviewStreamResolution.STREAM_1920_1080_60FPS);
            list.add(PreviewStreamResolution.STREAM_1920_1080_120FPS);
            // Within the 1920x1080 group, rates climb from 30 through 60 and 120 to 200fps, so the
            // 200fps entry is the last of that size.
            list.add(PreviewStreamResolution.STREAM_1920_1080_200FPS);
            if (after1_1_0) {
                list.add(PreviewStreamResolution.STREAM_1920_1440_24FPS);
                list.add(PreviewStreamResolution.STREAM_1920_1440_25FPS);
            }
            list.add(PreviewStreamResolution.STREAM_1920_1440_30FPS);
            if (after1_1_0) {
                list.add(PreviewStreamResolution.STREAM_2720_1530_24FPS);
                list.add(PreviewStreamResolution.STREAM_2720_1530_25FPS);
            }
            list.add(PreviewStreamResolution.STREAM_2720_1530_30FPS);
            list.add(PreviewStreamResolution.STREAM_2720_1530_60FPS);
            list.add(PreviewStreamResolution.STREAM_2720_1530_100FPS);
            if (after1_1_0) {
                list.add(PreviewStreamResolution.STREAM_2720_2040_24FPS);
                list.add(PreviewStreamResolution.STREAM_2720_2040_25FPS);
            }
            list.add(PreviewStreamResolution.STREAM_2720_2040_30FPS);
            if (after1_1_0) {
                list.add(PreviewStreamResolution.STREAM_3840_2160_24FPS);
                list.add(PreviewStreamResolution.STREAM_3840_2160_25FPS);
            }
            list.add(PreviewStreamResolution.STREAM_3840_2160_30FPS);
            list.add(PreviewStreamResolution.STREAM_3840_2160_60FPS);
            if (after1_1_0) {
                list.add(PreviewStreamResolution.STREAM_4000_3000_24FPS);
                list.add(PreviewStreamResolution.STREAM_4000_3000_25FPS);
            }
            list.add(PreviewStreamResolution.STREAM_4000_3000_30FPS);
        }
        return list;
    }

    @Override
    public PreviewStreamResolution getFallbackResolution() {
        return PreviewStreamResolution.STREAM_424_240_15FPS;
    }
}
