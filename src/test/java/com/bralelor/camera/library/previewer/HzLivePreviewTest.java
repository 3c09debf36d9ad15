/*
 * Starts a HzStandInCamera and checks three things: HZCameraPreviewer passes its live frames to a
 * frame callback, stopPreview stops the camera sending, and construction fails below OpenGL ES 2.
 * glesVersion writes the requested version into the shadowed ActivityManager's device
 * configuration, which the previewer constructor checks.
 */
package com.bralelor.camera.library.previewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.camera.HzStandInCamera;

@RunWith(RobolectricTestRunner.class)
public class HzLivePreviewTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private void glesVersion(int version) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = version;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    @Test
    public void livePreviewHandsTheCameraStreamFramesToTheFrameCallback() throws Exception {
        HzStandInCamera camera = new HzStandInCamera();
        camera.start();
        camera.pointAppAt();
        glesVersion(0x20000);
        // The test waits for three frames rather than one, so that a running stream is covered.
        // last keeps the most recent frame's first byte as 0 to 255, then its width and height.
        CountDownLatch frames = new CountDownLatch(3);
        int[] last = new int[3];
        HZCameraPreviewer previewer = new HZCameraPreviewer(context, (data, len, width, height) -> {
            last[0] = data[0] & 0xFF;
            last[1] = width;
            last[2] = height;
            frames.countDown();
        });
        previewer.startPreview();
        assertTrue(frames.await(5, TimeUnit.SECONDS));
        assertEquals("[255, 64, 32]", java.util.Arrays.toString(last));
        previewer.stopPreview();
        // Polls liveFrames every 300 ms, up to 20 times, until two reads in a row match, then
        // asserts the count is steady, which shows stopPreview ended the stream.
        int sent = -1;
        for (int i = 0; i < 20 && sent != camera.liveFrames; i++) {
            sent = camera.liveFrames;
            Thread.sleep(300);
        }
        assertEquals(sent, camera.liveFrames);
        camera.stop();
    }

    @Test
    public void previewNeedsGles2() {
        // 0x10000 is ES 1.0 in reqGlEsVersion's encoding, below the 0x20000 the previewer needs.
        glesVersion(0x10000);
        assertThrows(RuntimeException.class, () -> new HZCameraPreviewer(context));
    }
}
