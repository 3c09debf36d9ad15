/*
 * Builds a manufacturer-specific BLE advertisement from a 16-byte UUID, two 16-bit numbers and a
 * signal byte, then starts and stops it on the platform advertiser. startAdvertising derives the
 * UUID from a fixed prefix plus the hex-encoded serial, stops any advertisement it started before,
 * and keeps the new callback and settings in fields. stopAdvertising needs those fields to stop
 * that same advertisement and report to its listener. With a null platform advertiser, both calls
 * do nothing.
 */
package com.ixreno.core.advertise;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;

import com.ixreno.core.callback.AdvertiseStopListener;
import com.ixreno.core.callback.AdvertiseStartListener;
import com.ixreno.core.util.HexEncoder;
import com.ixreno.core.util.Logger;

import java.util.UUID;

public class BleAdvertiser {
    private final BluetoothLeAdvertiser advertiser;
    /** The callback and settings of the running advertisement: the platform stops it by that callback. */
    private AdvertiseStartCallback startCallback;
    private AdvertiseSettings startSettings;

    public BleAdvertiser(BluetoothLeAdvertiser advertiser) {
        this.advertiser = advertiser;
    }

    /**
     * The 23-byte payload holds a two-byte header, the 16 UUID bytes, major and then minor with
     * the high byte first, and finally the signal byte; SN selects the manufacturer identifier.
     */
    public static AdvertiseData buildAdvertiseData(
            int SN, UUID serviceUuid, short major, short minor, byte rssi) {
        String regex = "-";
        String replacement = "";
        String uuidStr = serviceUuid.toString();
        String regexedUuidStr = uuidStr.replaceAll(regex, replacement);
        String lowerUuidStr = regexedUuidStr.toLowerCase();
        String[] strUuids = lowerUuidStr.split("");
        byte[] uuids = new byte[16];
        byte uuidIndex = 0;
        // Packs each pair of hex digits into one byte, skipping a leading empty element where the
        // runtime's split("") gives one
        int i = strUuids[0].isEmpty() ? 1 : 0;
        // Worked example: the digits "a" and "3" give 0xa << 4 | 0x3 = 0xa3, and the 32 hex digits
        // of a UUID without hyphens fill all 16 bytes exactly.
        while (i < strUuids.length) {
            uuids[uuidIndex++] =
                    (byte) (Integer.parseInt(strUuids[i++], 16) << 4 | Integer.parseInt(strUuids[i++], 16));
        }
        // A major of 1 gives {0x00, 0x01}, because the byte casts keep only the low eight bits of
        // each shifted value.
        byte[] majors = new byte[]{(byte) ((major) >> 8), (byte) ((major) & 0xff)};
        byte[] minors = new byte[]{(byte) ((minor) >> 8), (byte) ((minor) & 0xff)};
        byte[] rssis = new byte[]{rssi};
        byte[] head = new byte[]{0x2, 0x15};
        byte[] beaconAdvData = new byte[23];

        System.arraycopy(head, 0, beaconAdvData, 0, 2);
        System.arraycopy(uuids, 0, beaconAdvData, 2, 16);
        System.arraycopy(majors, 0, beaconAdvData, 18, 2);
        System.arraycopy(minors, 0, beaconAdvData, 20, 2);
        System.arraycopy(rssis, 0, beaconAdvData, 22, 1);

        AdvertiseData.Builder builder = new AdvertiseData.Builder();

        final int APPLE_MANUFACTURE = 0x004C;
        final int VENDOR_MANUFACTURE = 0x1A2B;
        // Only an SN equal to 3 selects VENDOR_MANUFACTURE, and every other value uses the other
        // constant.
        Boolean isVendor = (SN == 3);
        int MANUFACTURE;
        if (isVendor) {
            MANUFACTURE = VENDOR_MANUFACTURE;
        } else {
            MANUFACTURE = APPLE_MANUFACTURE;
        }
        builder.addManufacturerData(MANUFACTURE, beaconAdvData);
        AdvertiseData adv = builder.build();
        Logger.debug("new adv " + adv.toString());
        return adv;
    }

    public void startAdvertising(int SN, String serial, byte rssi, AdvertiseStartListener listener) {
        if (advertiser != null) {
            try {
                AdvertiseSettings advSettings = new AdvertiseSettings.Builder()
                        .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                        .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                        .setConnectable(false)
                        .setTimeout(0)
                        .build();

                final String SERIAL2_UUID = "094F5242-4954-09FF-0F00-";

                AdvertiseData.Builder builder = new AdvertiseData.Builder()
                        .setIncludeDeviceName(true);

                // UUID.fromString throws if the prefix plus the encoded serial is not a valid
                // UUID; the catch below then reports an internal-error failure, and any earlier
                // advertisement keeps running.
                AdvertiseData advData = buildAdvertiseData(SN, UUID.fromString(SERIAL2_UUID + HexEncoder.encode(serial)),
                        (short) 1, (short) 0, rssi);

                // Stopping the earlier advertisement first keeps only one running, since only the
                // newest callback is remembered for stopAdvertising.
                if (startCallback != null) {
                    advertiser.stopAdvertising(startCallback);
                }
                startCallback = new AdvertiseStartCallback(this, listener);
                startSettings = advSettings;
                advertiser.startAdvertising(advSettings, advData, startCallback);
            } catch (Exception e) {
                Logger.error("Fail to setup BleService " + e.getLocalizedMessage());
                // A fresh callback carries the failure to the listener without replacing
                // startCallback.
                new AdvertiseStartCallback(this, listener).onStartFailure(AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR);
            }
        }
    }

    public void stopAdvertising(AdvertiseStopListener listener) {
        // When no advertisement was started, nothing happens and the listener is not called;
        // otherwise success is reported at once with the settings of the last start.
        if (advertiser != null && startCallback != null) {
            advertiser.stopAdvertising(startCallback);
            startCallback = null;
            new AdvertiseStopCallback(this, listener).onStartSuccess(startSettings);
        }
    }
}
