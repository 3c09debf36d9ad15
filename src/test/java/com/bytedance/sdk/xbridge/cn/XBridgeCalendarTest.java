/*
 * Tests creating, updating and deleting a calendar event through x.createCalendarEvent and
 * x.deleteCalendarEvent. The calls run against an in-memory ContentProvider registered under the
 * CalendarContract authority. Each call gets its own callback id, and its reply is awaited with
 * XBridgeNetworkTest.await. The events table is then read back through the page's content resolver
 * to check what the bridge wrote. The first create is sent before calendar permissions are
 * granted, so its reply differs from the later ones.
 */
package com.bytedance.sdk.xbridge.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XBridgeCalendarTest {
    /** The device's calendar provider, in memory (Robolectric has none). */
    public static class CalendarProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // An in-memory database that lives only as long as the provider. One calendar row with
            // _id 1 is seeded, and it is the only row a query on calendars can return.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY)");
            db.execSQL("INSERT INTO calendars (_id) VALUES (1)");
            // The columns carry no types, so SQLite stores whatever values arrive in the bridge's
            // ContentValues. The status column is stored as eventStatus, and query maps it.
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, eventLocation, dtstart, dtend,"
                    + " allDay, eventTimezone, customAppUri, account_name, organizer, eventStatus)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
            return true;
        }

        /**
         * Takes the table name from the first path segment: a path /events/5 gives "events". Later
         * segments, such as a row id, are ignored here.
         */
        private static String table(Uri uri) {
            return uri.getPathSegments().get(0);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Clones the projection before rewriting it, so the caller's array is left untouched.
            // A null projection selects every column.
            String[] columns = projection == null ? null : projection.clone();
            for (int i = 0; columns != null && i < columns.length; i++) {
                // Reads a requested Events.STATUS column from eventStatus and aliases it back to
                // the requested name, so cursor lookups by that name keep working.
                columns[i] = columns[i].equals(CalendarContract.Events.STATUS) ? "eventStatus AS " + columns[i] : columns[i];
            }
            return db.query(table(uri), columns, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the table URI with the new row id appended. For example, the first event
            // inserted into events comes back as events/1.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes by the row id at the end of the URI and ignores the selection and its
            // arguments, so only a URI that ends in an id matches a row.
            return db.delete(table(uri), "_id = ?", new String[]{uri.getLastPathSegment()});
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Writes nothing and reports zero rows changed.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Lists every event title in row order, each followed by ';'. One event titled Visit gives
     * "Visit;", and no events give "".
     */
    private static String titles(BridgePage page) {
        try (Cursor cursor = page.activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE}, null, null, null)) {
            StringBuilder titles = new StringBuilder();
            while (cursor.moveToNext()) {
                titles.append(cursor.getString(0)).append(';');
            }
            return titles.toString();
        }
    }

    @Test
    public void createUpdateAndDeleteEvent() throws Exception {
        // Turns auth checks off so calls are not refused by access rules.
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
        // Registers the provider under the calendar authority, so resolver calls on
        // CalendarContract URIs from this page reach it.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        BridgePage page = new BridgePage();
        // Only the title varies between creates. Every create uses the identifier "trip", and end
        // minus start is 3,600,000.
        String event = "{\"identifier\":\"trip\",\"title\":\"%s\",\"startDate\":1700000000000,\"endDate\":1700003600000,\"alarmOffset\":600000}";
        page.protocol.call("{\"func\":\"x.createCalendarEvent\",\"__callback_id\":\"c0\",\"params\":" + String.format(event, "Visit") + "}");
        // Before READ_CALENDAR and WRITE_CALENDAR are granted, the create is expected to reply -6.
        assertEquals(-6, XBridgeNetworkTest.await(page, "c0").getInt("code"));

        shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        page.protocol.call("{\"func\":\"x.createCalendarEvent\",\"__callback_id\":\"c1\",\"params\":" + String.format(event, "Visit") + "}");
        assertEquals(1, XBridgeNetworkTest.await(page, "c1").getInt("code"));
        assertEquals("Visit;", titles(page));
        // A second create with the same identifier is expected to replace the first event. The
        // reply says "update success", and only the new title is left in the table.
        page.protocol.call("{\"func\":\"x.createCalendarEvent\",\"__callback_id\":\"c2\",\"params\":" + String.format(event, "Visit at 3") + "}");
        assertEquals("update success", XBridgeNetworkTest.await(page, "c2").getString("msg"));
        assertEquals("Visit at 3;", titles(page));

        page.protocol.call("{\"func\":\"x.deleteCalendarEvent\",\"__callback_id\":\"d1\",\"params\":{\"identifier\":\"trip\"}}");
        assertEquals(1, XBridgeNetworkTest.await(page, "d1").getInt("code"));
        assertEquals("", titles(page));
        // Deleting an identifier that is already removed is expected to reply -8.
        page.protocol.call("{\"func\":\"x.deleteCalendarEvent\",\"__callback_id\":\"d2\",\"params\":{\"identifier\":\"trip\"}}");
        assertEquals(-8, XBridgeNetworkTest.await(page, "d2").getInt("code"));
    }
}
