/*
 * Maintains one TCP connection and relays traffic both ways. connect opens the socket and starts
 * an InStreamReader thread that hands each chunk read to the listener and stamps lastReadTime.
 * sendData and sendStream write through writeAll. With keep-alive on, a KeepAliveThread writes a
 * fixed packet whenever nothing was written for a second. Its KeepAliveAdapter then silently
 * closes and reconnects to the saved ConnectionParams once reads stay silent past the timeout.
 * closeConnection stops both threads, swaps in a fresh unconnected Socket so connect can run
 * again, and reports the CloseReason unless the close is a retry.
 */
package com.velvilix.camera.basic.helper.tools;

import android.util.Log;

import com.bralelor.camera.library.handler.FileTransferHandler;
import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.response.DeviceConnector;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Arrays;

public class Connector {
    /**
     * Selects which DeviceConnector notification closeConnection sends; a retry close sends none.
     */
    enum CloseReason {
        kNormal,
        kExceptionOccurs,
        kCloseByRemoteServer,
        kCloseByNoKeepAlivePacketReceived
    }

    public interface StreamProgressListener {

    }

    public interface ConnectorListener {

    }

    /**
     * Stores the endpoint used for keep-alive reconnects, plus a retry counter. With maxRetries 1,
     * canRetry is true at count 0 and false after one incrementRetries, so the first failed
     * reconnect already reports the timeout.
     */
    static class ConnectionParams {
        SocketAddress address;
        int port;
        private int maxRetries = 1;
        private int retryCount = 0;

        ConnectionParams(SocketAddress a, int p) {
            address = a;
            port = p;
        }

        boolean canRetry() {
            return retryCount < maxRetries;
        }

        void resetRetries() {
            retryCount = 0;
        }

        void incrementRetries() {
            retryCount++;
        }
    }

    String tag = "HZConnector";

    /**
     * Guards connect and closeConnection: each returns early if the connection is already in the
     * state it would produce.
     */
    private Boolean connected = false;
    private InputStream inStream;
    private InStreamReader inReader;
    /**
     * The reader and keep-alive threads hold their adapters only weakly; these fields keep the
     * adapters reachable for as long as this Connector is.
     */
    private InStreamReader.InStreamCallback inCallback = new InStreamAdapter(this);
    private OutputStream outStream;
    private KeepAliveThread.KeepAliveCallback keepAliveCallback = new KeepAliveAdapter(this);
    private KeepAliveThread keepAliveThread;
    private Socket socket;
    /**
     * Set only by a keep-alive connect; KeepAliveAdapter reads its address and port to reconnect.
     */
    ConnectionParams params;
    /**
     * sendStream and sendData synchronize on this so one send finishes before the next starts;
     * writeAll adds its own class-wide lock per chunk.
     */
    private final Boolean writeLock = true;
    private ConnectorListener listener;

    /**
     * Written by the reader thread on each chunk and seeded at connect; 0 means no read yet and
     * disables the timeout check.
     */
    long lastReadTime;
    /**
     * Stamped after each send and by the keep-alive check; the keep-alive thread skips its packet
     * while this is under a second old.
     */
    long lastWriteTime;

    /**
     * Starts with an unconnected socket and no params; nothing is sent or read until connect
     * succeeds.
     */
    public Connector(ConnectorListener listener) {
        socket = newSocket();
        resetTimes();
        this.listener = listener;
    }

    /**
     * Non-retry close, so the listener is told the reason.
     */
    private void disconnect(CloseReason reason) {
        closeConnection(reason, false);
    }

