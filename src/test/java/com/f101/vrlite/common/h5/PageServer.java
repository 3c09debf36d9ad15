/*
 * Serves one fixed response from a loopback HTTP server. The constructor binds and starts it, and
 * url builds addresses from the port it bound. The handler runs on the server's own thread and
 * updates hits and lastUri there, so the test thread reads them through an AtomicInteger and a
 * volatile field.
 */
package com.f101.vrlite.common.h5;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A local HTTP server that answers every path with the given body, counts the requests and keeps
 * the last request's path and query as sent.
 */
final class PageServer implements AutoCloseable {
    final AtomicInteger hits = new AtomicInteger();
    volatile String lastUri;
    private final HttpServer server;

    PageServer(String contentType, String body) throws IOException {
        // Port 0 lets the system pick a free port on the loopback address; url reads that port
        // back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastUri = exchange.getRequestURI().toString();
            hits.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", contentType);
            // The declared length is the byte count, not the string length; an empty body gives 0,
            // which HttpServer treats as a chunked response.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        // A delay of 0 stops at once without waiting for open exchanges.
        server.stop(0);
    }
}
