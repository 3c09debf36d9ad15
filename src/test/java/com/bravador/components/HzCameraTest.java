/*
 * Runs the PanoramaCamera for CameraBrand.XHW against a local HzStandInCamera server. setUp points
 * ServerConfig at the device's port, initializes PanoramaSdk and waits for a connection. tearDown
 * disposes the camera, stops the device and waits for the shared HZCameraConnector to drop its
 * link. Tests cover device info, a full shot through download and stitching, error codes, lost
 * connections and switching between the two HZ brands. Settings, photo-list and firmware calls go
 * straight to the HZCameraSettings and HZCameraManager singletons, and their effects are read back
 * from device fields.
 */
package com.bravador.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bralelor.camera.library.cameramanager.HZCameraConnector;
import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZCameraManager;
import com.bralelor.camera.library.cameramanager.HZCameraSettings;
import com.bralelor.camera.library.cameramanager.HZICommandCommonResultCallback;
import com.bralelor.camera.library.cameramanager.HZIFileTransferResultCallback;
import com.bralelor.camera.library.response.ServerConfig;
import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.CameraStateListener;
import com.bravador.components.base.api.PanoramaCamera;
import com.bravador.components.base.callback.EmptyCameraCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import standin.camera.HzStandInCamera;

/** The HZ family (XHW) against the stand-in HZ camera over TCP on localhost. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HzCameraTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own device server.
     */
    private final HzStandInCamera device = new HzStandInCamera();
    private PanoramaCamera camera;

    @Before
    public void setUp() throws Exception {
        // The firmware reader keeps the newest read by elapsed time, which Robolectric restarts for
        // each test while the camera objects live on: move it past the host's monotonic time.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofNanos(System.nanoTime()));
        // start() returns the listening port, and ServerConfig gets it before the SDK is
        // initialized and the camera is fetched.
        ServerConfig.setServerAddress("127.0.0.1", device.start());
        PanoramaSdk.instance.init(RuntimeEnvironment.getApplication());
        camera = PanoramaSdk.instance.getCamera(CameraBrand.XHW);
        assertEquals("connected", connect(camera));
    }

    /**
     * Installs a state listener and waits up to 15 s for onConnected or onFailed. A failure comes
     * back as "code message", so the caller's assertEquals shows the camera's own error.
     */
    private static String connect(PanoramaCamera camera) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        camera.setStateListener(new CameraStateListener() {
            public void onCode(int code) { }
            public void onConnected(CameraBrand brand) { result.set("connected"); done.countDown(); }
            public void onFailed(CameraBrand brand, int errCode, String errMsg) { result.set(errCode + " " + errMsg); done.countDown(); }
            public void onStart() { }
            public void onStop() { }
            public void onSucceeded(CameraBrand brand, int err, String msg) { }
        });
        assertTrue(done.await(15, TimeUnit.SECONDS));
        return result.get();
    }

    @After
    public void tearDown() throws Exception {
        // The camera is disposed before the device stops, and the loop then waits up to 5 s, 50
        // tries of 100 ms, for the shared connector to report no connection.
        camera.dispose();
        device.stop();
        for (int i = 0; i < 50 && HZCameraConnector.sharedConnector().isConnected(); i++) { // the next test needs a new connection
            Thread.sleep(100);
        }
    }

    @Test
    public void connectInitsAndReadsModelSerialFirmwareAndBattery() throws Exception {
        // The model is filled in some time after connecting, so it is polled for up to 5 s before
        // the identity fields are checked.
        for (int i = 0; i < 50 && camera.getModel() == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("xiaohongwu linglong2", camera.getModel());
        assertEquals("小红屋 玲珑2", camera.getModelForBiz());
        assertEquals("HZ20240001", camera.getSerialNumber());
        assertEquals("3.1.0", camera.getFirmwareVersion());
        assertTrue(camera.isReady());
        CountDownLatch got = new CountDownLatch(1);
        float[] level = new float[1];
        // The battery answer arrives asynchronously, so a latch holds the test for up to 10 s;
        // 0.76 is compared within 0.001.
        camera.requestBatteryLevel(p -> { level[0] = p; got.countDown(); });
        assertTrue(got.await(10, TimeUnit.SECONDS));
        assertEquals(0.76f, level[0], 0.001f);
    }

    @Test
    public void shootsDownloadsAndStitchesThePanorama() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hz_pano.jpg");
        AtomicReference<CameraCallback.Result> result = new AtomicReference<>();
        AtomicReference<String> path = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // Reuses RicohCameraTest.config to build the capture configuration for the target file;
        // the callback records the result and the written path.
        camera.open(RicohCameraTest.config(target), new EmptyCameraCallback() {
            @Override
            public void onResultWithPath(CameraCallback.Result r, String p) { result.set(r); path.set(p); done.countDown(); }
        });
        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertTrue(String.valueOf(result.get()), result.get().isSuccess());
        BufferedImage pano = ImageIO.read(new File(path.get()));
        assertEquals(pano.getHeight() * 2, pano.getWidth());
        // After success the device's photo store is polled for up to 5 s and must end empty, so
        // the shots are removed from the camera once downloaded.
        for (int i = 0; i < 50 && !device.photos.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(device.photos.isEmpty());
    }

    @Test
    public void cameraErrorReachesTheFailureCallback() throws Exception {
        // The device answers the photo command with status 1018, which must reach the callback
        // unchanged as the error code.
        device.takePhotoStatus = 1018;
        AtomicReference<CameraCallback.Result> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        camera.open(RicohCameraTest.config(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.jpg")),
                new EmptyCameraCallback() {
                    @Override
                    public void onResultWithPath(CameraCallback.Result r, String p) { result.set(r); done.countDown(); }
                });
        assertTrue(done.await(15, TimeUnit.SECONDS));
        assertFalse(result.get().isSuccess());
        assertEquals(1018, result.get().getErrCode());
    }

    @Test
    public void noticesALostConnection() throws Exception {
        CountDownLatch reset = new CountDownLatch(1);
        camera.setResetListener(reset::countDown);
        // Dropping the link from the device side must fire the reset listener within 10 s and
        // leave the camera not ready.
        device.dropConnection();
        assertTrue(reset.await(10, TimeUnit.SECONDS));
        assertFalse(camera.isReady());
    }

    @Test
    public void theCameraConnectsAgainAfterTheOtherHzBrandWasConnected() throws Exception {
        // Drops this camera's link, connects the XiXun brand to the same device, then drops that
        // one and reconnects XHW, so one HZ brand's leftover state must not block the other.
        camera.dispose();
        device.dropConnection();
        Thread.sleep(500);
        PanoramaCamera other = PanoramaSdk.instance.getCamera(CameraBrand.XiXun);
        assertEquals("connected", connect(other));
        other.dispose();
        device.dropConnection();
        Thread.sleep(500);
        assertEquals("connected", connect(camera));
    }

    /**
     * Hands command a result callback and waits up to 10 s. onFailed stores the event and error
     * code, so a failed call shows them in the assertion message.
     */
    private static void await(Consumer<HZICommandCommonResultCallback> command) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> failed = new AtomicReference<>();
        command.accept(new HZICommandCommonResultCallback() {
            public void onSucceed(HZCameraEvent event) { done.countDown(); }
            public void onFailed(HZCameraEvent event, int errorCode) { failed.set(event + " " + errorCode); done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(null, failed.get());
    }

    @Test
    public void extrasReachTheCamera() throws Exception {
        HZCameraSettings settings = HZCameraSettings.sharedSettings();
        await(cb -> settings.setWhiteBalance(HZCameraSettings.HZWhiteBalanceValue.kDaylight, cb));
        await(cb -> settings.setSteeringEnginePosition(HZCameraSettings.HZSteeringEnginePosition.kPosition3, 500, cb));
        await(cb -> settings.turnOnPromptToneVolume(false, cb));
        await(settings::setSystemTime);
        // The channel starts at 6, so the 0 checked below shows optimizeSignalChannel changed it.
        device.wifiChannel = 6;
        await(settings::optimizeSignalChannel);
        // The device records what each call sent: kDaylight arrives as 5200, kPosition3 as 2, the
        // muted tone as volume 0, and the time as a 14-character string.
        assertEquals(5200, device.whiteBalance);
        assertEquals(2, device.steeringPosition);
        assertEquals(0, device.audioVolume);
        assertEquals(14, device.systemTime.length());
        assertEquals(0, device.wifiChannel);

        // Seeds one empty photo entry so the name list has exactly one known item, which
        // deleteAllPhotoResList must then remove.
        device.photos.put("HZ_old", new ArrayList<>());
        List<String> names = new ArrayList<>();
        CountDownLatch listed = new CountDownLatch(1);
        HZCameraManager.sharedManager().requestPhotoResNameList(new HZCameraManager.HZIPhotoNameListCallback() {
            public void onPhotoNameListLoaded(ArrayList<String> list) { names.addAll(list); listed.countDown(); }
            public void onSucceed(HZCameraEvent event) { }
            // onFailed also releases the latch, leaving names empty, so the list assertion fails
            // at once rather than by timeout.
            public void onFailed(HZCameraEvent event, int errorCode) { listed.countDown(); }
        });
        assertTrue(listed.await(10, TimeUnit.SECONDS));
        assertEquals(List.of("HZ_old"), names);
        await(HZCameraManager.sharedManager()::deleteAllPhotoResList);
        assertTrue(device.photos.isEmpty());

        CountDownLatch sent = new CountDownLatch(1);
        // Sends 3000 zero bytes as firmware. onFailed does not release the latch, so a failed
        // transfer ends in the 10 s timeout; the device must count all 3000 bytes.
        HZCameraManager.sharedManager().sendFirmware(new ByteArrayInputStream(new byte[3000]), new HZIFileTransferResultCallback() {
            public void onProgress(int progress) { }
            public void onSucceed(HZCameraEvent event) { sent.countDown(); }
            public void onFailed(HZCameraEvent event, int errorCode) { }
        });
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        assertEquals(3000, device.upgradeBytes);
    }
}
