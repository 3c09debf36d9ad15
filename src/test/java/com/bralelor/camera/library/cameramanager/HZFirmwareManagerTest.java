/*
 * Checks that HZFirmwareManager.sharedManager() builds the version-list address and each package
 * address under one HTTPS firmware folder, where the package address is the given name plus .zip,
 * so HZ_3.1.0 becomes HZ_3.1.0.zip.
 */
package com.bralelor.camera.library.cameramanager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HZFirmwareManagerTest {
    @Test
    public void versionListAndFirmwarePackageAreFetchedOverHttps() {
        HZFirmwareManager manager = HZFirmwareManager.sharedManager();
        assertEquals("https://mobile.vendor.example/firmware/firmware_pkg_version.json", manager.firmwareVersionAddress());
        assertEquals("https://mobile.vendor.example/firmware/HZ_3.1.0.zip", manager.firmwareAddress("HZ_3.1.0"));
    }
}
