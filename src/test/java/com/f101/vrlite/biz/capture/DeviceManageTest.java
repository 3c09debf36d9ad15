package com.f101.vrlite.biz.capture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bravador.components.CameraBrand;
import com.bravador.components.PanoramaSdk;
import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.router.SmartRouterInitializer;
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean;
import com.f101.vrlite.biz.capture.d.SavedDeviceManager;
import com.f101.vrlite.biz.capture.ui.devicemanage.ScannedCameraDeviceListFragment;
import com.f101.vrlite.biz.capture.view.CameraDeviceManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWifiInfo;

import com.bralelor.camera.library.response.ServerConfig;
import standin.camera.HzStandInCamera;

import java.time.Duration;
import java.util.Collections;

/** vrlite://camera_device_manage: the saved cameras, then a Wi-Fi scan for new camera hotspots. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceManageTest {
    private static Application host() {
        Application app = ApplicationProvider.getApplicationContext();
        PanoramaSdk.instance.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SmartRouterInitializer.INSTANCE.init();
        return app;
    }

    @Test
    public void connectsTheLastSavedCameraAndReturnsIt() throws Exception {
        Application app = host();
        HzStandInCamera camera = new HzStandInCamera();
        ServerConfig.setServerAddress("127.0.0.1", camera.start());
        WifiManager wifi = (WifiManager) PanoramaSdk.instance.getAppContext().getSystemService(Context.WIFI_SERVICE);
        SavedDeviceManager.saveDevice(CameraDeviceBean.Companion.create(CameraBrand.XHW, "XHW_AB12CD", "12345678", "xiaohongwu linglong2", false));
        // The host's part: once the app has added the camera's network, the phone is on it.
        Thread joiner = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (WifiConfiguration c : wifi.getConfiguredNetworks()) {
                    if ("\"XHW_AB12CD\"".equals(c.SSID)) {
                        WifiInfo info = ShadowWifiInfo.newInstance();
                        shadowOf(info).setSSID("XHW_AB12CD");
                        shadowOf(wifi).setConnectionInfo(info);
                        return;
                    }
                }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        joiner.start();
        SmartRouter.buildRoute(app, "vrlite://camera_device_manage").open();
        ActivityController<CameraDeviceManageActivity> page =
                Robolectric.buildActivity(CameraDeviceManageActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        for (int i = 0; i < 300 && !page.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
        CameraDeviceBean connected = shadowOf(page.get()).getResultIntent().getParcelableExtra("connected_device");
        assertEquals("XHW_AB12CD", connected.getSsid());
        PanoramaSdk.instance.getCamera(CameraBrand.XHW).dispose();
        camera.stop();
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance()); // off the camera's Wi-Fi again
    }

    @Test
    public void listsSavedDevicesAndScansForNewOnes() {
        Application app = host();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "123KF_0099";
        shadowOf((WifiManager) PanoramaSdk.instance.getAppContext().getSystemService(Context.WIFI_SERVICE))
                .setScanResults(Collections.singletonList(hotspot));
        SavedDeviceManager.saveDevice(CameraDeviceBean.Companion.create(CameraBrand.Ricoh, "THETAYL00112233.OSC", "00112233", "RICOH THETA V", false));

        SmartRouter.buildRoute(app, "vrlite://camera_device_manage").withParam("is_auto_connect", false).open();
        Intent intent = shadowOf(app).getNextStartedActivity();
        CameraDeviceManageActivity page = Robolectric.buildActivity(CameraDeviceManageActivity.class, intent).setup().get();
        RecyclerView saved = page.findViewById(R.id.rv_devices);
        assertEquals(SavedDeviceManager.getDeviceList().size(), saved.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the menu's 500 ms guard
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add_device));
        shadowOf(Looper.getMainLooper()).idle();
        ScannedCameraDeviceListFragment scanned = (ScannedCameraDeviceListFragment)
                page.getSupportFragmentManager().findFragmentByTag("ScanedDeviceList");
        RecyclerView found = scanned.requireView().findViewById(R.id.rv_device_list);
        assertEquals(1, found.getAdapter().getItemCount());
    }
}
