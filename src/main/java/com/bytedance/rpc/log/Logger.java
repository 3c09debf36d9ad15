/*
 * Routes the library's log calls. Each level method first asks shouldLog, which needs the
 * configured level's log() flag and then either an ordinal comparison or the delegate's own
 * isLoggable, and drops messages that RpcUtils.isVisible rejects. A passing message gets a tag and
 * is offered to the interceptor. If the interceptor does not consume it, it goes to the delegate,
 * or to android.util.Log when no delegate is set. Delegate, interceptor, level and default tag are
 * static and shared by all callers, and each setter takes effect on the next call.
 */
package com.bytedance.rpc.log;

import android.util.Log;

import com.bytedance.rpc.internal.RpcUtils;

/**
 * 日志处理
 */
public class Logger {
    /**
     * 打印默认日志使用
     */
    private static String sTag = "tt-rpc";

    /**
     * 自行定制的日志打印
     */
    private static Loggable sLogDelegate;

    /**
     * 拦截日志
     */
    private static LogInterceptor sLogIntercept;

    /**
     * 日志打印等级
     */
    private static LogLevel sLogLevel = LogLevel.DEBUG;

    public static void d(CharSequence msg) {
        d(null, msg);
    }

    /**
     * The same steps are used by the i, v, w and e(String, CharSequence) methods. A null or
     * invisible tag is resolved by tag() first. The interceptor receives the original
     * CharSequence, and only when it returns false is the text converted with toString and
     * written.
     */
    public static void d(String tag, CharSequence msg) {
        if (!shouldLog(LogLevel.DEBUG) || !RpcUtils.isVisible(msg)) {
            return;
        }

        tag = tag(tag);
        // Static fields are read into locals once so the null check and the call see the same
        // object even if a setter runs in between.
        LogInterceptor logIntercept = sLogIntercept;
        if (logIntercept == null || !logIntercept.onInterceptLog(tag, msg, LogLevel.DEBUG)) {
            Loggable delegate = sLogDelegate;
            String content = msg.toString();
            if (delegate == null) {
                Log.d(tag, content);
            } else {
                delegate.d(tag, content);
            }
        }
    }

    public static void e(CharSequence msg) {
        e(null, msg);
    }

    public static void e(String tag, CharSequence msg) {
        if (!shouldLog(LogLevel.ERROR) || !RpcUtils.isVisible(msg)) {
            return;
        }
        tag = tag(tag);
        LogInterceptor logIntercept = sLogIntercept;
        if (logIntercept == null || !logIntercept.onInterceptLog(tag, msg, LogLevel.ERROR)) {
            Loggable delegate = sLogDelegate;
            String content = msg.toString();
            if (delegate == null) {
                Log.e(tag, content);
            } else {
                delegate.e(tag, content);
            }
        }
    }

    public static void e(Throwable err) {
        e(err, false);
    }

    /**
     * With no delegate, the throwable is turned into text by DefaultErrorFormatter and sent
     * through e(String, CharSequence). That means it is level-checked again and also offered to
     * onInterceptLog. A delegate instead receives the throwable and the start flag directly.
     */
    public static void e(Throwable err, boolean start) {
        if (err == null || !shouldLog(LogLevel.ERROR)) {
            return;
        }

        LogInterceptor logIntercept = sLogIntercept;
        if (logIntercept == null || !logIntercept.onInterceptError(err, start)) {
            Loggable delegate = sLogDelegate;
            if (delegate == null) {
                // tag(null) returns the default tag when it is visible, otherwise a name from the
                // call stack; "error" covers the case where neither yields a tag.
                String tag = tag(null);
                e(tag == null ? "error" : tag, DefaultErrorFormatter.get().getDescription(err));
            } else {
                delegate.e(err, start);
            }
        }
    }

    public static void i(CharSequence msg) {
        i(null, msg);
    }

    public static void i(String tag, CharSequence msg) {
        if (!shouldLog(LogLevel.INFO) || !RpcUtils.isVisible(msg)) {
            return;
        }

        tag = tag(tag);
        LogInterceptor logIntercept = sLogIntercept;
        if (logIntercept == null || !logIntercept.onInterceptLog(tag, msg, LogLevel.INFO)) {
            Loggable delegate = sLogDelegate;
            String content = msg.toString();
            if (delegate == null) {
                Log.i(tag, content);
            } else {
                delegate.i(tag, content);
            }
        }
    }

