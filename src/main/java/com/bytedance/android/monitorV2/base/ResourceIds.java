/*
 * Groups fixed integer ids for string resources as named constants in a nested Strings class, so
 * callers refer to them by name rather than by number.
 */
package com.bytedance.android.monitorV2.base;

public final class ResourceIds {

    /**
     * These are static final int constants, so the compiler inlines their values into any code
     * that uses them.
     */
    public static final class Strings {
        public static final int app_name = 2131755046;

        public static final int status_bar_notification_info_overflow = 2131755323;
        public static final int catch_exception = 2131755084;
        public static final int event_create = 2131755102;
        public static final int event_repeated = 2131755103;
        public static final int event_terminated = 2131755104;
        public static final int event_upload = 2131755105;
        public static final int invalid_case = 2131755147;
        public static final int param_exception = 2131755230;
        public static final int sample_throw = 2131755272;
        public static final int switch_off = 2131755324;
    }
}
