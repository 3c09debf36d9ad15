/*
 * Read side of a response body: its length, content type and a stream of its bytes.
 */
package com.bytedance.rpc.transport;

import java.io.InputStream;

public interface TransportInput {
    long contentLength();

    String contentType();

    InputStream in();
}
