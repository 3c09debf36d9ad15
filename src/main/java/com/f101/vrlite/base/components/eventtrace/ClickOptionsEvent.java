/*
 * Records a click_options trace event whose click_position parameter holds the caller's non-null
 * position string.
 */
package com.f101.vrlite.base.components.eventtrace;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ClickOptionsEvent extends TraceEvent {

    public ClickOptionsEvent(@NotNull String position) {
        super("click_options");
        Intrinsics.checkNotNullParameter(position, "position");
        putTraceParam("click_position", position);
    }
}
