// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its calendar classes in the tree.
package com.bytedance.sdk.xbridge.cn.calendar.reducer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.bytedance.sdk.xbridge.cn.calendar.AbsXCreateCalendarEventMethodIDL;
import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarEventResult;

import java.util.TimeZone;

/** Writes a page's event (and its alarm) into the first calendar of the device. */
public final class CreateEventOperation {
    public static final CreateEventOperation INSTANCE = new CreateEventOperation();

    private CreateEventOperation() {
    }

    public CalendarEventResult create(AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel params, ContentResolver resolver) {
        long calendarId = firstCalendar(resolver);
        if (calendarId < 0) {
            return CalendarEventResult.NotFound;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, params.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, params.getNotes());
        values.put(CalendarContract.Events.EVENT_LOCATION, params.getLocation());
        values.put(CalendarContract.Events.DTSTART, params.getStartDate().longValue());
        values.put(CalendarContract.Events.DTEND, params.getEndDate().longValue());
        values.put(CalendarContract.Events.ALL_DAY, Boolean.TRUE.equals(params.getAllDay()) ? 1 : 0);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.CUSTOM_APP_URI, CalendarColumns.SCHEME + params.getIdentifier());
        Uri event = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        if (event == null) {
            return CalendarEventResult.Failed;
        }
        Number alarmOffset = params.getAlarmOffset();
        if (alarmOffset != null) {
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(event));
            reminder.put(CalendarContract.Reminders.MINUTES, alarmOffset.longValue() / 60000L);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        }
        return CalendarEventResult.Success;
    }

    private static long firstCalendar(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }
}
