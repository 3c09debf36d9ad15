/*
 * Kotlin Function0 whose invoke creates a new NetworkLossCallback on each call; that callback
 * reaches the stored WifiDisconnectMonitor through this provider.
 */
package com.bravador.components.device.ricoh;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NetworkCallbackProvider extends Lambda implements Function0
{
    final WifiDisconnectMonitor monitor;

    NetworkCallbackProvider(WifiDisconnectMonitor monitor)
    {
        super(0);
        this.monitor = monitor;
    }

    public final NetworkLossCallback createNetworkCallback()
    {
        return new NetworkLossCallback(this);
    }

    @Override
    public Object invoke()
    {
        return createNetworkCallback();
    }
}
