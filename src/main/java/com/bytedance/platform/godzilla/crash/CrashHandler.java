/*
 * Default uncaught-exception handler that lets registered CrashInterceptors claim a crash before
 * the handler that was installed earlier sees it. It has no effect until install() records the
 * earlier default and replaces it. On a crash, out-of-memory errors and crashes no interceptor
 * accepts go to the earlier handler, and each interceptor asked gets a CrashRecorder entry. When
 * an interceptor accepts a crash on the thread named main, the handler re-enters Looper.loop() so
 * the main looper keeps running.
 */
package com.bytedance.platform.godzilla.crash;

import android.os.Looper;

import java.util.LinkedList;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Static, so every instance shares it; each access locks the list itself, so add, remove and
     * clear from other threads cannot interleave with a crash walk.
     */
    final private static List<CrashInterceptor> interceptors = new LinkedList<>();

    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean installed;

    private void notifyPrevious(Thread t, Throwable e) {
        Thread.UncaughtExceptionHandler previous = previousHandler;
        // The identity check keeps the handler from calling itself.
        if (previous != null && previous != this) {
            previous.uncaughtException(t, e);
        }
    }

    private boolean isOutOfMemory(Throwable e) {
        try {
            if (e == null) {
                return false;
            }
            // Walks the cause chain and stops after checking 22 links, so a long or cyclic chain
            // cannot loop forever; e.g. RuntimeException caused by Exception caused by
            // OutOfMemoryError returns true on the third pass.
            int ii = 0;
            while (e != null) {
                if (e instanceof OutOfMemoryError) {
                    return true;
                }
                if (ii++ > 20) {
                    break;
                }
                e = e.getCause();
            }
        } catch (Throwable t) {
            //ignore
        }
        return false;
    }

    /**
     * Asks interceptors in insertion order and stops at the first whose canHandle returns true.
     * Each one asked, whether it accepts or not, is recorded. One that throws is skipped, and the
     * lock is held for the whole walk.
     */
    private boolean handleWithInterceptors(Thread t, Throwable e) {
        try {
            synchronized (interceptors) {
                for (CrashInterceptor interceptor : interceptors) {
                    try {
                        if (interceptor.canHandle(t, e)) {
                            CrashRecorder.getInstance().recordCrash(t, e, interceptor, true);
                            return true;
                        }
                        else {
                            CrashRecorder.getInstance().recordCrash(t, e, interceptor, false);
                        }
                    } catch (Throwable ignore) {
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    public void clearInterceptors() {
        synchronized (interceptors) {
            interceptors.clear();
        }
    }

    public boolean addInterceptor(CrashInterceptor interceptor) {
        synchronized (interceptors) {
            return interceptors.add(interceptor);
        }
    }

    public void install() {
        // A second call does nothing. If this object is already the default, previousHandler is
        // cleared, so crashes are never forwarded to itself.
        if (installed) {
            return;
        }
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (previousHandler != this) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        } else {
            previousHandler = null;
        }
        installed = true;
    }

    public boolean removeInterceptor(CrashInterceptor interceptor) {
        synchronized (interceptors) {
            return interceptors.remove(interceptor);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            // Out-of-memory crashes skip the interceptors and go straight to the earlier handler.
            if (isOutOfMemory(e) || !handleWithInterceptors(t, e)) {
                notifyPrevious(t, e);
                return;
            }

            // Keep the main looper running after a crash an interceptor has handled
            boolean isMainThrowable = t != null && t.getName().equals("main");
            if (isMainThrowable) {
                // Looper.loop() returns only when the looper quits, and an exception thrown by a
                // message lands in the catch. An accepted exception re-enters the loop; any other
                // goes to the earlier handler and ends the method.
                for (; ; ) {
                    try {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            break;
                        }
                        Looper.loop();
                    } catch (Exception tt) {
                        if (isOutOfMemory(tt) || !handleWithInterceptors(t, tt)) {
                            notifyPrevious(t, tt);
                            return;
                        }
                    }
                }
            }
        } catch (Throwable tt) {
            // A failure inside this method is passed on as the new throwable, not the original e.
            notifyPrevious(t, tt);
        }
    }

}
