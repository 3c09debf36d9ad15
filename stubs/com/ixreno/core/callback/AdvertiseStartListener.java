// Stand-in for the BLE library's listener of an advertising start.
package com.ixreno.core.callback;

import android.bluetooth.le.AdvertiseSettings;

public interface AdvertiseStartListener {
    void onSuccess(AdvertiseSettings settingsInEffect);

    void onFailure(int errorCode);
}
