package com.bravador.components.device.ricoh;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DisconnectAction extends Lambda implements Function0
{
    /**
     * This is a stateless singleton. Invoking it ends the manager's connection (innerDisconnect) and
     * returns Unit.
     */
    public static final DisconnectAction INSTANCE = new DisconnectAction();

    DisconnectAction()
    {
        super(0);
    }

    public final void perform()
    {
        RicohConnectManager.INSTANCE.innerDisconnect();
    }

    @Override
    public Object invoke()
    {
        perform();
        return Unit.INSTANCE;
    }
}
