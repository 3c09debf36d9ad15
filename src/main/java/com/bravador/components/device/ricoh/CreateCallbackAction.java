/*
 * Kotlin Function0 singleton whose invoke builds a new WifiDisconnectMonitor on each call and sets
 * RicohConnectManager as its callback.
 */
package com.bravador.components.device.ricoh;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CreateCallbackAction extends Lambda implements Function0
{
    public static final CreateCallbackAction INSTANCE = new CreateCallbackAction();

    CreateCallbackAction()
    {
        super(0);
    }

    public final WifiDisconnectMonitor createCallback()
    {
        WifiDisconnectMonitor disconnectMonitor = new WifiDisconnectMonitor();
        // This cast requires RicohConnectManager to implement WifiDisconnectMonitor.Callback;
        // otherwise it throws ClassCastException.
        disconnectMonitor.setCallback((WifiDisconnectMonitor.Callback) RicohConnectManager.INSTANCE);
        return disconnectMonitor;
    }

    @Override
    public Object invoke()
    {
        return createCallback();
    }
}
