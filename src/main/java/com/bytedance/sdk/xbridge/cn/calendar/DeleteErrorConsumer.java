/*
 * Converts an error thrown while deleting a calendar event into a failure on the completion block
 * with the Failed code. The message combines the throwable's message with the request identifier.
 */
package com.bytedance.sdk.xbridge.cn.calendar;

import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarEventResult;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;

import io.reactivex.functions.Consumer;

final class DeleteErrorConsumer<T> implements Consumer<Throwable> {
    final CompletionBlock completionBlock;
    /**
     * Read only to put the request identifier into the failure message.
     */
    final AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel paramModel;

    DeleteErrorConsumer(CompletionBlock completionBlock, AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel paramModel) {
        this.completionBlock = completionBlock;
        this.paramModel = paramModel;
    }

    @Override
    public final void accept(Throwable th) {
        CompletionBlock.Companion.fail(this.completionBlock, CalendarEventResult.Failed.getValue(), "delete calendar event failed. error msg = " + th.getMessage() + ", request id = " + this.paramModel.getIdentifier(), null, 4, null);
    }
}
