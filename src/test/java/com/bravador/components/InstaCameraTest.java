/*
 * Runs the PanoramaCamera that PanoramaSdk returns for this brand against a local
 * InstaStandInCamera, whose start() address reaches InstaCameraManager before the SDK is
 * initialized. setUp waits up to 10 s for the connected callback. tearDown disposes the camera,
 * closes the SDK's camera session and stops the device. Tests read device info, shoot through
 * download and export, and check the error codes for a missing card, a failed capture and a failed
 * download. They also upload firmware through FwUpgradeManager and notice the device going away,
 * steering each case through device fields such as sdCard, failCapture and files.
 */
package com.bravador.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.CameraStateListener;
import com.bravador.components.base.api.PanoramaCamera;
import com.bravador.components.base.callback.EmptyCameraCallback;
import com.bravador.components.export.SphereExportRunnable;
import com.melsatra.sdkcamera.camera.InstaCameraManager;
import com.melsatra.sdkcamera.camera.callback.ICameraOperateCallback;
import com.melsatra.sdkcamera.upgrade.FwUpgradeListener;
import com.melsatra.sdkcamera.upgrade.FwUpgradeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import standin.camera.InstaStandInCamera;

/** The camera SDK family (Insta360) against its stand-in camera with a file server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstaCameraTest {
    private final InstaStandInCamera device = new InstaStandInCamera();
    private PanoramaCamera camera;
    /**
     * Host and port from device.start(), kept so the download test can build file URLs on the
     * device.
     */
    private String address;

    @Before
    public void setUp() throws Exception {
        InstaCameraManager.setCameraAddress(address = device.start());
        PanoramaSdk.instance.init(RuntimeEnvironment.getApplication());
        camera = PanoramaSdk.instance.getCamera(CameraBrand.Insta360);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        camera.setStateListener(new CameraStateListener() {
            public void onCode(int code) { }
            public void onConnected(CameraBrand brand) { result.set("connected"); done.countDown(); }
            public void onFailed(CameraBrand brand, int errCode, String errMsg) { result.set("failed " + errCode); done.countDown(); }
            public void onStart() { }
            public void onStop() { }
            public void onSucceeded(CameraBrand brand, int err, String msg) { }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("connected", result.get());
    }

    @After
    public void tearDown() {
        camera.dispose();
        // The SDK's camera session is closed as well as the wrapper, and only then is the device
        // stopped.
        InstaCameraManager.getInstance().closeCamera();
        device.stop();
    }

    @Test
    public void readsModelSerialFirmwareAndBattery() {
        assertTrue(camera.isReady());
        assertEquals("Insta360 ONE X2", camera.getModel());
        assertEquals("Insta 360 One X2", camera.getModelForBiz());
        assertEquals("IXE2012345", camera.getSerialNumber());
        assertEquals("1.0.59", camera.getFirmwareVersion());
        float[] level = new float[1];
        // No latch is used: the assertion follows at once, so the callback must have run by the
        // time requestBatteryLevel returns.
        camera.requestBatteryLevel(p -> level[0] = p);
        assertEquals(0.64f, level[0], 0.001f);
    }

    /**
     * Opens the camera with a config for target and waits up to 20 s for the single result, which
     * it returns whether it succeeded or not.
     */
    private CameraCallback.Result shoot(File target) throws Exception {
        AtomicReference<CameraCallback.Result> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        camera.open(RicohCameraTest.config(target), new EmptyCameraCallback() {
            @Override
            public void onResultWithPath(CameraCallback.Result r, String p) { result.set(r); done.countDown(); }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void shootsHdrDownloadsAndExportsThePanorama() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "insta_pano.jpg");
        CameraCallback.Result result = shoot(target);
        assertTrue(String.valueOf(result), result.isSuccess());
        BufferedImage pano = ImageIO.read(target);
        assertEquals(pano.getHeight() * 2, pano.getWidth());
        // The shot's files must leave the device within 5 s, so the originals are deleted after a
        // successful export.
        for (int i = 0; i < 50 && !device.files.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(device.files.isEmpty());
    }

    @Test
    public void cameraWithoutCardFailsTheShot() throws Exception {
        // With the card switched off, the camera is opened again and the loop waits up to 5 s for
        // isSdCardEnabled to turn false before shooting; the shot must then fail with 9901.
        device.sdCard = false;
        InstaCameraManager.getInstance().openCamera(InstaCameraManager.CONNECT_TYPE_WIFI);
        for (int i = 0; i < 50 && InstaCameraManager.getInstance().isSdCardEnabled(); i++) {
            Thread.sleep(100);
        }
        CameraCallback.Result result = shoot(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.jpg"));
        assertFalse(result.isSuccess());
        assertEquals(9901, result.getErrCode());
    }

    @Test
    public void aShotTheCameraFailsEndsWith9902() throws Exception {
        // The device fails the capture with 500, which the wrapper reports as 9902 rather than
        // passing through.
        device.failCapture = 500;
        CameraCallback.Result result = shoot(new File(RuntimeEnvironment.getApplication().getCacheDir(), "y.jpg"));
        assertFalse(result.isSuccess());
        assertEquals(9902, result.getErrCode());
    }

    @Test
    public void aFailedDownloadKeepsTheOriginalsOnTheCamera() throws Exception {
        // Seeds one real shot file and runs SphereExportRunnable synchronously with it and a URL
        // the device lacks. The download then fails with 9903, and the seeded file must still be
        // on the device afterwards.
        String shot = "/DCIM/Camera01/IMG_7_0.insp.jpg";
        device.files.put(shot, new byte[]{1, 2, 3});
        AtomicReference<CameraCallback.Result> result = new AtomicReference<>();
        new SphereExportRunnable(false, new String[]{"http://" + address + shot, "http://" + address + "/DCIM/Camera01/gone.jpg"},
                RicohCameraTest.config(new File(RuntimeEnvironment.getApplication().getCacheDir(), "z.jpg")),
                new EmptyCameraCallback() {
                    @Override
                    public void onResultWithPath(CameraCallback.Result r, String p) { result.set(r); }
                }).run();
        assertEquals(9903, result.get().getErrCode());
        // The camera SDK runs its requests one at a time, so any delete queued by the run is done
        // once this one answers.
        CountDownLatch flushed = new CountDownLatch(1);
        // The empty delete list serves only as a barrier for the flush described above.
        InstaCameraManager.getInstance().deleteFileList(new ArrayList<>(), new ICameraOperateCallback() {
            public void onSuccessful() { flushed.countDown(); }
            public void onFailed() { flushed.countDown(); }
            public void onCameraConnectError() { flushed.countDown(); }
        });
        assertTrue(flushed.await(10, TimeUnit.SECONDS));
        assertTrue(device.files.containsKey(shot));
    }

    @Test
    public void uploadsFirmwareToTheCamera() throws Exception {
        File pkg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "InstaOneX2FW.bin");
        // Writes 5000 zero bytes as the package; this name and size are what the device must
        // receive.
        java.nio.file.Files.write(pkg.toPath(), new byte[5000]);
        // The host's part: no Android Wi-Fi network object to bind to, so the default route is used.
        shadowOf((android.net.ConnectivityManager) com.melsatra.insta360.basecamera.CameraModule.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        List<String> events = new ArrayList<>();
        FwUpgradeManager.getInstance().startUpgrade(pkg.getAbsolutePath(), new FwUpgradeListener() {
            public void onUpgradeCancel() { events.add("cancel"); }
            public void onUpgradeFail(int errorCode, String msg) { events.add("fail " + errorCode); }
            public void onUpgradeProgress(double progress) { }
            public void onUpgradeSuccess() { events.add("success"); }
        });
        // Polls up to 100 times at 50 ms and stops at the first event. Each pass idles the main
        // looper so listener callbacks queued there can run, and exactly one success must arrive.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("success"), events);
        assertEquals("InstaOneX2FW.bin", device.firmwareName);
        assertEquals(5000, device.firmwareBytes);
    }

    @Test
    public void noticesALostConnection() throws Exception {
        CountDownLatch reset = new CountDownLatch(1);
        camera.setResetListener(reset::countDown);
        // Here the whole device stops rather than only dropping the link. The reset listener must
        // fire within 10 s, and the camera must then report not ready.
        device.stop();
        assertTrue(reset.await(10, TimeUnit.SECONDS));
        assertFalse(camera.isReady());
    }
}
