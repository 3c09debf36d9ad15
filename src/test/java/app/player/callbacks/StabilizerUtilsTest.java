/*
 * Checks StabilizerUtils.resolveStabType with two MediaFileInfo values that differ only in the
 * first field of their second argument.
 */
package app.player.callbacks;

import static org.junit.Assert.assertEquals;

import app.media.filetype.MediaFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StabilizerUtilsTest {
    @Test
    public void eachFileTypeResolvesItsStabTypeByItsOwnRules() {
        MediaFileInfo vr360 = new MediaFileInfo("Insta360 X3", "2_1_2_3");
        MediaFileInfo fishEye = new MediaFileInfo("Insta360 X3", "1_1_2_3");
        // The same info resolves to 0 or 4 depending on the boolean flag, while the other info
        // resolves to 2 with the flag false.
        assertEquals(0, StabilizerUtils.resolveStabType(vr360.getFileType(), vr360.getStabType(), false));
        assertEquals(4, StabilizerUtils.resolveStabType(vr360.getFileType(), vr360.getStabType(), true));
        assertEquals(2, StabilizerUtils.resolveStabType(fishEye.getFileType(), fishEye.getStabType(), false));
    }
}
