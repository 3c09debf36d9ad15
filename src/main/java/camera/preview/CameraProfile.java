/*
 * Abstract base for per-model preview settings: each subclass supplies a preview mode, default and
 * fallback stream resolutions, and a resolution list, and reads the camera passed at construction
 * through the public camera field.
 */
package camera.preview;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution;

import java.util.List;

public abstract class CameraProfile {
    public BaseCamera camera;

    public CameraProfile(BaseCamera camera) {
        this.camera = camera;
    }

    public abstract int getPreviewMode(boolean notMediaPage);

    public abstract PreviewStreamResolution getDefaultResolution();

    public abstract List<PreviewStreamResolution> getResolutions(int captureModeType);

    public abstract PreviewStreamResolution getFallbackResolution();
}
