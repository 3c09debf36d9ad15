/*
 * Exercises the OSC camera family end to end against an OscStandInCamera device. setUp starts the
 * device, points HttpConnector at the host it returns, initialises PanoramaSdk and takes the
 * camera for the brand. tearDown disposes that camera before stopping the device. Each test first
 * calls connect, which waits for the state listener to report connected or failed. The tests then
 * check the device details read on connect, the reset after Wi-Fi loss, connection failure with no
 * device, a shot downloaded to a file, a shot kept on the device when the download target cannot
 * be written, and a device error code reaching the capture callback.
 */
package com.bravador.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.CameraStateListener;
import com.bravador.components.base.api.PanoramaCamera;
import com.bravador.components.base.api.PathConfig;
import com.bravador.components.base.callback.EmptyCameraCallback;
import com.bravador.components.device.ricoh.HttpConnector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.camera.OscStandInCamera;

/** The OSC (Ricoh) family against the stand-in OSC camera on localhost. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RicohCameraTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own device, started
     * in setUp and stopped in tearDown.
     */
    private final OscStandInCamera device = new OscStandInCamera();
    private PanoramaCamera camera;

    @Before
    public void setUp() throws Exception {
        // start returns the host the device answers on, and HttpConnector sends the camera's
        // requests there.
        HttpConnector.setCameraHost(device.start());
        PanoramaSdk.instance.init(RuntimeEnvironment.getApplication());
        camera = PanoramaSdk.instance.getCamera(CameraBrand.Ricoh);
    }

    @After
    public void tearDown() {
        camera.dispose();
        device.stop();
    }

    /**
     * Registers a state listener and blocks up to 10 seconds for onConnected or onFailed,
     * returning "connected" or "failed " plus the error code, for example "failed 3"; the other
     * callbacks are ignored, and the assertion fails the test if neither arrives in time.
     */
    private String connect() throws Exception {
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
        return result.get();
    }

    @Test
    public void connectReadsModelSerialFirmwareAndBattery() throws Exception {
        assertEquals("connected", connect());
        assertEquals("RICOH THETA V", camera.getModel());
        assertEquals("理光 Theta V", camera.getModelForBiz());
        assertEquals("00112233", camera.getSerialNumber());
        assertEquals("3.40.1", camera.getFirmwareVersion());
        CountDownLatch got = new CountDownLatch(1);
        // A one-element array lets the lambda hand back the level it receives.
        float[] level = new float[1];
        camera.requestBatteryLevel(p -> { level[0] = p; got.countDown(); });
        assertTrue(got.await(10, TimeUnit.SECONDS));
        assertEquals(0.8f, level[0], 0.001f);
    }

    @Test
    public void noticesTheCameraWifiIsLost() throws Exception {
        assertEquals("connected", connect());
        CountDownLatch reset = new CountDownLatch(1);
        camera.setResetListener(reset::countDown);
        // Robolectric's shadow keeps every NetworkCallback registered with the
        // ConnectivityManager, so calling onLost on each one acts as the phone losing its active
        // network.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) PanoramaSdk.instance.getAppContext()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        for (android.net.ConnectivityManager.NetworkCallback cb : org.robolectric.Shadows.shadowOf(cm).getNetworkCallbacks()) {
            cb.onLost(cm.getActiveNetwork());
        }
        assertTrue(reset.await(5, TimeUnit.SECONDS));
        // After the reset the camera no longer holds the model it read on connect.
        assertEquals(null, camera.getModel());
    }

    @Test
    public void connectFailsWhenNoCameraAnswers() throws Exception {
        // With the device stopped before connect nothing answers, so the listener is expected to
        // get onFailed.
        device.stop();
        assertTrue(connect().startsWith("failed"));
    }

    @Test
    public void shootsAndDownloadsThePanorama() throws Exception {
        assertEquals("connected", connect());
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pano.jpg");
        AtomicReference<CameraCallback.Result> result = new AtomicReference<>();
        AtomicReference<String> path = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        camera.open(config(target), new EmptyCameraCallback() {
            @Override
            public void onResultWithPath(CameraCallback.Result r, String p) { result.set(r); path.set(p); done.countDown(); }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // The result's string form is the assertion message, so a failed shot shows its reason.
        assertTrue(String.valueOf(result.get()), result.get().isSuccess());
        // A non-empty file at the path given to the callback shows the panorama was written.
        assertTrue(new File(path.get()).length() > 0);
    }

    @Test
    public void aShotThatCannotBeDownloadedStaysOnTheCamera() throws Exception {
        assertEquals("connected", connect());
        // An ordinary file is used where a directory is needed, so the target path inside it
        // cannot be created and the download must fail.
        File notADir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain_file");
        assertTrue(notADir.createNewFile());
        AtomicReference<CameraCallback.Result> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        camera.open(config(new File(notADir, "pano.jpg")), new EmptyCameraCallback() {
            @Override
            public void onResultWithPath(CameraCallback.Result r, String p) { result.set(r); done.countDown(); }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertFalse(result.get().isSuccess());
        // The device still holds the one shot it took, so a failed download does not remove the
        // photo from the camera.
        assertEquals(1, device.fileCount());
    }

    @Test
    public void cameraErrorReachesTheFailureCallback() throws Exception {
        assertEquals("connected", connect());
        // failCapture makes the device answer the capture with that error name; the callback is
        // expected to carry code 3200 for it.
        device.failCapture = "disabledCommand";
        AtomicReference<CameraCallback.Result> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        camera.open(config(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.jpg")), new EmptyCameraCallback() {
            @Override
            public void onResultWithPath(CameraCallback.Result r, String p) { result.set(r); done.countDown(); }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertFalse(result.get().isSuccess());
        assertEquals(3200, result.get().getErrCode());
    }

    /**
     * Builds a PathConfig from one file: the base dir is the file's parent and the target is its
     * absolute path; in the failed-download test that parent is an ordinary file.
     */
    static PathConfig config(File target) {
        return new PathConfig() {
            public String getBaseDir() { return target.getParent(); }
            public String getTargetPath() { return target.getAbsolutePath(); }
        };
    }
}
