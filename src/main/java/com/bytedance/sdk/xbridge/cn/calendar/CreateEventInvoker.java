package com.bytedance.sdk.xbridge.cn.calendar;

import android.content.ContentResolver;

import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;

import g.g.a.q;
import g.g.b.l;
import g.g.b.n;

// Function reference to CalendarEventAction.createAction.
final class CreateEventInvoker extends l implements q {
    /**
     * Bound to one CalendarEventAction. Each call of a forwards to createAction on that instance.
     */
    CreateEventInvoker(CalendarEventAction calendarEventAction) {
        super(3, calendarEventAction, CalendarEventAction.class, "createAction",
                "createAction(Lcom/bytedance/sdk/xbridge/cn/calendar/AbsXCreateCalendarEventMethodIDL$XCreateCalendarEventParamModel;Lcom/bytedance/sdk/xbridge/cn/registry/core/model/idl/CompletionBlock;Landroid/content/ContentResolver;)V",
                0);
    }

    @Override
    public Object a(Object paramModel, Object block, Object resolver) {
        // Arguments of the wrong type throw ClassCastException here, before createAction runs.
        invokeCreate((AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel) paramModel, (CompletionBlock) block, (ContentResolver) resolver);
        return g.v.a;
    }

    public final void invokeCreate(AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel paramModel2, CompletionBlock<AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventResultModel> completionBlock, ContentResolver contentResolver) {
        n.e(paramModel2, "p1");
        n.e(completionBlock, "p2");
        n.e(contentResolver, "p3");
        CalendarEventAction.createAction((CalendarEventAction) this.b, paramModel2, completionBlock, contentResolver);
    }
}
