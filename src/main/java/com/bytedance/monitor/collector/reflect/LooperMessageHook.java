/*
 * Routes every message of the main thread's Handler through this singleton. handleMessage keeps a
 * MessageInfo for each message MessageFilter accepts, then hands the message to the callback that
 * was installed before. hookHandler must run first; until it succeeds, nothing is recorded.
 * lastMessageInfo is static and shared: each accepted message overwrites it, and
 * clearLastMessageInfo sets it back to null. getServiceClassName separately reads the
 * ActivityThread's service map to turn a binder token into a class name.
 */
package com.bytedance.monitor.collector.reflect;

import android.app.Service;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.bytedance.monitor.util.ActivityThreadUtils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Singleton callback for the main handler. It records the last message that MessageFilter
 * selects, then passes every message on to the callback it replaced.
 */
public class LooperMessageHook implements Handler.Callback {

    /**
     * Null until hookHandler reads it, and still null if the handler had no callback.
     */
    private Handler.Callback origin_callback;
    private static LooperMessageHook instance = new LooperMessageHook();
    private static MessageInfo lastMessageInfo = null;

    /**
     * Holds the live map, looked up once; if the lookup fails it stays null and is tried again on
     * the next call.
     */
    private static Map<IBinder, Service> mServices;

    private LooperMessageHook() {
    }

    public static LooperMessageHook getInstance() {
        return instance;
    }

    public static MessageInfo getLastMessageInfo() {
        return lastMessageInfo;
    }

    public static void clearLastMessageInfo() {
        lastMessageInfo = null;
    }

    public synchronized String getServiceClassName(IBinder iBinder) {
        if (mServices == null) {
            try {
                final Object mActivityThread = ActivityThreadUtils.getActivityThread();
                // getDeclaredFieldSafe can return null; the exception that follows is caught, and
                // this call then returns null.
                Field mServicesField = ReflectUtils.getDeclaredFieldSafe(mActivityThread.getClass(), "mServices");
                mServices = (Map<IBinder, Service>) mServicesField.get(mActivityThread);
            } catch (Throwable t) {
                // do nothing
            }
        }
        if (mServices != null && mServices.get(iBinder) != null) {
            return mServices.get(iBinder).getClass().getName();
        }
        return null;
    }

    // Puts this hook in place of the handler's callback, keeping the previous one
    public void hookHandler() {
        try {
            final Handler mH = (Handler) ActivityThreadUtils.getMainHandler();
            Field mCallbackField = ReflectUtils.getDeclaredFieldSafe(Handler.class, "mCallback");
            // Call hookHandler at most once: a second call would read this hook back as the
            // original callback.
            origin_callback = (Handler.Callback) mCallbackField.get(mH);
            mCallbackField.set(mH, this);
        } catch (Throwable e) {
            // do nothing
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // Any failure while filtering or recording is swallowed, so the message still reaches
            // the original callback.
            if (MessageFilter.shouldRecord(msg)) {
                lastMessageInfo = MessageInfo.from(msg);
            }
        } catch (Throwable t) {
            // do nothing
        }
        // With no original callback this returns false, and Handler then runs its own
        // handleMessage.
        return origin_callback != null && origin_callback.handleMessage(msg);
    }
}
