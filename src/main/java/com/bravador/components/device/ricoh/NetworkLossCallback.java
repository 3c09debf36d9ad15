/*
 * ConnectivityManager callback that handles only a lost network, forwarding it to the
 * WifiDisconnectMonitor held by its provider; all other network events keep the default no-op
 * handling.
 */
package com.bravador.components.device.ricoh;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkLossCallback extends ConnectivityManager.NetworkCallback
{
    final NetworkCallbackProvider provider;

    NetworkLossCallback(NetworkCallbackProvider provider)
    {
        this.provider = provider;
    }

    @Override
    public void onLost(Network network)
    {
        provider.monitor.notifyLost();
    }
}
