/*
 * Carries the outcome of stopping an advertisement to an AdvertiseStopListener by reusing the
 * start hooks of AdvertiseCallback. BleAdvertiser calls onStartSuccess directly once it has
 * stopped the advertisement, passing the settings it started with.
 */
package com.ixreno.core.advertise;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

import com.ixreno.core.callback.AdvertiseStopListener;

class AdvertiseStopCallback extends AdvertiseCallback {

    final BleAdvertiser advertiser;

    final AdvertiseStopListener listener;

    AdvertiseStopCallback(BleAdvertiser advertiser, AdvertiseStopListener listener) {
        this.advertiser = advertiser;
        this.listener = listener;
    }

    @Override
    public void onStartFailure(int errorCode) {
        super.onStartFailure(errorCode);

        // A null listener is skipped without notice.
        if (listener != null) {
            listener.onFailure(errorCode);
        }
    }

    @Override
    public void onStartSuccess(AdvertiseSettings settingsInEffect) {
        super.onStartSuccess(settingsInEffect);
        if (listener != null) {
            listener.onSuccess(settingsInEffect);
        }
    }
}
