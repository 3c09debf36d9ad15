/*
 * Task run on the connection executor that tells the Connector to connect to the stored address,
 * passing 30000 and true as connect's other arguments.
 */
package com.bralelor.camera.library.response;

import java.net.InetSocketAddress;

class ConnectRunnable implements Runnable {
    final DeviceConnector connector;
    final InetSocketAddress address;

    ConnectRunnable(DeviceConnector connector, InetSocketAddress address) {
        this.connector = connector;
        this.address = address;
    }

    @Override
    public void run() {
        connector.transport.connect(address, 30000, true);
    }
}
