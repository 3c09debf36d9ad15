/*
 * Turns timed Handler messages into batches of deferred startup work. Each message code from 1001
 * to 1009 selects one delay tier, named from 5s up to 15min. For that tier, handleMessage records
 * a trace point with the milliseconds elapsed since StartupTimes.startTime, logs a dispatch line
 * when the scheduler is in debug mode, and then passes the tier's singleton task to
 * TaskDispatchKt.executeAsync. The only outside state it reads is the startup start time and the
 * scheduler's debug flag, and the class holds no per-message state of its own.
 */
package app.init.delay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.os.Handler;
import android.os.Message;

import com.bytedance.lego.init.InitScheduler;

import app.common.log.LogUtils;
import app.init.delay.trace.TraceRecorder;

/**
 * Implements Handler.Callback so a Handler can route its messages here instead of subclassing
 * Handler.
 */
public final class DelayTaskHandler implements Handler.Callback {
    /**
     * The only field is this shared instance, so any number of handlers can use it without it
     * carrying state between messages.
     */
    public static final DelayTaskHandler instance = new DelayTaskHandler();

    @Override
    public boolean handleMessage(Message msg) {
        // Each matched case assigns this before its break, so it is always set at executeAsync;
        // the default path returns first and never reads it.
        Function0<Unit> task;
        // Prefix for every debug line, so all tiers log under the same tag text.
        String classname = "DelayTaskDispatcher";
        // Codes run in ascending order from 5s to 15min; any other value falls to default.
        switch (msg.what) {
            // In this case and in 1002, the debug log is written before the trace is recorded;
            // from 1003 on, the trace comes first, so its timestamp excludes logging time.
            case 1001:
                String message = "Start dispatch 5s tasks...";
                // In debug builds the message is logged in numbered chunks, at most 100 of them
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String text = LogUtils.concat(classname, ' ', message);
                    // start and end bound the current window of text, which starts as the first
                    // 3072 characters.
                    int start = 0;
                    int end = 3072;
                    int i = 1;
                    // i numbers each chunk and is appended to the "#inittask#" tag; after chunk
                    // 100 the loop stops even if text remains.
                    while (i <= 100) {
                        // When the rest of the text fits within end, the last chunk is logged up
                        // to text.length() and the loop ends. The messages here are far shorter
                        // than 3072 characters, so on i = 1 this branch runs and logs the whole
                        // line as chunk 1.
                        if (text.length() <= end) {
                            LogUtils.logSubstring(text, start, text.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i));
                            break;
                        }
                        // Otherwise the window start..end is logged, and the helper, given end and
                        // the step 3072, returns the end of the next window.
                        int next = LogUtils.logSubstringAndAdvance(text, start, end, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i), end, 3072);
                        i++;
                        // The next window begins exactly at the old end, so chunks neither overlap
                        // nor skip characters.
                        start = end;
                        end = next;
                    }
                }
                // Elapsed time is wall-clock milliseconds since startup; for example, a start time
                // of 10000 and a current time of 15020 record 5020 under Start_Dispatch_5s. The
                // trailing true is passed the same way in every case.
                TraceRecorder.INSTANCE.record("Start_Dispatch_5s", System.currentTimeMillis() - StartupTimes.startTime, true);
                // The task is chosen here but runs only after the switch, once logging and tracing
                // are done.
                task = Dispatch5sTask.INSTANCE;
                break;
            // Same steps as 1001, for the 8s tier: log first, then trace, then pick the task.
            case 1002:
                String message2 = "Start dispatch 8s tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String text = LogUtils.concat(classname, ' ', message2);
                    int start = 0;
                    int end = 3072;
                    int i = 1;
                    while (i <= 100) {
                        if (text.length() <= end) {
                            LogUtils.logSubstring(text, start, text.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i));
                            break;
                        }
                        int next = LogUtils.logSubstringAndAdvance(text, start, end, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i), end, 3072);
                        i++;
                        start = end;
                        end = next;
                    }
                }
                TraceRecorder.INSTANCE.record("Start_Dispatch_8s", System.currentTimeMillis() - StartupTimes.startTime, true);
                task = Dispatch8sTask.INSTANCE;
                break;
            // From this case on, the trace is recorded before any debug logging.
            case 1003:
                TraceRecorder.INSTANCE.record("Start_Dispatch_15s", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message3 = "Start dispatch 15s tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String text = LogUtils.concat(classname, ' ', message3);
                    int start = 0;
                    int end = 3072;
                    int i = 1;
                    while (i <= 100) {
                        if (text.length() <= end) {
                            LogUtils.logSubstring(text, start, text.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i));
                            break;
                        }
                        int next = LogUtils.logSubstringAndAdvance(text, start, end, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i), end, 3072);
                        i++;
                        start = end;
                        end = next;
                    }
                }
                // Like the earlier tiers, the 15s task is a singleton, so each message for this
                // code dispatches the same object.
                task = Dispatch15sTask.INSTANCE;
                break;
            // 30s tier, which uses the trace-then-log order.
            case 1004:
                TraceRecorder.INSTANCE.record("Start_Dispatch_30s", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message4 = "Start dispatch 30s tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String text = LogUtils.concat(classname, ' ', message4);
                    int start = 0;
                    int end = 3072;
                    int i = 1;
                    while (i <= 100) {
                        if (text.length() <= end) {
                            LogUtils.logSubstring(text, start, text.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i));
                            break;
                        }
                        int next = LogUtils.logSubstringAndAdvance(text, start, end, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i), end, 3072);
                        i++;
                        start = end;
                        end = next;
                    }
                }
                // The 30s task is handed off after the shared switch exit, like every other tier.
                task = Dispatch30sTask.INSTANCE;
                break;
            // 60s tier, with the same trace-then-log sequence.
            case 1005:
                TraceRecorder.INSTANCE.record("Start_Dispatch_60s", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message5 = "Start dispatch 60s tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String text = LogUtils.concat(classname, ' ', message5);
                    int start = 0;
                    int end = 3072;
                    int i = 1;
                    while (i <= 100) {
                        if (text.length() <= end) {
                            LogUtils.logSubstring(text, start, text.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i));
                            break;
                        }
                        int next = LogUtils.logSubstringAndAdvance(text, start, end, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i), end, 3072);
                        i++;
                        start = end;
                        end = next;
                    }
                }
                task = Dispatch60sTask.INSTANCE;
                break;
            // 2min tier; its trace label switches from seconds to minutes, matching the task name.
            case 1006:
                TraceRecorder.INSTANCE.record("Start_Dispatch_2min", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message6 = "Start dispatch 2min tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String text = LogUtils.concat(classname, ' ', message6);
                    int start = 0;
                    int end = 3072;
                    int i = 1;
                    while (i <= 100) {
                        if (text.length() <= end) {
                            LogUtils.logSubstring(text, start, text.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i));
                            break;
                        }
                        int next = LogUtils.logSubstringAndAdvance(text, start, end, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i), end, 3072);
                        i++;
                        start = end;
                        end = next;
                    }
                }
                task = Dispatch2minTask.INSTANCE;
                break;
            // 5min tier, handled the same way as the other minute tiers.
            case 1007:
                TraceRecorder.INSTANCE.record("Start_Dispatch_5min", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message7 = "Start dispatch 5min tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String text = LogUtils.concat(classname, ' ', message7);
                    int start = 0;
                    int end = 3072;
                    int i = 1;
                    while (i <= 100) {
                        if (text.length() <= end) {
                            LogUtils.logSubstring(text, start, text.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i));
                            break;
                        }
                        int next = LogUtils.logSubstringAndAdvance(text, start, end, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i), end, 3072);
                        i++;
                        start = end;
                        end = next;
                    }
                }
                task = Dispatch5minTask.INSTANCE;
                break;
            // 10min tier.
            case 1008:
                TraceRecorder.INSTANCE.record("Start_Dispatch_10min", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message8 = "Start dispatch 10min tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String text = LogUtils.concat(classname, ' ', message8);
                    int start = 0;
                    int end = 3072;
                    int i = 1;
                    while (i <= 100) {
                        if (text.length() <= end) {
                            LogUtils.logSubstring(text, start, text.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i));
                            break;
                        }
                        int next = LogUtils.logSubstringAndAdvance(text, start, end, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i), end, 3072);
                        i++;
                        start = end;
                        end = next;
                    }
                }
                task = Dispatch10minTask.INSTANCE;
                break;
            // 15min tier, the highest code handled; codes above it go to default.
            case 1009:
                TraceRecorder.INSTANCE.record("Start_Dispatch_15min", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message9 = "Start dispatch 15min tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String text = LogUtils.concat(classname, ' ', message9);
                    int start = 0;
                    int end = 3072;
                    int i = 1;
                    while (i <= 100) {
                        if (text.length() <= end) {
                            LogUtils.logSubstring(text, start, text.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i));
                            break;
                        }
                        int next = LogUtils.logSubstringAndAdvance(text, start, end, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i), end, 3072);
                        i++;
                        start = end;
                        end = next;
                    }
                }
                // The last task assignment before the shared dispatch below.
                task = Dispatch15minTask.INSTANCE;
                break;
            // Unrecognised codes are swallowed silently: nothing is traced, logged or run, yet
            // true is still returned.
            default:
                return true;
        }
        // Every recognised code reaches this single call, so the trace marks when dispatch begins,
        // not when the task finishes.
        TaskDispatchKt.executeAsync(task);
        // true marks the message as fully handled.
        return true;
    }
}
