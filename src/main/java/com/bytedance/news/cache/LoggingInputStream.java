/*
 * Forwards reads, available and toString to a wrapped stream and, on close, logs the StreamSource
 * description.
 */
package com.bytedance.news.cache;

import com.bytedance.news.preload.cache.api.StreamSource;
import com.ss.util.log.Logger;

import java.io.IOException;
import java.io.InputStream;

final class LoggingInputStream extends InputStream{

    final InputStream stream;

    LoggingInputStream(InputStream stream, StreamSource source) {
        this.stream = stream;
        this.source = source;
    }

    @Override
    public int available() throws IOException {
        // Intentionally delegate.
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        // The log line comes after the inner close, so it is skipped when that close throws.
        stream.close();
        Logger.debug("TTPreload_util", "close = " + source.describe());
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        // Bulk reads go straight to the inner stream; skip, mark and reset keep InputStream's
        // defaults.
        return stream.read(buffer, offset, byteCount);
    }

    final StreamSource source;

    @Override
    public String toString() {
        return stream.toString();
    }
}
