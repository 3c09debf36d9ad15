// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its calendar classes in the tree.
package com.bytedance.sdk.xbridge.cn.calendar.reducer;

import android.content.ContentResolver;

import com.bytedance.sdk.xbridge.cn.calendar.AbsXCreateCalendarEventMethodIDL;
import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarEventResult;
import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarInfo;

/** Removes the events a page created under an identifier. */
public final class DeleteEventOperation {
    public static final DeleteEventOperation INSTANCE = new DeleteEventOperation();

    private DeleteEventOperation() {
    }

    public CalendarEventResult delete(AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel params, ContentResolver resolver) {
        return delete(params.getIdentifier(), resolver);
    }

    public CalendarEventResult delete(String identifier, ContentResolver resolver) {
        int deleted = 0;
        for (CalendarInfo row : CalendarColumns.findEvents(identifier, resolver)) {
            deleted += resolver.delete(CalendarColumns.eventUri(row.getId()), null, null);
        }
        return deleted > 0 ? CalendarEventResult.Success : CalendarEventResult.NotFound;
    }

    public boolean exists(String identifier, ContentResolver resolver) {
        return !CalendarColumns.findEvents(identifier, resolver).isEmpty();
    }
}
