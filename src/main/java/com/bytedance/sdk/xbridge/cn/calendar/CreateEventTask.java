/*
 * Packages the creation of a calendar event as a Callable. Its result is the CalendarEventResult
 * from CreateEventOperation, computed with the request model and resolver captured at
 * construction.
 */
package com.bytedance.sdk.xbridge.cn.calendar;

import android.content.ContentResolver;

import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarEventResult;
import com.bytedance.sdk.xbridge.cn.calendar.reducer.CreateEventOperation;

import java.io.IOException;
import java.util.concurrent.Callable;

final class CreateEventTask<V> implements Callable<CalendarEventResult> {
    final AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel paramModel;
    final ContentResolver resolver;

    CreateEventTask(AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel paramModel, ContentResolver contentResolver) {
        this.paramModel = paramModel;
        this.resolver = contentResolver;
    }

    @Override
    public final CalendarEventResult call() throws IOException {
        // No exception is caught here, so an IOException or runtime failure from the operation
        // reaches the caller of call().
        return CreateEventOperation.INSTANCE.create(this.paramModel, this.resolver);
    }
}
