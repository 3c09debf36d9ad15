/*
 * Drives InstaCameraManager's BLE scan and wake-up through Robolectric's Bluetooth shadows. Scan
 * results are queued on the shadow LE scanner, and every listener callback is logged into one
 * ordered events list. The payload the wake-up advertises is then handed to the camera to show
 * that it wakes it. The second test disables the adapter and expects both operations to report
 * failure. Only the first test starts the camera, but tearDown stops it after each test.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import com.ixreno.core.data.BleDevice;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraManager;
import com.melsatra.sdkcamera.camera.InstaCameraManager;
import com.melsatra.sdkcamera.camera.callback.IScanBleListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.camera.InstaStandInCamera;

@RunWith(RobolectricTestRunner.class)
public class BleCameraTest {
    private final InstaStandInCamera camera = new InstaStandInCamera();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Callbacks append labels in arrival order, so a single toString comparison checks both which
     * callbacks fired and their sequence.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        // Runs after both tests, including the one that never calls camera.start().
        camera.stop();
    }

    private void listen() {
        // The scan callbacks append fixed labels, except onScanning, which appends the device
        // name. Scanned devices therefore sit between "start" and the final "found N" entry.
        InstaCameraManager.getInstance().setScanBleListener(new IScanBleListener() {
            public void onScanStartSuccess() {
                events.add("start");
            }

            public void onScanStartFail() {
                events.add("start failed");
            }

            public void onScanning(BleDevice device) {
                events.add(device.getName());
            }

            public void onScanFinish(List<BleDevice> list) {
                events.add("found " + list.size());
            }
        });
    }

    private void wakeUp() {
        // Wakes the camera identified by its type and serial; the listener appends "beacon on" or
        // "beacon failed".
        InstaCameraManager.getInstance().startWakeUpBle(camera.cameraType, camera.serial, new BaseCamera.IWakeUpListener() {
            public void onWakeUpSuccess() {
                events.add("beacon on");
            }

            public void onWakeUpFail(int errorCode) {
                events.add("beacon failed");
            }
        });
        // Runs whatever the wake-up posted to the main looper, so its result is already in events
        // when the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scanFindsTheSleepingCameraAndTheWakeUpBeaconWakesIt() throws Exception {
        camera.start();
        // The camera begins asleep, so the later assertFalse shows that the beacon changed it.
        camera.asleep = true;
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        // The address and name come from the camera itself, so the scan reports the name the
        // expected string contains.
        BluetoothDevice device = adapter.getRemoteDevice(camera.bleAddress());
        shadowOf(device).setName(camera.bleName());
        // a device without a name is dropped
        BluetoothDevice unnamed = adapter.getRemoteDevice("00:11:22:33:44:55");
        // Both results are queued on the shadow scanner before the scan starts, with different
        // signal strengths.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(unnamed, null, -70, 0));
        listen();
        // Idling the main looper for 3 seconds matches the 3000 ms scan, so the scan runs its full
        // length and onScanFinish is delivered.
        InstaCameraManager.getInstance().startBleScan(3000);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Only the named device appears as an onScanning entry, while the finish event reports a
        // list of 2.
        assertEquals("[start, ONE X2 012345, found 2]", events.toString());

        wakeUp();
        // Index 3 is the first entry after the three scan events.
        assertEquals("beacon on", events.get(3));
        // The wake-up payload is taken from the first manufacturer-specific entry of the last data
        // the shadow advertiser received.
        byte[] beacon = shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData()
                .getManufacturerSpecificData().valueAt(0);
        assertTrue(camera.hearBeacon(beacon));
        assertFalse(camera.asleep);
        // The stop ends the beacon the wake-up started and reaches its listener: the wake-up is idle again
        InstaCameraManager.getInstance().stopWakeUpBle();
        // After the stop, no advertisement request remains on the shadow advertiser.
        assertEquals(0, shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount());
        assertEquals(BaseCamera.WakeUpState.IDLE, CameraManager.getInstance().getCameraByConnectType(BaseCamera.ConnectType.BLE).wakeUpState);
    }

    @Test
    public void bluetoothOffFailsScanAndWakeUp() {
        // Only the enabled flag is cleared; the adapter state is left as set by Robolectric.
        shadowOf(adapter).setEnabled(false);
        listen();
        InstaCameraManager.getInstance().startBleScan(3000);
        wakeUp();
        // Neither operation reports success, and each produces exactly one failure event.
        assertEquals("[start failed, beacon failed]", events.toString());
    }
}
