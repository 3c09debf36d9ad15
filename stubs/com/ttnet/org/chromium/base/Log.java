// Stand-in for TTNet's bundled chromium base Log: hands on to android.util.Log.
package com.ttnet.org.chromium.base;

public final class Log {
    private Log() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
