/*
 * Wraps the calendar event existence check in a Callable. call() delegates to
 * CalendarEventAction.checkEventExists with the action, request model and resolver stored at
 * construction.
 */
package com.bytedance.sdk.xbridge.cn.calendar;

import android.content.ContentResolver;

import java.io.IOException;
import java.util.concurrent.Callable;

final class CheckEventExistsTask<V> implements Callable<Boolean> {
    final CalendarEventAction action;
    final AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel paramModel;
    final ContentResolver resolver;

    CheckEventExistsTask(CalendarEventAction calendarEventAction, AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel paramModel, ContentResolver contentResolver) {
        this.action = calendarEventAction;
        this.paramModel = paramModel;
        this.resolver = contentResolver;
    }

    @Override
    public final Boolean call() throws IOException {
        // Nothing is caught here, so an IOException or other failure from the check surfaces from
        // call().
        return CalendarEventAction.checkEventExists(this.action, this.paramModel, this.resolver);
    }
}
