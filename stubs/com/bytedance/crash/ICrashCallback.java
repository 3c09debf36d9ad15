// Stand-in for the crash SDK (npth)'s crash callback: kind, stack text and the thread it happened on.
package com.bytedance.crash;

public interface ICrashCallback {
    void onCrash(CrashType type, String crash, Thread thread);
}