    /**
     * Reports only the configured level's log() flag and ignores any delegate; the per-level
     * variants below go through shouldLog.
     */
    public static final boolean isLoggable() {
        return sLogLevel.log();
    }

    public static final boolean isLoggableD() {
        return shouldLog(LogLevel.DEBUG);
    }

    public static final boolean isLoggableE() {
        return shouldLog(LogLevel.ERROR);
    }

    public static final boolean isLoggableI() {
        return shouldLog(LogLevel.INFO);
    }

    public static final boolean isLoggableV() {
        return shouldLog(LogLevel.VERBOSE);
    }

    public static final boolean isLoggableW() {
        return shouldLog(LogLevel.WARN);
    }

    public static void setLogDelegate(Loggable logDelegate) {
        Logger.sLogDelegate = logDelegate;
    }

    public static void setLogIntercept(LogInterceptor intercept) {
        Logger.sLogIntercept = intercept;
    }

    /**
     * Null is ignored, so sLogLevel is never null and shouldLog can safely call ordinal() on it.
     */
    public static void setLogLevel(LogLevel logLevel) {
        if (logLevel != null) {
            sLogLevel = logLevel;
        }
    }

    /**
     * A null or invisible tag disables the default, so tag() falls back to the caller's file name.
     */
    public static void setLogTag(String logTag) {
        Logger.sTag = logTag;
    }

    /**
     * Without a delegate, a level passes when its ordinal is not below the configured level's, so
     * the enum's declaration order decides which levels are kept. With a delegate, the delegate
     * alone decides, but it is still gated by isLoggable.
     */
    private static boolean shouldLog(LogLevel level) {
        if (level == null || !isLoggable()) {
            return false;
        }
        Loggable delegate = sLogDelegate;
        if (delegate == null) {
            return sLogLevel.ordinal() <= level.ordinal();
        }

        return delegate.isLoggable(level);
    }

    /**
     * A visible tag passes through unchanged. A null tag uses sTag when sTag is visible. An
     * invisible non-null tag, or a null tag without a usable sTag, is replaced by the file name of
     * the first non-Logger frame at stack depth 2 or 3, minus its extension. If both frames belong
     * to Logger, the tag is returned as given.
     */
    private static String tag(String tag) {
        if (RpcUtils.isInvisible(tag)) {
            if (tag == null && RpcUtils.isVisible(sTag)) {
                return sTag;
            }

            // Frame 0 is this method and frame 1 the level method. For a call to d(msg), frame 1
            // is d(tag, msg) and frame 2 is d(msg), which is inside Logger and skipped, so frame
            // 3, the caller, is used.
            StackTraceElement[] stacks = new Throwable().getStackTrace();
            int depth = 2;
            for (; depth < 4; depth++) {
                StackTraceElement element = stacks[depth];
                if (Logger.class.getName().equals(element.getClassName())) {
                    continue;
                }
                tag = element.getFileName();
                // For "MainActivity.java" the last dot is at index 12, giving "MainActivity".
                // Requiring index > 0 keeps a name whose only dot is its first character intact,
                // and a null file name is returned as null.
                int index = tag == null ? -1 : tag.lastIndexOf('.');
                if (index > 0) {
                    tag = tag.substring(0, index);
                }
                break;
            }
        }
        return tag;
    }

    public static void v(CharSequence msg) {
        v(null, msg);
    }

    public static void v(String tag, CharSequence msg) {
        if (!shouldLog(LogLevel.VERBOSE) || !RpcUtils.isVisible(msg)) {
            return;
        }

        tag = tag(tag);
        LogInterceptor logIntercept = sLogIntercept;
        if (logIntercept == null || !logIntercept.onInterceptLog(tag, msg, LogLevel.VERBOSE)) {
            Loggable delegate = sLogDelegate;
            String content = msg.toString();
            if (delegate == null) {
                Log.v(tag, content);
            } else {
                delegate.v(tag, content);
            }
        }
    }

    public static void w(CharSequence msg) {
        w(null, msg);
    }

    public static void w(String tag, CharSequence msg) {
        if (!shouldLog(LogLevel.WARN) || !RpcUtils.isVisible(msg)) {
            return;
        }

        tag = tag(tag);
        LogInterceptor logIntercept = sLogIntercept;

        if (logIntercept == null || !logIntercept.onInterceptLog(tag, msg, LogLevel.WARN)) {
            Loggable delegate = sLogDelegate;
            String content = msg.toString();
            if (delegate == null) {
                Log.w(tag, content);
            } else {
                delegate.w(tag, content);
            }
        }
    }

}
