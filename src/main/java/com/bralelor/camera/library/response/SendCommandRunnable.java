/*
 * Task on the command executor that sends one framed DataCommand, or reports onSendRequestFailed
 * when the transport is not connected.
 */
package com.bralelor.camera.library.response;

class SendCommandRunnable implements Runnable {
    final DeviceConnector connector;
    final DataCommand command;
    final DeviceConnector.RequestCallback callback;

    SendCommandRunnable(DeviceConnector connector, DataCommand command, DeviceConnector.RequestCallback callback) {
        this.connector = connector;
        this.command = command;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (connector.transport.isConnected()) {
            // The command is registered before the send so the processor already holds the
            // callback by the time a reply can arrive.
            connector.sender.register(command, callback);
            connector.transport.sendData(command.getPayload());
            try {
                // The pause keeps the command executor busy for 80 ms, spacing out consecutive
                // commands.
                Thread.sleep(80);
            } catch (InterruptedException e) {
                // Interrupted during the pause between commands
            }
        } else {
            callback.onSendRequestFailed(command);
        }
    }
}
