// Stand-in for the monitor SDK's snapshot of one main-handler message: what, when, target and payload.
package com.bytedance.monitor.collector.reflect;

import android.os.Message;
import android.os.SystemClock;

public class MessageInfo {
    public int what;
    public long when;
    public long recordTime;
    public String target;
    public String obj;

    public static MessageInfo from(Message msg) {
        MessageInfo info = new MessageInfo();
        info.what = msg.what;
        info.when = msg.getWhen();
        info.recordTime = SystemClock.uptimeMillis();
        info.target = msg.getTarget() != null ? msg.getTarget().getClass().getName() : null;
        info.obj = msg.obj != null ? msg.obj.toString() : null;
        return info;
    }

    @Override
    public String toString() {
        return "MessageInfo{what=" + what + ", when=" + when + ", target=" + target + ", obj=" + obj + "}";
    }
}
