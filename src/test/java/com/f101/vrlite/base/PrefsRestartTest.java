/*
 * Checks that settings written through the Keva-backed preference objects reach disk. The privacy
 * agreement and the saved camera list are written, then read back as a new process would: from the
 * raw XML file and through fresh KevaSharedPreferences instances. KevaSharedPreferences must be
 * initialised with the application before any setting is used.
 */
package com.f101.vrlite.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.f101.vrlite.biz.depend.settings.PrivacySettings;
import com.f101.vrlite.biz.depend.settings.SavedCameraDevices;
import com.f101.vrlite.common.prefs.KevaSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PrefsRestartTest {

    @Test
    public void settingsWrittenThroughKevaPreferenceAreOnDiskAndReadBack() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        KevaSharedPreferences.Companion.init(app);
        assertFalse(PrivacySettings.INSTANCE.isAgreed());

        PrivacySettings.INSTANCE.setAgreed(true);
        SavedCameraDevices.INSTANCE.setList("cam-1,cam-2");

        // What a new process reads: the store files on disk, through a fresh preferences object.
        File file = new File(app.getApplicationInfo().dataDir, "shared_prefs/vrlite_privacy.xml");
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The file's contents serve as the failure message, showing what was written.
        assertTrue(xml, xml.contains("name=\"agreed\" value=\"true\""));
        assertTrue(new KevaSharedPreferences("vrlite_privacy", 0).getBoolean("agreed", false));
        assertEquals("cam-1,cam-2", new KevaSharedPreferences("saved_camera_devices", 0).getString("device_list", ""));
    }
}
