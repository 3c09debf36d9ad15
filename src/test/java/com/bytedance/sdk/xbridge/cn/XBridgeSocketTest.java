/*
 * Drives the bridge's socket methods end to end against a small websocket echo server on a
 * loopback port, run on a background thread. The test opens a socket with x.connectSocket and
 * waits for the connected status event. It then sends a text frame and waits for the echoed data
 * event. Last, it closes the socket and checks both the closed event and that a later send is
 * refused. awaitEvent scans every evaluated script, because events and call replies can reach the
 * page in either order.
 */
package com.bytedance.sdk.xbridge.cn;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XBridgeSocketTest {
    /**
     * Port 0 lets the system choose a free port, read back later with getLocalPort. The
     * initialiser can throw IOException, which is why the constructor declares it.
     */
    private final ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));

    public XBridgeSocketTest() throws IOException {
    }

    @After
    public void tearDown() throws IOException {
        // Closing the server after each test frees the port, and it makes a blocked accept in the
        // echo thread throw, which ends that thread.
        server.close();
    }

    /** A websocket echo server on localhost: answers each text frame with "echo:" + text. */
    private void serveOneClient() {
        // The thread serves a single accepted connection and ends when it echoes a close frame or
        // when any exception occurs.
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                String key = null;
                // Reads the upgrade request line by line up to the blank line that ends the
                // headers, keeping only the key header.
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                    if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                        // 18 is the length of "sec-websocket-key:", so the trimmed rest is the
                        // client's key.
                        key = line.substring(18).trim();
                    }
                }
                // The accept value is the Base64 of SHA-1 over the client key joined with the
                // protocol's fixed GUID, which the client checks before treating the connection as
                // open.
                byte[] sha = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8));
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                        + Base64.getEncoder().encodeToString(sha) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                DataInputStream frames = new DataInputStream(in);
                while (true) {
                    // The low 4 bits of the first byte are the opcode (1 text, 8 close); the FIN
                    // and reserved bits are dropped.
                    int opcode = frames.readUnsignedByte() & 0x0F;
                    // Only the 7-bit length form is read, so frames must carry under 126 bytes,
                    // and a 4-byte mask is read because client frames are masked.
                    int length = frames.readUnsignedByte() & 0x7F;
                    byte[] mask = new byte[4];
                    frames.readFully(mask);
                    byte[] payload = new byte[length];
                    frames.readFully(payload);
                    // Unmasking XORs byte i with mask byte i mod 4, so byte 5 uses mask[1].
                    for (int i = 0; i < length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                    // Text comes back prefixed, so "hi" returns as "echo:hi"; a close frame's
                    // payload returns unchanged.
                    byte[] reply = opcode == 1 ? ("echo:" + new String(payload, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8) : payload;
                    // Server frames are unmasked with FIN set (0x80), and the single length byte
                    // holds because replies stay under 126 bytes.
                    out.write(0x80 | opcode);
                    out.write(reply.length);
                    out.write(reply);
                    out.flush();
                    if (opcode == 8) {
                        return;
                    }
                }
            } catch (Exception ignored) {
                // the client went away
            }
        }).start();
    }

    /**
     * Collects bytes up to LF or end of stream, dropping CR. At end of stream it returns what was
     * read, and an empty result ends the header loop.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n' && b != -1; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("UTF-8");
    }

    /**
     * Polls every 20 ms for up to 5 s for an event whose __params[key] equals value. On timeout it
     * returns the last message's params, so the caller's assertion shows what actually arrived.
     */
    private static JSONObject awaitEvent(BridgePage page, String event, String key, String value) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        JSONObject message = page.lastMessage();
        while (System.currentTimeMillis() < end) {
            for (String js : page.scripts) { // the event may come before the reply that is evaluated last
                JSONObject seen = BridgePage.parse(js);
                if (event.equals(seen.optString("__event_id")) && value.equals(seen.getJSONObject("__params").optString(key))) {
                    return seen.getJSONObject("__params");
                }
            }
            Thread.sleep(20);
            message = page.lastMessage();
        }
        return message.getJSONObject("__params");
    }

    @Test
    public void connectSendReceiveClose() throws Exception {
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
        serveOneClient();
        BridgePage page = new BridgePage();
        // The reply's socketTaskID names this connection in the later send and close calls and in
        // their events.
        JSONObject connect = page.call("x.connectSocket", "{\"url\":\"ws://127.0.0.1:" + server.getLocalPort() + "/chat\"}");
        String id = connect.getJSONObject("data").getString("socketTaskID");
        assertEquals(id, awaitEvent(page, "x.socketStatusChanged", "status", "connected").getString("socketTaskID"));

        assertEquals(1, page.call("x.sendSocketData", "{\"socketTaskID\":\"" + id + "\",\"data\":\"hi\",\"dataType\":\"string\"}").getInt("code"));
        assertEquals("echo:hi", awaitEvent(page, "x.socketDataReceived", "data", "echo:hi").getString("data"));

        // The reply and the closed event race to the page: the event shows the close went through.
        page.call("x.closeSocket", "{\"socketTaskID\":\"" + id + "\"}");
        assertEquals(1000, awaitEvent(page, "x.socketStatusChanged", "status", "closed").getInt("code"));
        // After the close, a send on the same id gives code 0, where the open socket's send gave
        // 1.
        assertEquals(0, page.call("x.sendSocketData", "{\"socketTaskID\":\"" + id + "\",\"data\":\"x\",\"dataType\":\"string\"}").getInt("code"));
    }
}
