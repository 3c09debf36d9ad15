/*
 * Tests the Wi-Fi side of finding and joining cameras under Robolectric. One test fills the shadow
 * WifiManager's scan results and checks which SSIDs WifiUtil.listDevices reports as cameras, each
 * with a guessed password and a camera type. The other runs WifiAutoConnector against an
 * HzStandInCamera device while a background thread makes the shadow report the phone on the
 * camera's network once it has been configured. Both tests get the WifiManager through wifi(), so
 * the SDK and the test share one context.
 */
package com.bravador.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.bralelor.camera.library.response.ServerConfig;
import com.bravador.components.wifi.ConnectCallback;
import com.bravador.components.wifi.ScanWifiBean;
import com.bravador.components.wifi.WifiAutoConnector;
import com.bravador.components.wifi.WifiUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.camera.HzStandInCamera;

/** Finding cameras in a Wi-Fi scan and joining a camera's Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiCameraTest {
    /**
     * ScanResult has public fields, so a bare instance with only SSID set is what listDevices
     * sees.
     */
    private static ScanResult scan(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        return result;
    }

    private static WifiManager wifi() {
        PanoramaSdk.instance.init(RuntimeEnvironment.getApplication());
        // The SDK keeps the context of its first init, as in one app process.
        return (WifiManager) PanoramaSdk.instance.getAppContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Test
    public void listsCamerasFromAScanWithEachFamilysPassword() {
        List<ScanResult> results = new ArrayList<>();
        // HomeWifi and THETA.OSC are expected to be left out, and the remaining four keep their
        // scan order.
        for (String ssid : new String[]{"THETAYL00112233.OSC", "HomeWifi", "XHW_AB12CD", "123KF_0099",
                "Insta360 ONE X2 AB12.OSC", "THETA.OSC"}) {
            results.add(scan(ssid));
        }
        shadowOf(wifi()).setScanResults(results);
        List<String> found = new ArrayList<>();
        for (ScanWifiBean bean : WifiUtil.INSTANCE.listDevices()) {
            found.add(bean.getSsid() + "|" + bean.getGuessPwd() + "|" + bean.getCameraType());
        }
        // For THETAYL00112233.OSC the password is the eight digits taken from the SSID, 00112233,
        // while the other families get fixed passwords, 12345678 or 88888888.
        assertEquals(List.of("THETAYL00112233.OSC|00112233|Ricoh", "XHW_AB12CD|12345678|XHW",
                "123KF_0099|12345678|XiXun", "Insta360 ONE X2 AB12.OSC|88888888|Insta360"), found);
    }

    @Test
    public void joinsTheCameraWifiThenConnectsTheCamera() throws Exception {
        HzStandInCamera device = new HzStandInCamera();
        // ServerConfig is pointed at the port the device returns, so the camera connection after
        // the Wi-Fi join reaches it.
        ServerConfig.setServerAddress("127.0.0.1", device.start());
        WifiManager wifi = wifi();
        // Callbacks may arrive on other threads, so events is a copy-on-write list.
        List<String> events = new CopyOnWriteArrayList<>();
        CountDownLatch connected = new CountDownLatch(1);
        // The host's part: once the app has added the camera's network, the phone is on it.
        Thread host = new Thread(() -> {
            // Polls every 50 ms, up to 100 times (about 5 seconds), and gives up quietly if the
            // network never appears or the thread is interrupted.
            for (int i = 0; i < 100; i++) {
                for (WifiConfiguration c : wifi.getConfiguredNetworks()) {
                    // WifiConfiguration stores the SSID wrapped in double quotes, so the
                    // comparison includes them.
                    if ("\"XHW_AB12CD\"".equals(c.SSID)) {
                        android.net.wifi.WifiInfo info = ShadowWifiInfo.newInstance();
                        shadowOf(info).setSSID("XHW_AB12CD");
                        // Setting the shadow's connection info to the camera SSID is what the
                        // connector sees as the phone having joined.
                        shadowOf(wifi).setConnectionInfo(info);
                        return;
                    }
                }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        host.start();
        // Both onConnected(brand) and onFailed release the latch, so a failure ends the wait at
        // once and its message shows in the events list.
        new WifiAutoConnector(CameraBrand.XHW, new ConnectCallback() {
            public void onConnecting() { events.add("connecting"); }
            public void onConnected() { events.add("wifi joined"); }
            public void onConnectResult(CameraBrand type, boolean success, String reason) { events.add("result " + success); }
            public void onCode(int code) { }
            public void onConnected(CameraBrand brand) { events.add("camera " + brand); connected.countDown(); }
            public void onFailed(CameraBrand brand, int errCode, String errMsg) { events.add("failed " + errMsg); connected.countDown(); }
            public void onStart() { }
            public void onStop() { }
            public void onSucceeded(CameraBrand brand, int err, String msg) { }
        }).connect("XHW_AB12CD", "12345678");
        assertTrue(connected.await(30, TimeUnit.SECONDS));
        // Expected order: the connect attempt, the join request result, the Wi-Fi join, then the
        // camera connection.
        assertEquals(List.of("connecting", "result true", "wifi joined", "camera XHW"), events);
        // The connector's camera is taken from the SDK by brand and disposed before the device
        // stops.
        PanoramaSdk.instance.getCamera(CameraBrand.XHW).dispose();
        device.stop();
    }
}
