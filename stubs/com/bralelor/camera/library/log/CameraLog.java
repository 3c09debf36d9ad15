// Stand-in for the HZ camera library's log helper: builds messages and hands them to android.util.Log.
package com.bralelor.camera.library.log;

import android.util.Log;

public final class CameraLog {
    private CameraLog() {
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder buildMessage(String start) {
        return builder(start);
    }

    public static StringBuilder newMessage(String start) {
        return builder(start);
    }

    public static void log(String msg) {
        Log.d("HZCamera", msg);
    }
}
