/*
 * Uses the same positional mapping as calendarCreateRows, but reads only columns 0 to 6, with no
 * status column, and builds CalendarInfo through its seven-argument form.
 */
package com.bytedance.sdk.xbridge.cn.calendar.reducer

import android.database.Cursor
import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarInfo

/** Lazily yields one [CalendarInfo] per remaining row of [cursor]. */
internal fun calendarUpdateRows(cursor: Cursor): Sequence<CalendarInfo> = sequence {
    // Moves the shared cursor, so a second iteration yields nothing.
    while (cursor.moveToNext()) {
        val id = cursor.getLong(0)
        val title = cursor.getString(1)
        val account = cursor.getString(2)
        val owner = cursor.getString(3)
        val description = cursor.getString(4)
        val allDay = cursor.getInt(5)
        val location = cursor.getString(6)
        val row = CalendarInfo(id, title, account, description, owner, allDay, location)
        yield(row)
    }
}
