// Stand-in for a godzilla SDK optimizer that ApmInitializer switches on with b() (the app names it
// only by this short name): it records that it is on.
package com.bytedance.platform.godzilla.b.b;

public class e_2 {
    private static volatile boolean enabled;

    public void b() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
