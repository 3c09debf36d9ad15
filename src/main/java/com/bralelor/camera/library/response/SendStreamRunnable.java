/*
 * Task on the command executor that registers a StreamCommand with the processor and streams it
 * through the transport, or reports onSendRequestFailed when not connected.
 */
package com.bralelor.camera.library.response;

class SendStreamRunnable implements Runnable {
    final DeviceConnector connector;
    final StreamCommand stream;
    final DeviceConnector.CommandCallback callback;

    SendStreamRunnable(DeviceConnector connector, StreamCommand stream, DeviceConnector.CommandCallback callback) {
        this.connector = connector;
        this.stream = stream;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (connector.transport.isConnected()) {
            connector.sender.register(stream, callback);
            // The length passed is the framed total from getTotalLength, and the callback also
            // serves as the transfer's progress listener.
            connector.transport.sendStream(stream.getStream(), stream.getTotalLength(), callback);
        } else {
            callback.onSendRequestFailed(stream);
        }
    }
}
