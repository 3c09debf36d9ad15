/*
 * Picks a CameraProfile subclass from the camera's type. It refines ONEX2 by the media-offset
 * prefix and AKIKO by the lens type that OffsetUtil reads from the offset. It also holds the 1.1.0
 * firmware check that the Akiko profiles share.
 */
package camera.preview;

import android.text.TextUtils;

import app.media.util.VersionUtils;

import com.melsatra.graphicpath.render.util.OffsetUtil;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraType;

public class ProfileFactory {

    public static CameraProfile createProfile(BaseCamera camera) {
        if (CameraType.ONEX.type.equals(camera.getCameraType())) {
            return new OneXProfile(camera);
        } else if (CameraType.ONEX2.type.equals(camera.getCameraType())) {
            // getMediaOffset must return non-null for ONEX2 cameras, since startsWith is called on
            // its result directly.
            if (camera.getMediaOffset().startsWith("2_")) {
                return new OneX2DoubleOffsetProfile(camera);
            } else {
                return new OneX2Profile(camera);
            }
        } else if (CameraType.AKIKO.type.equals(camera.getCameraType())) {
            switch (OffsetUtil.getLensType(camera.getMediaOffset())) {
                case 33:
                    return new Akiko33Profile(camera);
                case 35:
                    return new Akiko35Profile(camera);
                default:
                    return new AkikoProfile(camera);
            }
        } else if (CameraType.NANOS.type.equals(camera.getCameraType())) {
            return new NanosProfile(camera);
        } else if (TextUtils.isEmpty(camera.getCameraType())) {
            return new NanosProfile(camera);
        }

        return new OneXProfile(camera);
    }

    public static boolean isFirmwareAtLeast110(String firmwareVersion) {
        // A version that compares equal to "1.1.0" counts as passing, because the test is >= 0.
        return VersionUtils.compareVersionStrings(firmwareVersion, "1.1.0") >= 0;
    }
}
