/*
 * Task on the command executor that passes the stored bytes to the ResponseProcessor's handleData.
 */
package com.bralelor.camera.library.response;

class SendBytesRunnable implements Runnable {
    final DeviceConnector connector;
    final byte[] data;

    SendBytesRunnable(DeviceConnector connector, byte[] data) {
        this.connector = connector;
        this.data = data;
    }

    @Override
    public void run() {
        connector.sender.handleData(data);
    }
}
