/*
 * Called by the keep-alive thread after each packet. It stamps the write time and, after too long
 * without reads, closes the connection silently and reconnects to the saved endpoint.
 */
package com.velvilix.camera.basic.helper.tools;

import android.util.Log;

class KeepAliveAdapter implements Connector.KeepAliveThread.KeepAliveCallback {

    final Connector connector;

    KeepAliveAdapter(Connector c) {
        connector = c;
    }

    public void checkKeepAliveTimeout() {
        connector.lastWriteTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - connector.lastReadTime;
        // A zero read time never times out; for example, a last read 5200 ms ago meets the 5000 ms
        // timeout.
        boolean timeout = connector.lastReadTime > 0
                && duration >= Connector.KeepAliveThread.timeout;
        if (timeout) {
            Log.w(connector.tag, "Connection timeout.");
            connector.closeConnection(Connector.CloseReason.kCloseByNoKeepAlivePacketReceived, true);
            connector.connect(connector.params.address, connector.params.port, true, true);
        }
    }
}
