/*
 * Checks firmware version comparison in VersionUtils, and the mapping from camera type and mode to
 * an algorithm file path in AlgoFileResolver.
 */
package app.media.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.algo.files.AlgoFileResolver;

import com.melsatra.insta360.basemedia.model.CameraType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionAndAlgoFileTest {
    @Test
    public void comparesFirmwareVersions() {
        // A leading v and a _beta suffix are ignored, and fields compare numerically, so 10 beats
        // 9.
        assertEquals(1, VersionUtils.compareVersionStrings("v1.10.0_beta", "1.9.5"));
        // Only the first three fields count, so a fourth field such as .9 does not make the
        // versions differ.
        assertEquals(0, VersionUtils.compareVersionStrings("1.2.3.9", "v1.2.3"));
        // fewer than three fields parse as 0.0.0
        assertEquals(-1, VersionUtils.compareVersionStrings("1.2", "0.0.1"));
        // Two empty strings compare as -1, not as equal.
        assertEquals(-1, VersionUtils.compareVersionStrings("", ""));
        // A null second argument compares lower than any parsed version.
        assertEquals(1, VersionUtils.compareVersionStrings("1.0.0", null));
    }

    @Test
    public void resolvesAlgoFileNamesByCameraThenMode() {
        String dir = "/data/user/0/app/algo";
        // The file name depends on camera type and mode: ONEX2 with 62 gives 577.ilp, X3 with 0
        // gives X3.ilp, and ONERS with 74 gives 586.ilp.
        assertEquals(dir + "/577.ilp", AlgoFileResolver.resolveAlgoFileName(dir, CameraType.ONEX2, 62));
        assertEquals(dir + "/X3.ilp", AlgoFileResolver.resolveAlgoFileName(dir, CameraType.X3, 0));
        assertEquals(dir + "/586.ilp", AlgoFileResolver.resolveAlgoFileName(dir, CameraType.ONERS, 74));
        // The camera type here is looked up from its display-name string rather than taken from a
        // constant.
        assertEquals(dir + "/283fish.ilp", AlgoFileResolver.resolveAlgoFileName(dir, CameraType.getForType("Insta360 ONE X"), 62));
        // A camera and mode pair with no mapping yields null rather than a path.
        assertNull(AlgoFileResolver.resolveAlgoFileName(dir, CameraType.ONEX, 1));
    }
}