    /**
     * Synchronized and a no-op when not connected, so a second caller, such as the reader thread
     * after a local close, does nothing. isRetry suppresses the listener notification for the
     * keep-alive reconnect that follows immediately.
     */
    final synchronized void closeConnection(CloseReason reason, boolean isRetry) {
        if (!connected) {
            return;
        }
        // A close failure here is ignored and leaves the stream field set; the socket teardown
        // below runs either way.
        if (inStream != null) {
            try {
                inStream.close();
                inStream = null;
            } catch (IOException e) {

            }
        }
        if (outStream != null) {
            try {
                outStream.close();
                outStream = null;
            } catch (IOException e) {

            }
        }
        try {
            if (socket != null && !socket.isClosed()) {
                if (!socket.isInputShutdown()) {
                    socket.shutdownInput();
                }
                if (!socket.isOutputShutdown()) {
                    socket.shutdownOutput();
                }
                if (!socket.isClosed()) {
                    socket.close();
                }
            }
        } catch (IOException e) {
            Log.e(tag, "Close connector failed.");
        } finally {
            socket = newSocket();
            connected = false;
        }
        // Shutting the reader nulls its callback, so when its blocked read ends it does not call
        // closeConnection again.
        if (inReader != null) {
            inReader.shutdown();
            inReader = null;
        }
        resetTimes();
        // Stops the keep-alive loop at its next check; when this close comes from that thread
        // itself, the loop exits after its current round.
        if (keepAliveThread != null) {
            keepAliveThread.shutdown();
            keepAliveThread = null;
        }
        String type = "drop. - " + isRetry;
        // Notifications go only to non-retry closes, with the listener cast to DeviceConnector for
        // each reason.
        if (listener != null && !isRetry) {
            switch (reason) {
                case kNormal: {
                    ((DeviceConnector) listener).notifyDisconnected();
                    break;
                }
                case kExceptionOccurs: {
                    ((DeviceConnector) listener).notifyDisconnectedUnexpected();
                    break;
                }
                case kCloseByRemoteServer: {
                    ((DeviceConnector) listener).notifyDisconnectedByRemote();
                    break;
                }
                case kCloseByNoKeepAlivePacketReceived: {
                    ((DeviceConnector) listener).notifyDisconnectedByTimeout();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Keep-alive retries reuse the saved params and count one more retry; any other keep-alive
     * connect saves fresh params with a zero count. Without keep-alive, params stay untouched.
     */
    final synchronized void connect(SocketAddress address, int port, boolean enableKeepAlive,
                              boolean canRetry) {
        if (connected) {
            Log.w(tag, "Already connected.");
            return;
        }
        if (enableKeepAlive) {
            if (params != null && canRetry) {
                params.incrementRetries();
            } else {
                params = new ConnectionParams(address, port);
            }
        }
        try {
            socket.connect(address, port);
        } catch (IOException e) {
            // On failure the socket is replaced and the times reset so a later connect starts
            // clean. A first attempt reports notifyConnectFailed. A retry reports a timeout once
            // the retry budget is spent: the first failed reconnect moves the count from 0 to 1,
            // so canRetry turns false.
            Log.w(tag, "Exception occurs when connecting.");
            if (socket != null) {
                if (socket.isConnected()) {
                    try {
                        socket.close();
                    } catch (IOException e1) {
                        Log.e(tag, "Error occurs when close socket.");
                    }
                }
                socket = null;
            }
            socket = newSocket();
            resetTimes();
            if (listener != null) {
                if (!canRetry) {
                    ((DeviceConnector) listener).notifyConnectFailed();
                } else {
                    if (enableKeepAlive && !params.canRetry()) {
                        ((DeviceConnector) listener).notifyDisconnectedByTimeout();
                    }
                }
            }
            return;
        }
        // Seeding lastReadTime with now gives the peer a full timeout to send something before a
        // reconnect is triggered.
        if (socket.isConnected()) {
            connected = true;
            lastReadTime = System.currentTimeMillis();
            startInReader();
            // A successful connect resets the retry count, so the next timeout again gets one
            // reconnect attempt.
            if (enableKeepAlive) {
                params.resetRetries();
                startKeepAlive();
            }
            // Reconnects stay silent; only a non-retry connect reports notifyConnected.
            if (listener != null && !canRetry) {
                ((DeviceConnector) listener).notifyConnected();
            }
        }
    }

    /**
     * A null stream is skipped silently. The lock is class-wide, so keep-alive packets and sends
     * from any Connector cannot interleave within one write; each write is flushed at once.
     */
    private static void writeAll(OutputStream os, byte[] bs) throws IOException {
        if (os == null) return;
        synchronized (Connector.class) {
            os.write(bs);
            os.flush();
        }
    }

    private Socket newSocket() {
        return new Socket();
    }

    /**
     * Zero marks both times unknown: the timeout check ignores a zero read time, and the
     * keep-alive check treats a zero write time as long ago.
     */
    private void resetTimes() {
        lastReadTime = 0;
        lastWriteTime = 0;
    }

    /**
     * Returns early while a reader exists. If the input stream cannot be obtained, the connection
     * is closed as an exception; because this is called from connect, that nested synchronized
     * close re-enters the same lock.
     */
    private synchronized void startInReader() {
        if (inReader != null) {
            return;
        }
        try {
            inStream = socket.getInputStream();
        } catch (IOException e) {
            disconnect(CloseReason.kExceptionOccurs);
            return;
        }
        inReader = new InStreamReader(inStream, inCallback);
        inReader.start();
    }

    /**
     * Also fills outStream, which sendData and sendStream then reuse instead of fetching their
     * own.
     */
    private synchronized void startKeepAlive() {
        if (keepAliveThread != null) {
            return;
        }
        try {
            outStream = socket.getOutputStream();
        } catch (IOException e) {
            disconnect(CloseReason.kExceptionOccurs);
            return;
        }
        keepAliveThread = new KeepAliveThread(outStream, keepAliveCallback);
        keepAliveThread.start();
    }

    public void disconnect() {
        disconnect(CloseReason.kNormal);
    }

    /**
     * Copies the input in 2048-byte chunks, trimming a short final read with subBytes so only the
     * bytes read are written. Progress is the running total over length as a truncated percent:
     * with length 5000, the first full chunk gives 2048/5000*100 = 40.96, reported as 40.
     */
    public void sendStream(InputStream is, long length, StreamProgressListener listener) {
        synchronized (writeLock) {
            if (outStream == null) {
                try {
                    outStream = socket.getOutputStream();
                } catch (IOException e) {
                    disconnect(CloseReason.kExceptionOccurs);
                    return;
                }
            }
            if (is == null) {
                Log.w(tag, "Try to send data from empty stream.");
                return;
            }
            if (outStream != null) {
                try {
                    byte[] buffer = new byte[2048];
                    int bytes = 0;
                    int s = 0;
                    OutputStream os = outStream;
                    while ((bytes = is.read(buffer, 0, buffer.length)) != -1) {
                        s += bytes;
                        if (bytes < buffer.length) {
                            byte[] buf = CameraUtils.subBytes(buffer, 0, bytes);
                            writeAll(os, buf);
                        } else {
                            writeAll(os, buffer);
                        }
                        // The buffer is cleared between chunks, and lastWriteTime is stamped after
                        // each one so keep-alive packets are held back during a long transfer.
                        Arrays.fill(buffer, (byte) 0);
                        lastWriteTime = System.currentTimeMillis();
                        // 通知角色传输进度
                        if (listener != null) {
                            ((FileTransferHandler) listener).notifyProgress((int) ((float)s / length * 100));
                        }
                    }
                    new StringBuilder().append("Send stream total length: ").append(s).toString();
                } catch (IOException e) {
                    // Any read or write failure ends the transfer and closes the connection with
                    // kExceptionOccurs.
                    Log.e(tag, "Send stream failed.");
                    disconnect(CloseReason.kExceptionOccurs);
                }
            }
        }
    }

    /**
     * Treated as a first attempt, so both success and failure are reported to the listener.
     */
    public void connect(SocketAddress address, int port, boolean enableKeepAlive) {
        connect(address, port, enableKeepAlive, false);
    }

    /**
     * Uses the same lazy stream fetch as sendStream; a failed write closes the connection as an
     * exception.
     */
    public void sendData(byte[] buf) {
        synchronized (writeLock) {
            if (outStream == null) {
                try {
                    outStream = socket.getOutputStream();
                } catch (IOException e) {
                    disconnect(CloseReason.kExceptionOccurs);
                    return;
                }
            }
            if (outStream != null) {
                try {
                    writeAll(outStream, buf);
                    lastWriteTime = System.currentTimeMillis();
                } catch (IOException e) {
                    Log.e(tag, "Send data failed.");
                    disconnect(CloseReason.kExceptionOccurs);
                }
            }
        }
    }

    /**
     * Reads the socket, not the connected flag; after a close the socket has been replaced by an
     * unconnected one, so this returns false.
     */
    public synchronized boolean isConnected() {
        return socket.isConnected();
    }

    /**
     * Holds the stream and callback weakly. Reads until end of stream or an error, then reports a
     * remote close unless shutdown cleared the callback first.
     */
    static class InStreamReader extends Thread {

        public interface InStreamCallback {

        }

        private String tag = "InStreamObserverThread";
        private WeakReference<InputStream> streamRef;
        private boolean stopped = false;
        private WeakReference<InStreamCallback> callbackRef;

        public InStreamReader(InputStream stream, InStreamCallback callback) {
            streamRef = new WeakReference<>(stream);
            callbackRef = new WeakReference<>(callback);
            setName("HZObserver");
        }

        /**
         * Each chunk is copied to an exact-size array before delivery because the read buffer is
         * reused; the read time is stamped before the bytes reach the listener.
         */
        private int readLoop(InputStream stream) throws IOException {
            byte[] buffer = new byte[2048];
            int bytes = 0;
            int total = 0;
            while ((bytes = stream.read(buffer, 0, buffer.length)) != -1) {
                byte[] content = new byte[bytes];
                System.arraycopy(buffer, 0, content, 0, bytes);
                if (callbackRef != null) {
                    InStreamCallback callback = callbackRef.get();
                    if (callback != null) {
                        InStreamAdapter adapter = (InStreamAdapter) callback;
                        adapter.connector.lastReadTime = System.currentTimeMillis();
                        if (adapter.connector.listener != null) {
                            ((DeviceConnector) adapter.connector.listener).sendBytes(content);
                        }
                    }
                }
                total += bytes;
            }
            return total;
        }

        /**
         * Sets stopped, closes the stream to end a blocked read, and drops both references; run
         * then finds no callback and returns without closing the connector.
         */
        public void shutdown() {
            stopped = true;
            if (streamRef != null) {
                InputStream stream = streamRef.get();
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Log.e(tag, "Close input stream failed.");
                    }
                    streamRef = null;
                }
            }
            callbackRef = null;
        }

        @Override
        public void run() {
            super.run();
            // stopped is checked only before reading starts; after that, the loop ends only when
            // the stream does.
            if (stopped) return;
            if (streamRef == null) return;
            try {
                InputStream stream = streamRef.get();
                if (stream != null) {
                    readLoop(stream);
                }
            } catch (IOException e) {
                Log.e(tag, "Read data from input stream failed.");
            }
            // Reached on end of stream or a read error; both are reported as a remote close.
            if (callbackRef == null) return;
            InStreamCallback callback = callbackRef.get();
            if (callback == null) return;
            ((InStreamAdapter) callback).connector.closeConnection(CloseReason.kCloseByRemoteServer,
                    false);
        }
    }

    /**
     * Each interval, it sends a packet if the connector wrote nothing in the last interval, then
     * has the adapter check the read timeout. The timeout is therefore checked only on rounds
     * where a packet went out.
     */
    static class KeepAliveThread extends Thread {

        public interface KeepAliveCallback {

        }

        private WeakReference<OutputStream> outRef;
        private WeakReference<KeepAliveCallback> callbackRef;
        private boolean stopped = false;

        private static byte[] keepAlivePacket =
                new byte[]{0x02, 0x02, 0x02, 0x02, 0x07, 0x03, 0x01, 0x0f,
                        0x0f, 0x0f, 0x0f, 0x07, 0x07};
        private static String tag = "HZKeepAlive";
        /**
         * timeout is derived once at class load: 1000 * 5 = 5000 ms of read silence before a
         * reconnect.
         */
        static long interval = 1000;
        static long timeout = interval * 5;

        KeepAliveThread(OutputStream os, KeepAliveCallback callback) {
            outRef = new WeakReference<>(os);
            callbackRef = new WeakReference<>(callback);
            setName(tag);
        }

        void shutdown() {
            stopped = true;
            outRef = null;
            callbackRef = null;
        }

        @Override
        public void run() {
            super.run();
            while (true) {
                try {
                    if (stopped || outRef == null)
                        break;
                    // 无法判断最近写入时间时也发送心跳包
                    boolean needKeepAlive = true;
                    if (callbackRef != null) {
                        KeepAliveCallback callback = callbackRef.get();
                        if (callback != null) {
                            KeepAliveAdapter adapter = (KeepAliveAdapter) callback;
                            // For example, a send 400 ms ago gives 400 > 1000 false, so this round
                            // sends nothing.
                            needKeepAlive = (System.currentTimeMillis()
                                    - adapter.connector.lastWriteTime) > interval;
                        }
                    }
                    if (needKeepAlive) {
                        if (outRef != null) {
                            OutputStream os = outRef.get();
                            if (os != null) {
                                writeAll(os, keepAlivePacket);
                                if (callbackRef != null) {
                                    KeepAliveCallback callback = callbackRef.get();
                                    if (callback != null) {
                                        KeepAliveAdapter adapter = (KeepAliveAdapter) callback;
                                        // May close and reconnect on this thread; that close shuts
                                        // this thread down, so the loop ends at its next check
                                        // while a new keep-alive thread takes over.
                                        adapter.checkKeepAliveTimeout();
                                    }
                                }
                            }
                        }
                    }
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    if (callbackRef == null) return;
                    KeepAliveCallback callback = callbackRef.get();
                    if (callback == null) return;
                    Log.e(((KeepAliveAdapter) callback).connector.tag,
                            "Keep alive thread stopped with exception.");
                    break;
                } catch (IOException e) {
                    if (callbackRef == null) return;
                    KeepAliveCallback callback = callbackRef.get();
                    if (callback == null) return;
                    Log.e(((KeepAliveAdapter) callback).connector.tag,
                            "Output stream closed.");
                    break;
                }
            }
        }
    }
}
