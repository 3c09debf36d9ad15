/*
 * Preview settings that ProfileFactory picks for ONEX2 cameras whose media offset starts with
 * "2_". It gives preview mode 0 off the media page and 1 on it, a 1440x720 default and a 480x240
 * fallback. The resolution lists match Akiko33Profile's, except that no firmware check gates the
 * 5760x2880 24 and 25fps entries, so mode 1 always gets them.
 */
package camera.preview;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution;

import java.util.ArrayList;
import java.util.List;

public class OneX2DoubleOffsetProfile extends CameraProfile {
    public OneX2DoubleOffsetProfile(BaseCamera camera) {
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
        // Mode 2 gets three fixed 2:1 entries, from 1920x960 up to 3840x1920.
        if (captureModeType == 2) {
            list.add(PreviewStreamResolution.STREAM_1920_960_30FPS);
            list.add(PreviewStreamResolution.STREAM_2560_1280_30FPS);
            list.add(PreviewStreamResolution.STREAM_3840_1920_30FPS);
        } else {
            // Mode 1 yields seven entries and any other non-2 mode three, since the 3008x1504 and
            // 5760x2880 entries are added only when isVideoMode is set.
            boolean isVideoMode = captureModeType == 1;
            list.add(PreviewStreamResolution.STREAM_1440_720_30FPS);
            if (isVideoMode) {
                list.add(PreviewStreamResolution.STREAM_3008_1504_100FPS);
            }
            list.add(PreviewStreamResolution.STREAM_3840_1920_30FPS);
            list.add(PreviewStreamResolution.STREAM_3840_1920_50FPS);

            if (isVideoMode) {
                list.add(PreviewStreamResolution.STREAM_5760_2880_24FPS);
                list.add(PreviewStreamResolution.STREAM_5760_2880_25FPS);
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
