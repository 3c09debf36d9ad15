/*
 * Checks that adding and then removing a codec reference for export event 7 with the same flags
 * leaves no entry for 7 in codecEventIds.
 */
package com.melsatra.insta360.basemedia.export.task;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExportTaskUtilsTest {
    @Test
    public void codecReferencesOfAnExportAreReleasedByItsEventId() {
        ExportTaskUtils.addCodecReference(7, false, false);

        ExportTaskUtils.removeCodecReference(7, false, false);

        assertNull(ExportTaskUtils.codecEventIds.get(7));
    }
}
