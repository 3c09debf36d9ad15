/*
 * Tests BleAdvertiser against Robolectric's Bluetooth shadows. The static payload builder is
 * checked byte by byte, and a started advertiser must report success and then stop without a
 * failure. A serial that cannot fit in the UUID fails the start at once.
 */
package com.ixreno.core.advertise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.ixreno.core.callback.AdvertiseStartListener;
import com.ixreno.core.callback.AdvertiseStopListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BleAdvertiserTest {
    @Test
    public void buildsBeaconPayloadWithVendorIdForSn3() {
        UUID uuid = UUID.fromString("094f5242-4954-09ff-0f00-414243444546");
        // Payload layout per the asserts: two leading bytes, then the 16 UUID bytes at offsets 2
        // to 17. Major 0x1234 and minor 1 follow as big-endian shorts at 18 to 21, and the power
        // byte sits at 22, giving 23 bytes. For sn 3 the data sits under key 0x1A2B, for sn 1
        // under 0x004C.
        AdvertiseData data = BleAdvertiser.buildAdvertiseData(3, uuid, (short) 0x1234, (short) 1, (byte) -59);
        byte[] payload = data.getManufacturerSpecificData().get(0x1A2B);
        assertEquals(23, payload.length);
        assertArrayEquals(new byte[]{0x02, 0x15, 0x09, 0x4f}, java.util.Arrays.copyOf(payload, 4));
        assertArrayEquals(new byte[]{0x12, 0x34, 0x00, 0x01, -59}, java.util.Arrays.copyOfRange(payload, 18, 23));
        assertNotNull(BleAdvertiser.buildAdvertiseData(1, uuid, (short) 1, (short) 0, (byte) 0)
                .getManufacturerSpecificData().get(0x004C));
    }

    @Test
    public void startsAndStopsAdvertising() {
        Context context = ApplicationProvider.getApplicationContext();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        BleAdvertiser advertiser = new BleAdvertiser(adapter.getBluetoothLeAdvertiser());
        // started[0] counts successes, and a failure overwrites it with the negated error code, so
        // only the value 1 means exactly one success and no failure.
        final int[] started = {0};
        advertiser.startAdvertising(1, "ABCDEF", (byte) -59, new AdvertiseStartListener() {
            public void onSuccess(AdvertiseSettings settings) {
                started[0]++;
            }

            public void onFailure(int errorCode) {
                started[0] = -errorCode;
            }
        });
        // Idled so any callback posted to the main looper runs before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, started[0]);
        advertiser.stopAdvertising(new AdvertiseStopListener() {
            public void onSuccess(AdvertiseSettings settings) {
            }

            public void onFailure(int errorCode) {
                started[0] = -errorCode;
            }
        });
        ShadowLooper.idleMainLooper();
        // Still 1 means stopping reported no failure; the stop success callback leaves the counter
        // alone.
        assertEquals(1, started[0]);
    }

    @Test
    public void aSerialTooLongForTheUuidFailsTheStart() {
        Context context = ApplicationProvider.getApplicationContext();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        final int[] failed = {0};
        // 7 characters give 14 hex digits; the UUID's last group holds 12
        new BleAdvertiser(adapter.getBluetoothLeAdvertiser()).startAdvertising(1, "ABCDEFG", (byte) -59, new AdvertiseStartListener() {
            public void onSuccess(AdvertiseSettings settings) {
            }

            public void onFailure(int errorCode) {
                failed[0] = errorCode;
            }
        });
        // No looper idle precedes this check, so the failure must be reported synchronously inside
        // startAdvertising.
        assertEquals(AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR, failed[0]);
    }
}
