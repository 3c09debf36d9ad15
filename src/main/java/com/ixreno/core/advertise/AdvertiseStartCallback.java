/*
 * Receives the platform's result for starting an advertisement, logs it, and passes either the
 * error code or the settings in effect to the listener that BleAdvertiser supplied.
 */
package com.ixreno.core.advertise;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

import com.ixreno.core.callback.AdvertiseStartListener;
import com.ixreno.core.util.Logger;

class AdvertiseStartCallback extends AdvertiseCallback {

    final BleAdvertiser advertiser;

    final AdvertiseStartListener listener;

    AdvertiseStartCallback(BleAdvertiser advertiser, AdvertiseStartListener listener) {
        this.advertiser = advertiser;
        this.listener = listener;
    }

    @Override
    public void onStartFailure(int errorCode) {
        super.onStartFailure(errorCode);
        Logger.error("Fail to setup errorCode" + errorCode);

        // A null listener is allowed, and the outcome is then only logged.
        if (listener != null) {
            listener.onFailure(errorCode);
        }
    }

    @Override
    public void onStartSuccess(AdvertiseSettings settingsInEffect) {
        super.onStartSuccess(settingsInEffect);
        Logger.info("onStartSuccess" + settingsInEffect.toString());
        if (listener != null) {
            listener.onSuccess(settingsInEffect);
        }
    }
}
