// Stands for ByteWebView's Preconditions (SDK piece no registry serves): argument checks.
package com.bytedance.bytewebview.util;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}
