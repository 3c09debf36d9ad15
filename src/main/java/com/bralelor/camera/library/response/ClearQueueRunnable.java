/*
 * Task queued on the command executor after a disconnect that asks the connector's
 * ResponseProcessor to send a ping.
 */
package com.bralelor.camera.library.response;

class ClearQueueRunnable implements Runnable {
    final DeviceConnector connector;

    ClearQueueRunnable(DeviceConnector connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        connector.sender.sendPing();
    }
}
