/*
 * Tests the camera status that x.openPermissionSettings reports when the user comes back from
 * settings. A BridgePage's activity is paused and resumed to stand for the return.
 */
package com.bytedance.sdk.xbridge.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XBridgePermissionSettingsTest {
    /** Opens the settings page for the camera, comes back, and returns the status answered. */
    private static String openCameraSettings(BridgePage page, String callbackId) throws Exception {
        page.protocol.call("{\"func\":\"x.openPermissionSettings\",\"__callback_id\":\"" + callbackId
                + "\",\"params\":{\"permission\":\"camera\"}}");
        // Idling here starts the settings intent before the pause and resume. The reply is read
        // only after the resume.
        page.lastMessage();
        page.controller.pause().resume();
        return page.lastMessage().getJSONObject("__params").getJSONObject("data").getString("status");
    }

    @Test
    public void neverAskedIsUndeterminedAndRefusedIsDenied() throws Exception {
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
        BridgePage page = new BridgePage();
        assertEquals("undetermined", openCameraSettings(page, "p1"));
        // With the rationale flag set and the permission still not granted, the same call is
        // expected to report denied.
        shadowOf(page.activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        assertEquals("denied", openCameraSettings(page, "p2"));
    }
}
