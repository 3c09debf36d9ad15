/*
 * Receives the result of a calendar event existence check and runs the matching action on
 * CalendarEventAction. It passes along the request model, completion block and content resolver
 * captured at construction.
 */
package com.bytedance.sdk.xbridge.cn.calendar;

import android.content.ContentResolver;

import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

final class CheckEventExistsConsumer<T> implements Consumer<Boolean> {
    final CalendarEventAction action;
    final AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel paramModel;
    final CompletionBlock completionBlock;
    final ContentResolver resolver;

    CheckEventExistsConsumer(CalendarEventAction calendarEventAction, AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel paramModel, CompletionBlock completionBlock, ContentResolver contentResolver) {
        this.action = calendarEventAction;
        this.paramModel = paramModel;
        this.completionBlock = completionBlock;
        this.resolver = contentResolver;
    }

    // An existing event is updated, otherwise a new one is created.
    @Override
    public final void accept(Boolean bool) {
        Function3 invoker;
        if (Intrinsics.areEqual(bool, Boolean.valueOf(true))) {
            invoker = new UpdateEventInvoker(this.action);
        } else if (!Intrinsics.areEqual(bool, Boolean.valueOf(false))) {
            return;
        } else {
            invoker = new CreateEventInvoker(this.action);
        }
        // Both invokers take the same three arguments in the same order, so one call site serves
        // either branch.
        invoker.invoke(this.paramModel, this.completionBlock, this.resolver);
    }
}
