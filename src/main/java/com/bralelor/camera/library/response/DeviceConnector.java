/*
 * Process-wide link to the camera that runs connection work and command traffic on two
 * TaskExecutors. Connect and the disconnect task go to the connection executor. Command sends,
 * stream sends and incoming bytes go to the command executor, where requests are registered with a
 * ResponseProcessor and received bytes are passed to it. The Connector reports connection changes
 * back through the notify methods, which forward them to one DeviceListener.
 */
package com.bralelor.camera.library.response;

import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.log.CameraLog;
import com.velvilix.camera.basic.helper.tools.Connector;
import com.velvilix.camera.basic.helper.tools.TaskExecutor;

import java.net.InetSocketAddress;

public class DeviceConnector implements Connector.ConnectorListener {
    /**
     * Created on demand by getInstance. The constructor builds the transport, the processor and
     * both executors, so they are non-null from then on.
     */
    private static DeviceConnector instance = null;
    // connection
    private TaskExecutor connectionExecutor = null;
    private TaskExecutor commandExecutor = null;
    private DeviceListener deviceListener = null;
    /**
     * Package-private so the Runnable tasks in this package can reach the transport and processor
     * directly.
     */
    Connector transport = null;
    ResponseProcessor sender = null;
    String tag = "HZDeviceConnector";

    private DeviceConnector() {
        transport = new Connector(this);
        sender = new ResponseProcessor();
        ensureConnectionExecutor();
        ensureCommandExecutor();
    }

    /**
     * Creation runs under a class lock, so concurrent first calls share one instance.
     */
    public static DeviceConnector getInstance() {
        synchronized (DeviceConnector.class) {
            if (instance == null) {
                instance = new DeviceConnector();
            }
        }
        return instance;
    }

    /**
     * A stopped executor is dropped and replaced before more tasks are queued. notifyConnected
     * calls this too, so executors are revived after a reconnect.
     */
    private synchronized void ensureConnectionExecutor() {
        if (connectionExecutor != null && !connectionExecutor.isRunning()) {
            connectionExecutor = null;
        }
        if (connectionExecutor == null) {
            connectionExecutor = new TaskExecutor("HZConnection");
        }
    }

    private synchronized void ensureCommandExecutor() {
        if (commandExecutor != null && !commandExecutor.isRunning()) {
            commandExecutor = null;
        }
        if (commandExecutor == null) {
            commandExecutor = new TaskExecutor("HZCommand");
        }
    }

    /**
     * Queues a task that disconnects the transport when it is connected; nothing is sent.
     */
    public void sendHeartbeat() {
        connectionExecutor.execute(new HeartbeatRunnable(this));
    }

    private void clearCommandQueue() {
        if (commandExecutor != null) {
            commandExecutor.execute(new ClearQueueRunnable(this));
        }
    }

    public void sendStream(StreamCommand command, CommandCallback callback) {
        if (command == null) {
            return;
        }
        CameraLog.buildMessage("Stream command : ").append(command.getStreamLength()).toString();
        commandExecutor.execute(new SendStreamRunnable(this, command, callback));
    }

    /**
     * Null commands are ignored without calling the callback. Otherwise the send, or the failure
     * report when not connected, happens later on the command executor thread.
     */
    public void sendCommand(DataCommand command, RequestCallback callback) {
        if (command == null) {
            return;
        }
        CameraLog.buildMessage("Command: ").append(CameraUtils.bytesToString(command.getPayload())).toString();
        commandExecutor.execute(new SendCommandRunnable(this, command, callback));
    }

    // listener
    public void setDeviceListener(DeviceListener listener) {
        this.deviceListener = listener;
    }

    // callback
    public void registerCallback(RequestCallback callback) {
        this.sender.setFallbackCallback(callback);
    }

    public void connect(InetSocketAddress address) {
        connectionExecutor.execute(new ConnectRunnable(this, address));
    }

    /**
     * The bytes go to the processor's handleData on the command executor; they are not written to
     * the transport.
     */
    public void sendBytes(byte[] payload) {
        commandExecutor.execute(new SendBytesRunnable(this, payload));
    }

    // connection callbacks

    public void notifyConnectFailed() {
        if (deviceListener != null) {
            deviceListener.onDeviceConnectFailed();
        }
    }

    public void notifyConnected() {
        ensureConnectionExecutor();
        ensureCommandExecutor();
        // This evaluates as (listener and transport both non-null) ? transport.isConnected() :
        // false, so onDeviceConnected fires only when the transport also reports connected.
        if (deviceListener != null &&
                transport != null ? transport.isConnected() : false) {
            deviceListener.onDeviceConnected();
        }
    }

    public void notifyDisconnected() {
        // Each disconnect notification first queues the ping task and then informs the listener.
        clearCommandQueue();
        if (deviceListener != null) {
            deviceListener.onDeviceDisconnected();
        }
    }

    public void notifyDisconnectedByTimeout() {
        clearCommandQueue();
        if (deviceListener != null) {
            deviceListener.onDeviceDisconnectedByNoKeepAlivePacketReceived();
        }
    }

    public void notifyDisconnectedByRemote() {
        clearCommandQueue();
        if (deviceListener != null) {
            deviceListener.onDeviceDisconnectedByRemoteDevice();
        }
    }

    public void notifyDisconnectedUnexpected() {
        clearCommandQueue();
        if (deviceListener != null) {
            deviceListener.onDeviceDisconnectedUnexpected();
        }
    }

    public interface DeviceListener {
        void onDeviceConnectFailed();
        void onDeviceConnected();
        void onDeviceDisconnected();
        void onDeviceDisconnectedByNoKeepAlivePacketReceived();
        void onDeviceDisconnectedByRemoteDevice();
        void onDeviceDisconnectedUnexpected();
    }

    /**
     * Each callback carries its own timestamp and timeout interval. It receives onTimeout with the
     * request id, onSendRequestFailed when the link is down, and onRespond for replies.
     */
    public interface RequestCallback {
        void updateTimestamp();
        long getTimestamp();
        int getTimeoutInterval();
        void onTimeout(String requestId);
        void onSendRequestFailed(Protocol.RequestKey request);
        boolean onRespond(Protocol.ResponseMessage response);
    }

    /**
     * Stream sends also pass this callback to the transport as the progress listener.
     */
    public interface CommandCallback extends RequestCallback, Connector.StreamProgressListener {
    }

    /**
     * Starts the clock at construction and provides a no-op onTimeout; subclasses still supply
     * onSendRequestFailed and onRespond.
     */
    public abstract static class DefaultRequestCallback implements RequestCallback {
        private long timestamp = 0;

        public DefaultRequestCallback() {
            timestamp = System.currentTimeMillis();
        }

        public void updateTimestamp() {
            timestamp = System.currentTimeMillis();
        }

        public long getTimestamp() {
            return timestamp;
        }

        // default timeout interval is 30 seconds
        public int getTimeoutInterval() {
            return 30000;
        }

        public void onTimeout(String requestId) {
        }
    }
}
