/*
 * Preview settings for NANOS cameras, which ProfileFactory also returns when the camera type is
 * null or empty. It gives preview mode 0 off the media page and 1 on it, a 1440x720 default and a
 * 480x240 fallback.
 */
package camera.preview;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution;

import java.util.ArrayList;
import java.util.List;

public class NanosProfile extends CameraProfile {

    public NanosProfile(BaseCamera camera) {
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
        // captureModeType is ignored, so every mode gets the same two entries in a new list, with
        // the default first.
        List<PreviewStreamResolution> list = new ArrayList<>();
        list.add(PreviewStreamResolution.STREAM_1440_720_30FPS);
        list.add(PreviewStreamResolution.STREAM_3840_1920_30FPS);
        return list;
    }

    @Override
    public PreviewStreamResolution getFallbackResolution() {
        return PreviewStreamResolution.STREAM_480_240_30FPS;
    }
}
