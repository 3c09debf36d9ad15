/*
 * Reports the outcome of a calendar update through the completion block. A result whose value
 * equals Success's value becomes a success callback with a new result model; anything else becomes
 * a failure carrying that value.
 */
package com.bytedance.sdk.xbridge.cn.calendar;

import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarEventResult;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.jvm.internal.Reflection;
import io.reactivex.functions.Consumer;

final class UpdateSuccessConsumer<T> implements Consumer<CalendarEventResult> {
    final CompletionBlock completionBlock;

    UpdateSuccessConsumer(CompletionBlock completionBlock) {
        this.completionBlock = completionBlock;
    }

    @Override
    public final void accept(CalendarEventResult calendarEventResult) {
        // Numeric values are compared rather than enum identity, so any result with the same value
        // as Success counts as success.
        if (calendarEventResult.getValue() == CalendarEventResult.Success.getValue()) {
            this.completionBlock.onSuccess((XBaseResultModel) ModelFactory.create(Reflection.getOrCreateKotlinClass(AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventResultModel.class)), "update success");
        } else {
            // The message text is fixed, so the caller learns the cause only from the code.
            CompletionBlock.Companion.fail(this.completionBlock, calendarEventResult.getValue(), "update failed.", null, 4, null);
        }
    }
}
