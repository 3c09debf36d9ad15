/*
 * Runnable that drives WebSocketImpl's reading: it calls processNextFrame repeatedly until it
 * returns false, and hands any IOException to fail with no response.
 */
package com.bytedance.common.wschannel.channel.socket.transport;

import java.io.IOException;

class ReadLoop implements Runnable {
    final WebSocketImpl connection;

    ReadLoop(WebSocketImpl connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        try {
            // Keep reading frames until the connection stops.
            do {
            } while (connection.processNextFrame());
        } catch (IOException e) {
            connection.fail(e, null);
        }
    }
}
