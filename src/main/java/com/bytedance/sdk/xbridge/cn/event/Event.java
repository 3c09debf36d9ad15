/*
 * Event record carrying a name, a timestamp, an optional params map and a broadcast flag, plus
 * category and tag fields. Events sort by timestamp. Equality and hashing use name, timestamp,
 * params and broadcast, and ignore category and tag.
 */
package com.bytedance.sdk.xbridge.cn.event;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * 事件。
 * @param eventName 事件名
 * @param timestamp 事件时间戳
 * @param params 事件所携带数据
 * @param isBroadcast 是否广播事件
 */
public final class Event implements Comparable<Event> {
    private final String eventName;
    private final long timestamp;
    private final Map<String, Object> params;
    private final boolean broadcast;
    private String category;
    private String tag;

    public Event(String eventName, long timestamp, Map map, boolean broadcast, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 8 of mask is set, the broadcast argument is ignored and false is used. The
        // marker argument is not used.
        this(eventName, timestamp, map, (mask & 8) != 0 ? false : broadcast);
    }

    public Event(String eventName, long timestamp, Map<String, ? extends Object> params, boolean broadcast) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        this.eventName = eventName;
        this.timestamp = timestamp;
        // The map is stored as given, with no copy, so later changes by the caller show through
        // getParams. It may be null.
        this.params = (Map<String, Object>) params;
        this.broadcast = broadcast;
        // category starts null while tag starts empty.
        this.tag = "";
    }

    // Distinct events with equal timestamps never compare as equal, so both are kept in sorted collections.
    public int compareByTimestamp(Event other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Earlier timestamps sort first: for example, 100 against 200 gives a negative result.
        if (this.timestamp != other.timestamp) {
            return ComparisonsKt.compareValues(Long.valueOf(this.timestamp), Long.valueOf(other.timestamp));
        }
        if (this == other) {
            return 0;
        }
        // For different objects with the same timestamp, order falls back to identity hash codes,
        // and to -1 when those collide.
        int byIdentity = Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
        return byIdentity != 0 ? byIdentity : -1;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int compareTo(Event other) {
        // Delegates so that sorted collections use the same timestamp order.
        return compareByTimestamp(other);
    }

    public final Map<String, Object> getParams() {
        return this.params;
    }

    public final boolean isBroadcast() {
        return this.broadcast;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Event) {
                Event otherObj = (Event) other;
                if (Intrinsics.areEqual(this.eventName, otherObj.eventName) && this.timestamp == otherObj.timestamp && Intrinsics.areEqual(this.params, otherObj.params) && this.broadcast == otherObj.broadcast) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.eventName;
        // Folds the fields with multiplier 31 in declaration order. A null params map contributes
        // 0.
        int nameHash = (str != null ? str.hashCode() : 0) * 31;
        int timestampValue = Long.hashCode(this.timestamp);
        int timestampHash = (nameHash + timestampValue) * 31;
        Map<String, Object> map = this.params;
        int paramsHash = (timestampHash + (map != null ? map.hashCode() : 0)) * 31;
        int broadcastValue = this.broadcast ? 1 : 0;
        return paramsHash + broadcastValue;
    }

    public String toString() {
        return "Event(eventName=" + this.eventName + ", timestamp=" + this.timestamp + ", params=" + this.params + ", isBroadcast=" + this.broadcast + ")";
    }
}
