// Stand-in for the HZ library's native live-stream reader behind HZGLFrameRenderer's native methods
// (GL drawing is not stood in): it asks the camera to PLAY the stream at the rtsp URL, then hands
// each frame it sends (length, width, height, JPEG bytes) to the renderer until stopped.
package com.bralelor.camera.library.previewer;

import com.bralelor.camera.library.log.CameraLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

final class LiveStreamReader {
    interface FrameSink {
        void onFrame(byte[] data, int len, int width, int height);
    }

    private volatile Socket socket;

    /** Reads until stop() or the camera ends the stream. */
    void read(String rtspUrl, FrameSink sink) {
        URI uri = URI.create(rtspUrl);
        try (Socket s = new Socket(uri.getHost(), uri.getPort())) {
            socket = s;
            OutputStream out = s.getOutputStream();
            out.write(("PLAY " + rtspUrl + " RTSP/1.0\r\nCSeq: 1\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            String status = readLine(in);
            if (!status.startsWith("RTSP/1.0 200")) {
                CameraLog.log("Live stream refused: " + status);
                return;
            }
            while (!readLine(in).isEmpty()) {
                // headers
            }
            while (socket == s) {
                int len = in.readInt();
                int width = in.readInt();
                int height = in.readInt();
                byte[] frame = new byte[len];
                in.readFully(frame);
                sink.onFrame(frame, len, width, height);
            }
        } catch (IOException e) {
            CameraLog.log("Live stream ended: " + e);
        } finally {
            socket = null;
        }
    }

    void stop() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) {
                throw new IOException("stream closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
