// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its calendar classes in the tree.
package com.bytedance.sdk.xbridge.cn.calendar.model;

/** One calendar event row as the reducers read it. */
public final class CalendarInfo {
    private final long id;
    private final String title;
    private final String account;
    private final String description;
    private final String owner;
    private final int allDay;
    private final String location;
    private final int status;

    public CalendarInfo(long id, String title, String account, String description, String owner, int allDay, String location, int status) {
        this.id = id;
        this.title = title;
        this.account = account;
        this.description = description;
        this.owner = owner;
        this.allDay = allDay;
        this.location = location;
        this.status = status;
    }

    public CalendarInfo(long id, String title, String account, String description, String owner, int allDay, String location) {
        this(id, title, account, description, owner, allDay, location, 0);
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public int getStatus() {
        return status;
    }
}
