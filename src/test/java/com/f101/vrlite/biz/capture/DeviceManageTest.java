package com.f101.vrlite.biz.capture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.Collections;

/** vrlite://camera_device_manage: the saved cameras, then a Wi-Fi scan for new camera hotspots. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceManageTest {
    @Test
    public void listsSavedDevicesAndScansForNewOnes() {
        Application app = ApplicationProvider.getApplicationContext();
        PanoramaSdk.instance.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "XHW_AB12CD";
        shadowOf((WifiManager) PanoramaSdk.instance.getAppContext().getSystemService(Context.WIFI_SERVICE))
                .setScanResults(Collections.singletonList(hotspot));
        SavedDeviceManager.saveDevice(CameraDeviceBean.Companion.create(CameraBrand.Ricoh, "THETAYL00112233.OSC", "00112233", "RICOH THETA V", false));

        SmartRouterInitializer.INSTANCE.init();
        SmartRouter.buildRoute(app, "vrlite://camera_device_manage").withParam("is_auto_connect", false).open();
        Intent intent = shadowOf(app).getNextStartedActivity();
        CameraDeviceManageActivity page = Robolectric.buildActivity(CameraDeviceManageActivity.class, intent).setup().get();
        RecyclerView saved = page.findViewById(R.id.rv_devices);
        assertEquals(1, saved.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the menu's 500 ms guard
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add_device));
        shadowOf(Looper.getMainLooper()).idle();
        ScannedCameraDeviceListFragment scanned = (ScannedCameraDeviceListFragment)
                page.getSupportFragmentManager().findFragmentByTag("ScanedDeviceList");
        RecyclerView found = scanned.requireView().findViewById(R.id.rv_device_list);
        assertEquals(1, found.getAdapter().getItemCount());
    }
}
