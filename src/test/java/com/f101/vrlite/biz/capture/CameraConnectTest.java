/*
 * Checks that PanoramaCameraViewModel connects the last saved camera by itself. An HzStandInCamera
 * server runs on loopback, a device is saved, and the shadow Wi-Fi manager reports that device's
 * SSID. After setup the test idles the main looper until a battery level appears, then checks the
 * connection state, the brand and the battery fraction. Afterwards it disposes the camera, stops
 * the server and resets the Wi-Fi info, since that state outlives the test.
 */
package com.f101.vrlite.biz.capture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bralelor.camera.library.response.ServerConfig;
import com.bravador.components.CameraBrand;
import com.bravador.components.PanoramaSdk;
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean;
import com.f101.vrlite.biz.capture.contract.CaptureConnectState;
import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract.PanoramaCameraState;
import com.f101.vrlite.biz.capture.device.SavedDeviceManager;
import com.f101.vrlite.biz.capture.viewmodel.PanoramaCameraViewModel;
import com.f101.vrlite.biz.depend.camera.CameraViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;

import standin.camera.HzStandInCamera;

/** The capture page's camera model connects the last saved camera and shows its battery and brand. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CameraConnectTest {
    @Test
    public void connectsTheLastSavedCamera() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PanoramaSdk.instance.init(app);
        HzStandInCamera camera = new HzStandInCamera();
        // start() returns the port the camera server listens on, and the camera library is pointed
        // at it.
        ServerConfig.setServerAddress("127.0.0.1", camera.start());
        // A battery level of 64 is expected back as progress 0.64, the level divided by 100.
        camera.battery = 64;
        SavedDeviceManager.saveDevice(CameraDeviceBean.Companion.create(CameraBrand.XHW, "XHW_AB12CD", "12345678", "xiaohongwu linglong2", false));
        // The host's part: the phone is on the camera's Wi-Fi.
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID equals the saved device's name.
        shadowOf(info).setSSID("XHW_AB12CD");
        shadowOf((WifiManager) PanoramaSdk.instance.getAppContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        PanoramaCameraViewModel model = new PanoramaCameraViewModel();
        model.setup(new CameraViewModel(), Collections.emptyMap());
        PanoramaCameraState state = model.getState();
        // Progress stays below 0 until a battery level arrives. Each of up to 200 rounds advances
        // the main looper 100 ms and sleeps 20 ms so the camera's background thread can move on.
        for (int i = 0; i < 200 && state.getProgress() < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            state = model.getState();
        }
        assertEquals(CaptureConnectState.Connected, state.getCameraStatus());
        assertEquals(CameraBrand.XHW, state.getCameraType());
        assertEquals(0.64f, state.getProgress(), 0.001f);
        PanoramaSdk.instance.getCamera(CameraBrand.XHW).dispose();
        camera.stop();
        // Off the camera's Wi-Fi again for the tests that follow
        shadowOf((WifiManager) PanoramaSdk.instance.getAppContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(ShadowWifiInfo.newInstance());
    }
}
