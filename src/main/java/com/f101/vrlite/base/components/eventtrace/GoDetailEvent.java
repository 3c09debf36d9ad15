/*
 * Trace event named go_detail that adds no parameters of its own.
 */
package com.f101.vrlite.base.components.eventtrace;

public final class GoDetailEvent extends TraceEvent {

    public GoDetailEvent() {
        super("go_detail");
    }
}
