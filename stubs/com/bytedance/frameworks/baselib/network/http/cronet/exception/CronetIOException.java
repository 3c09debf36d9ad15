// Stands for the network SDK's Cronet engine failure (no registry serves it): an I/O failure that
// carries the HTTP status the engine saw.
package com.bytedance.frameworks.baselib.network.http.cronet.exception;

import java.io.IOException;

public class CronetIOException extends IOException {
    private final int statusCode;

    public CronetIOException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
