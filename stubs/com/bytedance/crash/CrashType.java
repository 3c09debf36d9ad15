// Stand-in for the crash SDK (npth)'s crash kinds; ALL registers a callback for every kind.
package com.bytedance.crash;

public enum CrashType {
    JAVA, LAUNCH, NATIVE, ANR, ALL
}
