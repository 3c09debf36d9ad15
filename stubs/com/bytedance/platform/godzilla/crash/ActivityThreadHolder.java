// Stand-in for the godzilla SDK's holder of android.app.ActivityThread: ActivityThreadFetcher fills
// current from target on the main thread; get() asks it there and waits.
package com.bytedance.platform.godzilla.crash;

import android.os.Handler;
import android.os.Looper;

final class ActivityThreadHolder {
    static Object target;
    static volatile Object current;

    private ActivityThreadHolder() {
    }

    static Object get() {
        if (current != null) {
            return current;
        }
        try {
            target = Class.forName("android.app.ActivityThread");
        } catch (ClassNotFoundException e) {
            return null;
        }
        Object lock = new Object();
        ActivityThreadFetcher fetcher = new ActivityThreadFetcher(lock);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            fetcher.run();
        } else {
            synchronized (lock) {
                new Handler(Looper.getMainLooper()).post(fetcher);
                try {
                    lock.wait(3000);
                } catch (InterruptedException ignore) {
                }
            }
        }
        return current;
    }
}
