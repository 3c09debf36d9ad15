/*
 * Task on the connection executor that disconnects the transport when it exists and is connected,
 * and otherwise does nothing.
 */
package com.bralelor.camera.library.response;

class HeartbeatRunnable implements Runnable {
    final DeviceConnector connector;

    HeartbeatRunnable(DeviceConnector connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        if (connector.transport != null && connector.transport.isConnected()) {
            connector.transport.disconnect();
        }
    }
}
