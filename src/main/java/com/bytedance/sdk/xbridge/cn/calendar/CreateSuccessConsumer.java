/*
 * Reports the outcome of a calendar create operation through the completion block. Success becomes
 * a success callback with a new result model; any other result becomes a failure.
 */
package com.bytedance.sdk.xbridge.cn.calendar;

import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarEventResult;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.jvm.internal.Reflection;
import io.reactivex.functions.Consumer;

final class CreateSuccessConsumer<T> implements Consumer<CalendarEventResult> {
    final CompletionBlock completionBlock;

    CreateSuccessConsumer(CompletionBlock completionBlock) {
        this.completionBlock = completionBlock;
    }

    @Override
    public final void accept(CalendarEventResult calendarEventResult) {
        if (calendarEventResult == CalendarEventResult.Success) {
            // The result model is built reflectively from its class through ModelFactory, and no
            // fields are set on it here.
            this.completionBlock.onSuccess((XBaseResultModel) ModelFactory.create(Reflection.getOrCreateKotlinClass(AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventResultModel.class)), "create calendar success!");
            return;
        }
        XBridgeRuntime.log("create calendar failed!");
        // The failure code is the CalendarEventResult's own value, so the caller still sees which
        // non-success outcome occurred.
        CompletionBlock.Companion.fail(this.completionBlock, calendarEventResult.getValue(), "create calendar failed!", null, 4, null);
    }
}
