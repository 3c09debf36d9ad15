/*
 * Preview settings for ONEX2 cameras whose media offset does not start with "2_". It gives a
 * constant preview mode 2, a square 1152x1152 default that also heads the list, and a 368x368
 * fallback. The resolution list depends only on the capture mode, never on firmware.
 */
package camera.preview;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution;

import java.util.ArrayList;
import java.util.List;

public class OneX2Profile extends CameraProfile {
    public OneX2Profile(BaseCamera camera) {
        super(camera);
    }

    @Override
    public int getPreviewMode(boolean notMediaPage) {
        return 2;
    }

    @Override
    public PreviewStreamResolution getDefaultResolution() {
        return PreviewStreamResolution.STREAM_1152_1152_30FPS;
    }

    @Override
    public List<PreviewStreamResolution> getResolutions(int captureModeType) {
        List<PreviewStreamResolution> list = new ArrayList<>();
        // Mode 2 skips this branch and gets an empty list, so for that mode the 1152x1152 default
        // is not among the returned entries.
        if (captureModeType != 2) {
            boolean isVideoMode = captureModeType == 1;
            list.add(PreviewStreamResolution.STREAM_1152_1152_30FPS);
            // Mode 1 adds sixteen entries, four sizes at four rates each, for 17 in total. Each
            // size lists 50, 30, 25, then 24fps, which is descending order. The 1440x2560 and
            // 1080x1920 groups are the width/height swaps of 2560x1440 and 1920x1080.
            if (isVideoMode) {
                list.add(PreviewStreamResolution.STREAM_2560_1440_50FPS);
                list.add(PreviewStreamResolution.STREAM_2560_1440_30FPS);
                list.add(PreviewStreamResolution.STREAM_2560_1440_25FPS);
                list.add(PreviewStreamResolution.STREAM_2560_1440_24FPS);

                list.add(PreviewStreamResolution.STREAM_1920_1080_50FPS);
                list.add(PreviewStreamResolution.STREAM_1920_1080_30FPS);
                list.add(PreviewStreamResolution.STREAM_1920_1080_25FPS);
                list.add(PreviewStreamResolution.STREAM_1920_1080_24FPS);

                list.add(PreviewStreamResolution.STREAM_1440_2560_50FPS);
                list.add(PreviewStreamResolution.STREAM_1440_2560_30FPS);
                list.add(PreviewStreamResolution.STREAM_1440_2560_25FPS);
                list.add(PreviewStreamResolution.STREAM_1440_2560_24FPS);

                list.add(PreviewStreamResolution.STREAM_1080_1920_50FPS);
                list.add(PreviewStreamResolution.STREAM_1080_1920_30FPS);
                list.add(PreviewStreamResolution.STREAM_1080_1920_25FPS);
                list.add(PreviewStreamResolution.STREAM_1080_1920_24FPS);
            }
        }
        return list;
    }

    @Override
    public PreviewStreamResolution getFallbackResolution() {
        return PreviewStreamResolution.STREAM_368_368_30FPS;
    }
}
