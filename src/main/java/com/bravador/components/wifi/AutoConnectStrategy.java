/*
 * Wi-Fi auto-connect modes; WifiAutoConnector skips joining any network on DISABLE.
 */
package com.bravador.components.wifi;

public enum AutoConnectStrategy {

    DISABLE,

    ONLY_CONECTED,

    NORMAL,
    ;

}
