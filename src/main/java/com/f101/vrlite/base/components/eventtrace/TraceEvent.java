/*
 * Base trace event that callers build fluently. Each mutator writes into the ReportTracker's event
 * parameters or sets its activity or params filler, then returns the same instance, so calls chain
 * before a report. Subclasses such as ClickOptionsEvent fix the event name and preset parameters
 * in their constructors. Companion and the static create give a plain event by name.
 */
package com.f101.vrlite.base.components.eventtrace;

import android.app.Activity;

import com.f100.android.event_trace.ReportTracker;
import com.f100.android.event_trace.TraceParamsFiller;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public class TraceEvent extends ReportTracker {

    public static final Factory Companion = new Factory(null);

    /** Companion.create for Kotlin callers. */
    @NotNull
    public static TraceEvent create(@NotNull String eventName) {
        return Companion.create(eventName);
    }

    public TraceEvent(@NotNull String eventName) {
        super(eventName);
        Intrinsics.checkNotNullParameter(eventName, "name");
    }

    @NotNull
    public final TraceEvent attachActivity(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.setActivity(activity);
        return this;
    }

    @NotNull
    public final TraceEvent attachReferrer(@Nullable TraceParamsFiller referrer) {
        super.setParamsFiller(referrer);
        return this;
    }

    @NotNull
    public final TraceEvent putTraceParam(@NotNull String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        super.getEvent().put(key, value);
        return this;
    }

    @NotNull
    public final TraceEvent putTraceParams(@NotNull Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        super.getEvent().putAll(map);
        return this;
    }

    @NotNull
    public final TraceEvent setPageType(@Nullable String pageType) {
        putTraceParam("page_type", pageType);
        return this;
    }

    public static final class Factory {

        @NotNull
        public final TraceEvent create(@NotNull String eventName) {
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            return new TraceEvent(eventName);
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
