/*
 * Adapts CalendarEventAction.createAction into a three-argument Function3 bound to one action
 * instance. This lets CheckEventExistsConsumer run creation through the same call shape it uses
 * for update.
 */
package com.bytedance.sdk.xbridge.cn.calendar;

import android.content.ContentResolver;

import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to CalendarEventAction.createAction.
final class CreateEventInvoker extends FunctionReferenceImpl implements Function3 {
    CreateEventInvoker(CalendarEventAction calendarEventAction) {
        // The arity, bound receiver, owning class, method name and JVM signature describe the
        // referenced method; the signature string must keep matching createAction's parameter
        // types.
        super(3, calendarEventAction, CalendarEventAction.class, "createAction",
                "createAction(Lcom/bytedance/sdk/xbridge/cn/calendar/AbsXCreateCalendarEventMethodIDL$XCreateCalendarEventParamModel;Lcom/bytedance/sdk/xbridge/cn/registry/core/model/idl/CompletionBlock;Landroid/content/ContentResolver;)V",
                0);
    }

    @Override
    public Object invoke(Object paramModel, Object block, Object resolver) {
        // The untyped arguments are cast in the fixed order request model, completion block,
        // resolver; any other order throws ClassCastException.
        invokeCreate((AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel) paramModel, (CompletionBlock) block, (ContentResolver) resolver);
        // The referenced method returns nothing, so the Function3 contract is met with Unit.
        return kotlin.Unit.INSTANCE;
    }

    public final void invokeCreate(AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel paramModel, CompletionBlock<AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventResultModel> completionBlock, ContentResolver contentResolver) {
        // Every argument is null-checked first, so a null throws before createAction runs.
        Intrinsics.checkNotNullParameter(paramModel, "p1");
        Intrinsics.checkNotNullParameter(completionBlock, "p2");
        Intrinsics.checkNotNullParameter(contentResolver, "p3");
        // receiver is the action given to the constructor.
        CalendarEventAction.createAction((CalendarEventAction) this.receiver, paramModel, completionBlock, contentResolver);
    }
}
