package app.init.delay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.os.Handler;
import android.os.Message;

import com.bytedance.lego.init.InitScheduler;

import app.common.log.LogUtils;
import app.init.delay.trace.TraceRecorder;

/**
 * Handler.Callback that turns each delay message code into one dispatch group: 1001 is 5s, 1002 is
 * 8s, 1003 is 15s, 1004 is 30s, 1005 is 60s, 1006 is 2min, 1007 is 5min, 1008 is 10min and 1009 is
 * 15min.
 */
public final class DelayTaskHandler implements Handler.Callback {
    /**
     * One shared callback; the class holds no fields, so any number of handlers can use it.
     */
    public static final DelayTaskHandler instance = new DelayTaskHandler();

    /**
     * Returns true for every message, so Handler never hands any of them to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Set by each known case; a code with no task returns early and never reaches the dispatch
        // below.
        Function0<Unit> task;
        // Goes in front of each debug message as a prefix, joined by a single space.
        String classname = "DelayTaskDispatcher";
        switch (msg.what) {
            case 1001:
                String message = "Start dispatch 5s tasks...";
                // In debug builds the message is logged in numbered chunks, at most 100 of them
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String str2 = LogUtils.concat(classname, ' ', message);
                    // Each chunk spans [start, end) and is at most 3072 characters; the first
                    // chunk is 0 to 3072.
                    int start = 0;
                    int end = 3072;
                    int i = 1;
                    // At most 100 chunks are logged; any text past the hundredth chunk is dropped.
                    while (i <= 100) {
                        // The final chunk runs to the real length. "DelayTaskDispatcher Start
                        // dispatch 5s tasks..." is 46 characters, so it is logged whole as chunk 1
                        // and the loop stops.
                        if (str2.length() <= end) {
                            LogUtils.logSubstring(str2, start, str2.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i));
                            break;
                        }
                        // Logs [start, end) and returns the end of the next chunk; the next chunk
                        // starts where this one ended.
                        int next = LogUtils.logSubstringAndAdvance(str2, start, end, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i), end, 3072);
                        i++;
                        start = end;
                        end = next;
                    }
                }
                // Elapsed time since StartupTimes.startTime. In the 5s and 8s cases the trace is
                // taken after the debug log, so it includes logging time in debug builds.
                TraceRecorder.INSTANCE.record("Start_Dispatch_5s", System.currentTimeMillis() - StartupTimes.startTime, true);
                task = Dispatch5sTask.INSTANCE;
                break;
            case 1002:
                String message2 = "Start dispatch 8s tasks...";
                // Same chunked debug logging as the 5s case, with its own counters.
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String str6 = LogUtils.concat(classname, ' ', message2);
                    int start2 = 0;
                    int end2 = 3072;
                    int i4 = 1;
                    while (i4 <= 100) {
                        if (str6.length() <= end2) {
                            LogUtils.logSubstring(str6, start2, str6.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i4));
                            break;
                        }
                        int next2 = LogUtils.logSubstringAndAdvance(str6, start2, end2, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i4), end2, 3072);
                        i4++;
                        start2 = end2;
                        end2 = next2;
                    }
                }
                TraceRecorder.INSTANCE.record("Start_Dispatch_8s", System.currentTimeMillis() - StartupTimes.startTime, true);
                task = Dispatch8sTask.INSTANCE;
                break;
            case 1003:
                // From 15s onward the trace is recorded before the debug log, so logging time is
                // not in the measured time.
                TraceRecorder.INSTANCE.record("Start_Dispatch_15s", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message3 = "Start dispatch 15s tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String str11 = LogUtils.concat(classname, ' ', message3);
                    int start3 = 0;
                    int end3 = 3072;
                    int i7 = 1;
                    while (i7 <= 100) {
                        if (str11.length() <= end3) {
                            LogUtils.logSubstring(str11, start3, str11.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i7));
                            break;
                        }
                        int next3 = LogUtils.logSubstringAndAdvance(str11, start3, end3, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i7), end3, 3072);
                        i7++;
                        start3 = end3;
                        end3 = next3;
                    }
                }
                task = Dispatch15sTask.INSTANCE;
                break;
            case 1004:
                TraceRecorder.INSTANCE.record("Start_Dispatch_30s", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message4 = "Start dispatch 30s tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String str16 = LogUtils.concat(classname, ' ', message4);
                    int start4 = 0;
                    int end4 = 3072;
                    int i10 = 1;
                    while (i10 <= 100) {
                        if (str16.length() <= end4) {
                            LogUtils.logSubstring(str16, start4, str16.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i10));
                            break;
                        }
                        int next4 = LogUtils.logSubstringAndAdvance(str16, start4, end4, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i10), end4, 3072);
                        i10++;
                        start4 = end4;
                        end4 = next4;
                    }
                }
                task = Dispatch30sTask.INSTANCE;
                break;
            case 1005:
                TraceRecorder.INSTANCE.record("Start_Dispatch_60s", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message5 = "Start dispatch 60s tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String str21 = LogUtils.concat(classname, ' ', message5);
                    int start5 = 0;
                    int end5 = 3072;
                    int i13 = 1;
                    while (i13 <= 100) {
                        if (str21.length() <= end5) {
                            LogUtils.logSubstring(str21, start5, str21.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i13));
                            break;
                        }
                        int next5 = LogUtils.logSubstringAndAdvance(str21, start5, end5, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i13), end5, 3072);
                        i13++;
                        start5 = end5;
                        end5 = next5;
                    }
                }
                task = Dispatch60sTask.INSTANCE;
                break;
            case 1006:
                TraceRecorder.INSTANCE.record("Start_Dispatch_2min", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message6 = "Start dispatch 2min tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String str26 = LogUtils.concat(classname, ' ', message6);
                    int start6 = 0;
                    int end6 = 3072;
                    int i16 = 1;
                    while (i16 <= 100) {
                        if (str26.length() <= end6) {
                            LogUtils.logSubstring(str26, start6, str26.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i16));
                            break;
                        }
                        int next6 = LogUtils.logSubstringAndAdvance(str26, start6, end6, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i16), end6, 3072);
                        i16++;
                        start6 = end6;
                        end6 = next6;
                    }
                }
                task = Dispatch2minTask.INSTANCE;
                break;
            case 1007:
                TraceRecorder.INSTANCE.record("Start_Dispatch_5min", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message7 = "Start dispatch 5min tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String str31 = LogUtils.concat(classname, ' ', message7);
                    int start7 = 0;
                    int end7 = 3072;
                    int i19 = 1;
                    while (i19 <= 100) {
                        if (str31.length() <= end7) {
                            LogUtils.logSubstring(str31, start7, str31.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i19));
                            break;
                        }
                        int next7 = LogUtils.logSubstringAndAdvance(str31, start7, end7, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i19), end7, 3072);
                        i19++;
                        start7 = end7;
                        end7 = next7;
                    }
                }
                task = Dispatch5minTask.INSTANCE;
                break;
            case 1008:
                TraceRecorder.INSTANCE.record("Start_Dispatch_10min", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message8 = "Start dispatch 10min tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String str36 = LogUtils.concat(classname, ' ', message8);
                    int start8 = 0;
                    int end8 = 3072;
                    int i22 = 1;
                    while (i22 <= 100) {
                        if (str36.length() <= end8) {
                            LogUtils.logSubstring(str36, start8, str36.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i22));
                            break;
                        }
                        int next8 = LogUtils.logSubstringAndAdvance(str36, start8, end8, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i22), end8, 3072);
                        i22++;
                        start8 = end8;
                        end8 = next8;
                    }
                }
                task = Dispatch10minTask.INSTANCE;
                break;
            case 1009:
                TraceRecorder.INSTANCE.record("Start_Dispatch_15min", System.currentTimeMillis() - StartupTimes.startTime, true);
                String message9 = "Start dispatch 15min tasks...";
                if (InitScheduler.INSTANCE.isDebug$initscheduler_release()) {
                    String str41 = LogUtils.concat(classname, ' ', message9);
                    int start9 = 0;
                    int end9 = 3072;
                    int i25 = 1;
                    while (i25 <= 100) {
                        if (str41.length() <= end9) {
                            LogUtils.logSubstring(str41, start9, str41.length(), "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                    LogUtils.appendIndex("#inittask#", i25));
                            break;
                        }
                        int next9 = LogUtils.logSubstringAndAdvance(str41, start9, end9, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)",
                                LogUtils.appendIndex("#inittask#", i25), end9, 3072);
                        i25++;
                        start9 = end9;
                        end9 = next9;
                    }
                }
                task = Dispatch15minTask.INSTANCE;
                break;
            // Unknown codes are still consumed: nothing is traced, logged or dispatched.
            default:
                return true;
        }
        // The only dispatch point: exactly one task group runs per handled message, off this
        // handler's thread by way of executeAsync.
        TaskDispatchKt.executeAsync(task);
        return true;
    }
}
