package com.f101.vrlite.biz.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bravador.components.CameraBrand;
import com.bravador.components.PanoramaSdk;
import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.components.loading.LoadingDialog;
import com.f101.vrlite.base.router.SmartRouterInitializer;
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean;
import com.f101.vrlite.biz.capture.device.SavedDeviceManager;
import com.f101.vrlite.biz.capture.ui.devicemanage.ScannedCameraDeviceListFragment;
import com.f101.vrlite.biz.capture.ui.CameraInfoBottomSheet;
import com.f101.vrlite.biz.capture.view.CameraDeviceManageActivity;
import com.f101.vrlite.biz.capture.view.CaptureActivity;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager;
import com.f101.vrlite.common.services.ServiceLocator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import com.bralelor.camera.library.response.ServerConfig;
import standin.camera.HzStandInCamera;

import java.time.Duration;
import java.util.Collections;

/** vrlite://camera_device_manage: the saved cameras, then a Wi-Fi scan for new camera hotspots. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceManageTest {
    /**
     * Every test calls this first: it initialises the panorama SDK with the application context,
     * grants fine and coarse location on the shadow application so permission checks pass, and
     * registers the router's routes before any route is opened.
     */
    private static Application host() {
        Application app = ApplicationProvider.getApplicationContext();
        PanoramaSdk.instance.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SmartRouterInitializer.INSTANCE.init();
        return app;
    }

    /**
     * Only the tests that assign this field leave teardown to cleanUp;
     * connectsTheLastSavedCameraAndReturnsIt keeps its camera in a local variable and tears it
     * down itself.
     */
    private HzStandInCamera camera;

    @After
    public void cleanUp() throws Exception {
        if (camera != null) { // off the stand-in camera and its Wi-Fi for the tests that follow
            // The SDK's XHW camera is disposed before the server it talks to is stopped.
            PanoramaSdk.instance.getCamera(CameraBrand.XHW).dispose();
            camera.stop();
            shadowOf((WifiManager) PanoramaSdk.instance.getAppContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(ShadowWifiInfo.newInstance());
        }
        // This runs whether or not a camera was started.
        CapturePageKt.resetClickDebounce();
    }

    /**
     * Must run after host(). It saves a Ricoh device, opens the route with is_auto_connect false
     * so the page does not connect by itself, and builds the started intent through setup(), which
     * creates, starts and resumes the activity.
     */
    private static CameraDeviceManageActivity openPage(Application app) {
        // This device is saved last, so it sits at adapter position 0. In
        // theConnectButtonConnectsAndClosesItsLoading, the XHW device saved earlier sits at
        // position 1.
        SavedDeviceManager.saveDevice(CameraDeviceBean.Companion.create(CameraBrand.Ricoh, "THETAYL00112233.OSC", "00112233", "RICOH THETA V", false));
        SmartRouter.buildRoute(app, "vrlite://camera_device_manage").withParam("is_auto_connect", false).open();
        // Robolectric records the intent the router starts but does not launch it, so the test
        // builds the activity from it explicitly.
        Intent intent = shadowOf(app).getNextStartedActivity();
        CameraDeviceManageActivity page = Robolectric.buildActivity(CameraDeviceManageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click guards
        return page;
    }

    /**
     * Advances one second of main-looper time so pending fragment transactions and click guards
     * finish. It returns null both when no fragment has the tag and when one is present but not
     * visible, so assertEquals(null, ...) checks that a panel has closed.
     */
    private static Fragment shown(CameraDeviceManageActivity page, String tag) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment f = page.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible() ? f : null;
    }

    @Test
    public void aSavedDeviceShowsItsInfo() {
        CameraDeviceManageActivity page = openPage(host());
        RecyclerView saved = page.findViewById(R.id.rv_devices);
        // Position 0 is the Ricoh device that openPage saved, and tapping it opens the panel
        // tagged DeviceInfoPanel.
        saved.findViewHolderForAdapterPosition(0).itemView.performClick();
        Fragment info = shown(page, "DeviceInfoPanel");
        assertEquals("RICOH THETA V", ((TextView) info.requireView().findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("THETAYL00112233.OSC", ((TextView) info.requireView().findViewById(R.id.tv_device_wifi)).getText().toString());
        // No Wi-Fi connection is set and auto connect is off, so the expected state text is the
        // one for a device that has not been connected.
        assertEquals("设备详情（待连接）", ((TextView) info.requireView().findViewById(R.id.tv_device_connect_state)).getText().toString());
        // "如何连接设备" opens the adding guide; closing it comes back to this device's info
        info.requireView().findViewById(R.id.tv_device_connect_guide).performClick();
        Fragment guide = shown(page, "GuidePanel");
        guide.requireView().findViewById(R.id.iv_close).performClick();
        assertEquals(null, shown(page, "GuidePanel"));
        // The info panel is looked up again because it must be visible once more after the guide
        // closes, and it must still show the same device.
        info = shown(page, "DeviceInfoPanel");
        assertEquals("RICOH THETA V", ((TextView) info.requireView().findViewById(R.id.tv_device_name)).getText().toString());
    }

    /** Location on, and a camera hotspot in the Wi-Fi scan. */
    private Application hostNearAHotspot() {
        Application app = host();
        // Turns the GPS provider on in the shadow LocationManager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A single scan result is provided; listsSavedDevicesAndScansForNewOnes expects it to be
        // the only entry in the scan list.
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "123KF_0099";
        shadowOf((WifiManager) PanoramaSdk.instance.getAppContext().getSystemService(Context.WIFI_SERVICE))
                .setScanResults(Collections.singletonList(hotspot));
        return app;
    }

    @Test
    public void theAddingGuideOpensFromTheScanList() {
        Application app = hostNearAHotspot();
        CameraDeviceManageActivity page = openPage(app);
        // The add-device menu item opens the scan list sheet, tagged ScanedDeviceList as spelled
        // in the page.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add_device));
        Fragment scanned = shown(page, "ScanedDeviceList");
        // Tapping the guide link on the scan sheet closes that sheet before the guide opens, which
        // the next two lookups check.
        scanned.requireView().findViewById(R.id.tv_device_connect_guide).performClick();
        assertEquals(null, shown(page, "ScanedDeviceList"));
        Fragment guide = shown(page, "GuidePanel");
        // The Wi-Fi button starts the system Wi-Fi settings screen, and the test checks this
        // through the intent's action only.
        guide.requireView().findViewById(R.id.btn_link_wifi).performClick();
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Closing the guide goes back to the scan list
        guide.requireView().findViewById(R.id.iv_close).performClick();
        assertTrue(shown(page, "ScanedDeviceList") != null);
    }

    @Test
    public void theCapturePagesCameraInfoShowsTheConnectedCamera() throws Exception {
        Application app = host();
        // The camera's firmware reader keeps its newest read by elapsed time, which restarts for each test
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofNanos(System.nanoTime()));
        camera = new HzStandInCamera();
        ServerConfig.setServerAddress("127.0.0.1", camera.start());
        // The firmware string set here is what the sheet's firmware line must contain at the end.
        camera.firmware = "1.2.3";
        // The saved XHW device and the connection info set below carry the same SSID, so the
        // capture page finds the phone already on the saved camera's network.
        SavedDeviceManager.saveDevice(CameraDeviceBean.Companion.create(CameraBrand.XHW, "XHW_AB12CD", "12345678", "xiaohongwu linglong2", false));
        WifiManager wifi = (WifiManager) PanoramaSdk.instance.getAppContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("XHW_AB12CD");
        shadowOf(wifi).setConnectionInfo(info);
        // Calls the suspend createSpace from Java: runBlocking passes the lambda a continuation
        // (done), which is handed on as createSpace's last argument.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) -> // the local project
                ServiceLocator.get(IVRStoreManager.class).getSpaceService().createSpace(5300L, "Hall", done));
        CaptureActivity page = CapturePageKt.openCapturePage(5300L, "Hall", "&is_new_project=true");
        TextView shoot = page.findViewById(R.id.btn_capture);
        // Waits up to 300 rounds (100 ms of looper time plus a 20 ms real sleep each) until the
        // shoot button shows its ready text and the SDK camera reports a model, since the sheet's
        // model line is checked. A timeout ends the loop without failing, and the assertions below
        // then report it.
        for (int i = 0; i < 300 && (!"点击拍摄".contentEquals(shoot.getText()) || PanoramaSdk.instance.getCamera(CameraBrand.XHW).getModel() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_camera_info)); // the menu item of local-test builds
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by its class name, the tag it is shown under.
        Fragment sheet = page.getSupportFragmentManager().findFragmentByTag(CameraInfoBottomSheet.class.getName());
        assertEquals("xiaohongwu linglong2", ((TextView) sheet.requireView().findViewById(R.id.tv_model)).getText().toString());
        // The expected text is a label followed by the "1.2.3" set on the camera above.
        assertEquals("固件版本：1.2.3", ((TextView) sheet.requireView().findViewById(R.id.tv_firmware_version)).getText().toString());
    }

    /** The host's part: once the app has added the saved XHW camera's network, the phone is on it. */
    private static WifiManager joinTheCameraWifiOnceAdded() {
        // Saves the XHW device, then starts a background thread that checks the configured
        // networks every 50 ms, up to 200 times (about 10 s). When the app has added a network
        // whose SSID is "XHW_AB12CD" wrapped in double quotes, as WifiConfiguration stores it, the
        // thread sets that SSID as the current connection. An interrupt ends the thread quietly.
        // The returned WifiManager lets a caller clear the connection afterwards.
        WifiManager wifi = (WifiManager) PanoramaSdk.instance.getAppContext().getSystemService(Context.WIFI_SERVICE);
        SavedDeviceManager.saveDevice(CameraDeviceBean.Companion.create(CameraBrand.XHW, "XHW_AB12CD", "12345678", "xiaohongwu linglong2", false));
        new Thread(() -> {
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
        }).start();
        return wifi;
    }

    /** 连接 on a saved camera's info panel: "连接中..." shows while it connects and closes when the connect ends. */
    @Test
    public void theConnectButtonConnectsAndClosesItsLoading() throws Exception {
        Application app = host();
        camera = new HzStandInCamera();
        ServerConfig.setServerAddress("127.0.0.1", camera.start());
        joinTheCameraWifiOnceAdded();
        CameraDeviceManageActivity page = openPage(app);
        RecyclerView saved = page.findViewById(R.id.rv_devices);
        saved.findViewHolderForAdapterPosition(1).itemView.performClick(); // the XHW camera, saved before the page's Ricoh
        // Taps the connect button on the info panel of the XHW device.
        shown(page, "DeviceInfoPanel").requireView().findViewById(R.id.btn_connect).performClick();
        // A successful connect finishes the page with a result, so the loop waits for isFinishing,
        // for at most 300 rounds.
        for (int i = 0; i < 300 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // get() throws if no LoadingDialog was ever shown, so this line also checks that the
        // loading dialog appeared during the connect.
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog).findFirst().get();
        assertEquals("连接中...", ((TextView) loading.findViewById(com.f101.vrlite.base.components.R.id.tv_msg)).getText().toString());
        // The same dialog must be dismissed once the connect has ended.
        assertFalse(loading.isShowing());
    }

    @Test
    public void connectsTheLastSavedCameraAndReturnsIt() throws Exception {
        Application app = host();
        HzStandInCamera camera = new HzStandInCamera();
        ServerConfig.setServerAddress("127.0.0.1", camera.start());
        WifiManager wifi = joinTheCameraWifiOnceAdded();
        // No is_auto_connect parameter is passed here, unlike openPage, and the XHW camera is the
        // only device saved in this test; the page connects it and finishes on its own.
        SmartRouter.buildRoute(app, "vrlite://camera_device_manage").open();
        ActivityController<CameraDeviceManageActivity> page =
                Robolectric.buildActivity(CameraDeviceManageActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        for (int i = 0; i < 300 && !page.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
        // The result intent carries the connected device as a Parcelable under connected_device.
        CameraDeviceBean connected = shadowOf(page.get()).getResultIntent().getParcelableExtra("connected_device");
        assertEquals("XHW_AB12CD", connected.getSsid());
        // This test's camera is a local variable rather than the field, so cleanUp skips it and
        // the teardown happens here.
        PanoramaSdk.instance.getCamera(CameraBrand.XHW).dispose();
        camera.stop();
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance()); // off the camera's Wi-Fi again
    }

    /** The scan list is applied once to its sheet: a pause and resume of its page does not set it again. */
    @Test
    public void theScanListIsNotSetAgainAtResume() {
        // A plain FragmentActivity hosts the sheet on its own, without the device manage page.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ScannedCameraDeviceListFragment scanned = new ScannedCameraDeviceListFragment();
        // The list is given before show(), that is, before the sheet has any view.
        scanned.updateList(Collections.singletonList(CameraDeviceBean.Companion.create(CameraBrand.XHW, "XHW_AB12CD", "12345678", "xiaohongwu linglong2", false)));
        scanned.show(host.get().getSupportFragmentManager(), "ScanedDeviceList");
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array serves as a counter that the anonymous observer can increment.
        int[] sets = {0};
        ((RecyclerView) scanned.requireView().findViewById(R.id.rv_device_list)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                sets[0]++;
            }
        });
        // Zero onChanged calls across the pause and resume show that the list was not applied
        // again.
        host.pause().resume();
        assertEquals(0, sets[0]);
        // A sheet made again (the page recreated) lists the camera again.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate() the fragment manager restores the sheet under the same tag, with a new
        // view and adapter.
        Fragment again = host.get().getSupportFragmentManager().findFragmentByTag("ScanedDeviceList");
        assertEquals(1, ((RecyclerView) again.requireView().findViewById(R.id.rv_device_list)).getAdapter().getItemCount());
    }

    @Test
    public void listsSavedDevicesAndScansForNewOnes() {
        Application app = hostNearAHotspot();
        // This test saves the Ricoh device itself instead of calling openPage, and it checks the
        // saved list right after setup, before any idling.
        SavedDeviceManager.saveDevice(CameraDeviceBean.Companion.create(CameraBrand.Ricoh, "THETAYL00112233.OSC", "00112233", "RICOH THETA V", false));

        SmartRouter.buildRoute(app, "vrlite://camera_device_manage").withParam("is_auto_connect", false).open();
        Intent intent = shadowOf(app).getNextStartedActivity();
        CameraDeviceManageActivity page = Robolectric.buildActivity(CameraDeviceManageActivity.class, intent).setup().get();
        RecyclerView saved = page.findViewById(R.id.rv_devices);
        // The count is compared with the manager's full saved list rather than a fixed number.
        assertEquals(SavedDeviceManager.getDeviceList().size(), saved.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the menu's 500 ms guard
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_add_device));
        shadowOf(Looper.getMainLooper()).idle();
        ScannedCameraDeviceListFragment scanned = (ScannedCameraDeviceListFragment)
                page.getSupportFragmentManager().findFragmentByTag("ScanedDeviceList");
        RecyclerView found = scanned.requireView().findViewById(R.id.rv_device_list);
        // One item: the single scan result provided by hostNearAHotspot.
        assertEquals(1, found.getAdapter().getItemCount());
    }
}
