// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its calendar classes in the tree.
package com.bytedance.sdk.xbridge.cn.calendar.model;

/** The outcome of a calendar operation; a failure's value is the reply code. */
public enum CalendarEventResult {
    Success(1), Failed(0), Unknown(-5), UserDenied(-6), UserRejected(-7), NotFound(-8);

    private final int value;

    CalendarEventResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
