/*
 * Checks HeartbeatTimeoutTask when a heartbeat ack is still outstanding: the connection's client
 * must be asked to reconnect, and then the WsStateDispatcher listener must see onClosed, in that
 * order. The dispatcher is a singleton, so its listener is cleared after each test.
 */
package com.bytedance.common.wschannel.heartbeat;

import static org.junit.Assert.assertEquals;

import com.bytedance.common.wschannel.listener.StateListener;
import com.bytedance.common.wschannel.listener.WsStateDispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTimeoutTaskTest {

    @After
    public void clearListener() {
        // Clearing the singleton's listener keeps this test's events list from collecting events
        // in later tests.
        WsStateDispatcher.getInstance().setListener(null);
    }

    @Test
    public void missedAckReconnectsAndReportsClosed() {
        List<String> events = new ArrayList<>();
        WsStateDispatcher.getInstance().setListener(new StateListener() {
            @Override
            public void onError(Throwable throwable) {
                events.add("error");
            }

            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onClosed() {
                events.add("closed");
            }
        });
        // sendHeartbeat does nothing because only the timeout path is run; reconnect records that
        // it was asked for.
        WsConnection connection = new WsConnection(new HeartbeatConfig(1000, 5000), new WsConnection.Client() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void reconnect() {
                events.add("reconnect");
            }
        });
        // Marking an ack as awaited puts the connection in the state the timeout task acts on,
        // without sending a heartbeat.
        connection.waitingHeartbeatAck.set(true);
        new HeartbeatTimeoutTask(connection).run();
        // No error or connected event is expected, and reconnect must come before closed.
        assertEquals("[reconnect, closed]", events.toString());
    }
}
