/*
 * Turns any error raised while creating a calendar event into a failure on the completion block,
 * with the Unknown result code and the throwable's message.
 */
package com.bytedance.sdk.xbridge.cn.calendar;

import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarEventResult;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;

import io.reactivex.functions.Consumer;

final class CreateErrorConsumer<T> implements Consumer<Throwable> {
    final CompletionBlock completionBlock;

    CreateErrorConsumer(CompletionBlock completionBlock) {
        this.completionBlock = completionBlock;
    }

    @Override
    public final void accept(Throwable th) {
        // A throwable without a message makes the text end in "null" through string concatenation.
        CompletionBlock.Companion.fail(this.completionBlock, CalendarEventResult.Unknown.getValue(), "create calendar failed with unknown error, error msg = " + th.getMessage(), null, 4, null);
    }
}
