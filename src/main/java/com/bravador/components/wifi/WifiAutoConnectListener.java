/*
 * Carries the background Wi-Fi join result back to its WifiAutoConnector's ConnectCallback.
 * Success reports true with a null reason and then finishes the connection, so onConnectResult
 * comes before onConnected. Failure reports false with the reason and stops there, without
 * registering the camera state listener.
 */
package com.bravador.components.wifi;

import android.util.Log;

public final class WifiAutoConnectListener implements ConnectWifiRunnable.ConnectCallback {
    final WifiAutoConnector connector;

    WifiAutoConnectListener(WifiAutoConnector wifiAutoConnector) {
        this.connector = wifiAutoConnector;
    }

    @Override
    public void onSuccess() {
        Log.i("WifiAutoConnector", "connect Wifi onSuccess");
        WifiAutoConnector.getConnectCallback(this.connector).onConnectResult(WifiAutoConnector.getCameraType(this.connector), true, null);
        WifiAutoConnector.callFinishConnect(this.connector);
    }

    @Override
    public void onFailure(String reason) {
        Log.i("WifiAutoConnector", "connect Wifi onFail: " + reason);
        WifiAutoConnector.getConnectCallback(this.connector).onConnectResult(WifiAutoConnector.getCameraType(this.connector), false, reason);
    }
}
