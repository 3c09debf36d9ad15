// Stand-in for the BLE library's listener of an advertising stop.
package com.ixreno.core.callback;

import android.bluetooth.le.AdvertiseSettings;

public interface AdvertiseStopListener {
    void onSuccess(AdvertiseSettings settingsInEffect);

    void onFailure(int errorCode);
}
