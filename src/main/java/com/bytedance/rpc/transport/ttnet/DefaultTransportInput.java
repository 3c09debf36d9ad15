/*
 * Lets transport code read a TypedInput's length, MIME type and body through the TransportInput
 * interface. contentLength and contentType forward straight to the TypedInput. in() wraps each
 * stream it hands out, so a close can also trigger the stored callback.
 */
package com.bytedance.rpc.transport.ttnet;

import com.bytedance.rpc2.mime.TypedInput;
import com.bytedance.rpc.transport.StreamClosedCallback;
import com.bytedance.rpc.transport.TransportInput;

import java.io.IOException;
import java.io.InputStream;

/**
 * Adapts TypedInput to TransportInput and tells the optional callback when a stream from in() is closed.
 */
public class DefaultTransportInput implements TransportInput {

    private TypedInput typedInput;
    /**
     * Read through the outer instance on every close rather than captured by the wrapper. If this
     * field is reassigned after in(), streams already handed out use the new callback.
     */
    StreamClosedCallback streamClosedCallback;

    public DefaultTransportInput(TypedInput in, StreamClosedCallback streamClosedCallback) {
        typedInput = in;
        this.streamClosedCallback = streamClosedCallback;
    }

    @Override
    public long contentLength() {
        return typedInput.length();
    }

    @Override
    public String contentType() {
        return typedInput.mimeType();
    }

    @Override
    public InputStream in() {
        // Each call takes typedInput.in() again and wraps it, so each returned stream reports its
        // own closes.
        final InputStream stream = typedInput.in();
        // Every method forwards to the inner stream. mark and reset synchronize on the wrapper,
        // not on the inner stream.
        return new InputStream(){

            @Override
            public int available() throws IOException {
                return stream.available();
            }

            @Override
            public void close() throws IOException {
                // The inner stream is closed first, so an IOException from it skips the callback.
                // Nothing guards against repeated closes, so each call to close() runs onClosed
                // again.
                stream.close();
                // A null callback is allowed and simply means nobody is notified.
                if(DefaultTransportInput.this.streamClosedCallback != null) {
                    DefaultTransportInput.this.streamClosedCallback.onClosed();
                }
            }

            @Override
            public synchronized void mark(int readlimit) {
                stream.mark(readlimit);
            }

            @Override
            public boolean markSupported() {
                return stream.markSupported();
            }

            @Override
            public int read() throws IOException {
                return stream.read();
            }

            @Override
            public int read(byte[] buffer) throws IOException {
                return stream.read(buffer);
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return stream.read(buffer, offset, length);
            }

            @Override
            public synchronized void reset() throws IOException {
                stream.reset();
            }

            @Override
            public long skip(long n) throws IOException {
                return stream.skip(n);
            }
        };
    }
}
