/*
 * Checks that ProfileFactory.createProfile picks a CameraProfile subclass from a BaseCamera's
 * type, firmware string and offset string. It also checks that the chosen profile's resolution
 * lists, preview mode and default stream follow from those inputs. Each BaseCamera is built in
 * memory with a Wi-Fi connect type and a loopback host.
 */
package camera.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraType;
import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewProfilesTest {
    /**
     * Builds a BaseCamera whose type code is type.type and whose firmware and offset strings are
     * passed through as given; an empty offset is accepted.
     */
    private static BaseCamera camera(CameraType type, String firmware, String offset) {
        BaseCamera camera = new BaseCamera(BaseCamera.ConnectType.WIFI, "127.0.0.1");
        camera.setCameraType(type.type);
        camera.setCameraInfo(firmware, offset);
        return camera;
    }

    @Test
    public void picksProfilePerCameraTypeAndOffset() {
        assertTrue(ProfileFactory.createProfile(camera(CameraType.ONEX, "1.0.0", "")) instanceof OneXProfile);
        // Both ONEX2 cases share type and firmware and differ only in the offset string, so the
        // offset alone decides between OneX2DoubleOffsetProfile and OneX2Profile.
        assertTrue(ProfileFactory.createProfile(camera(CameraType.ONEX2, "1.0.0", "2_1_2_3_4_5_6_1_2_3_4_5_6")) instanceof OneX2DoubleOffsetProfile);
        assertTrue(ProfileFactory.createProfile(camera(CameraType.ONEX2, "1.0.0", "1_1_2_3_4_5_6")) instanceof OneX2Profile);
        // The AKIKO pair differs only in the offset's last field, 35 versus 7, which splits
        // Akiko35Profile from AkikoProfile.
        assertTrue(ProfileFactory.createProfile(camera(CameraType.AKIKO, "1.0.0", "1_1_2_3_4_5_6_40_40_35")) instanceof Akiko35Profile);
        assertTrue(ProfileFactory.createProfile(camera(CameraType.AKIKO, "1.0.0", "1_1_2_3_4_5_6_40_40_7")) instanceof AkikoProfile);
        // UNKNOWN falls back to NanosProfile, while X3 shares OneXProfile with ONEX.
        assertTrue(ProfileFactory.createProfile(camera(CameraType.UNKNOWN, "1.0.0", "")) instanceof NanosProfile);
        assertTrue(ProfileFactory.createProfile(camera(CameraType.X3, "1.0.0", "")) instanceof OneXProfile);
    }

    @Test
    public void firmwareUnlocksFrameRates() {
        CameraProfile old = ProfileFactory.createProfile(camera(CameraType.ONEX, "1.18.19", ""));
        // The newer firmware carries a leading v and a _build suffix, yet still counts as newer
        // than 1.18.19 and unlocks the 24 fps 5760x2880 stream.
        CameraProfile current = ProfileFactory.createProfile(camera(CameraType.ONEX, "v1.18.20_build", ""));
        assertFalse(old.getResolutions(1).contains(PreviewStreamResolution.STREAM_5760_2880_24FPS));
        assertTrue(current.getResolutions(1).contains(PreviewStreamResolution.STREAM_5760_2880_24FPS));
        assertEquals(3, current.getResolutions(2).size());
        assertEquals(1, current.getPreviewMode(false));
        assertEquals(2176, current.getDefaultResolution().width);
    }

    @Test
    public void akikoDefaultStreamIsAmongItsListedResolutions() {
        CameraProfile profile = ProfileFactory.createProfile(camera(CameraType.AKIKO, "1.1.0", "1_1_2_3_4_5_6_40_40_7"));
        assertTrue(profile.getResolutions(0).contains(profile.getDefaultResolution()));
    }
}
