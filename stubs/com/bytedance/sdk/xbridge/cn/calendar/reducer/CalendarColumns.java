// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its calendar classes in the tree.
package com.bytedance.sdk.xbridge.cn.calendar.reducer;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarInfo;

import java.util.ArrayList;
import java.util.List;

/** How a page's event is found: its identifier is kept as the event's custom app uri. */
final class CalendarColumns {
    static final String SCHEME = "xbridge-calendar://";
    static final String[] EVENT_ROWS = {CalendarContract.Events._ID, CalendarContract.Events.TITLE,
            CalendarContract.Events.ACCOUNT_NAME, CalendarContract.Events.ORGANIZER, CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.ALL_DAY, CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.STATUS};

    private CalendarColumns() {
    }

    static List<CalendarInfo> findEvents(String identifier, ContentResolver resolver) {
        List<CalendarInfo> rows = new ArrayList<>();
        try (Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, EVENT_ROWS,
                CalendarContract.Events.CUSTOM_APP_URI + " = ?", new String[]{SCHEME + identifier}, null)) {
            if (cursor != null) {
                for (java.util.Iterator<CalendarInfo> it = CalendarCreateRowsLambdaKt.calendarCreateRows(cursor).iterator(); it.hasNext(); ) {
                    rows.add(it.next());
                }
            }
        }
        return rows;
    }

    static Uri eventUri(long id) {
        return android.content.ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
    }
}
