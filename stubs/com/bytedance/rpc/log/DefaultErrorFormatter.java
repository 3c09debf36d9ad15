/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Formats an error as its stack trace text. */
public final class DefaultErrorFormatter {
    private static final DefaultErrorFormatter INSTANCE = new DefaultErrorFormatter();

    public static DefaultErrorFormatter get() {
        return INSTANCE;
    }

    public CharSequence getDescription(Throwable err) {
        StringWriter writer = new StringWriter();
        err.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
