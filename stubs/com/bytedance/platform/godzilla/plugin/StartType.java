// Stand-in for the godzilla SDK's plugin start moments: at start, or when exception handling is
// registered (after the crash SDK is up).
package com.bytedance.platform.godzilla.plugin;

public enum StartType {
    IMMEDIATE, REGISTER_EXCEPTION
}
