/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2.mime;

import java.io.InputStream;

/** A response body (stand-in name: com.bytedance.g.e.g_2; in() was called a()). */
public interface TypedInput {
    String mimeType();

    long length();

    InputStream in();
}
