/*
 * Base monitoring event: at construction each instance gets a type, a random UUID, an
 * insertion-ordered parameter map, an info object, a state holder and the default dispatcher. The
 * lifecycle calls create, terminate, upload and report do no dispatch work on the caller's thread.
 * Each one wraps the event in a task and queues it on the shared single-thread runner, so the
 * dispatcher receives an event's steps one at a time, in the order they were called. report stores
 * the drop reason in the state before queuing, so the dispatcher can read it from there.
 */
package com.bytedance.android.monitorV2.event;

import com.bytedance.android.monitorV2.Dispatchers;
import com.bytedance.android.monitorV2.dispatch.EventDispatcher;
import com.bytedance.android.monitorV2.extra.CustomExtraInfo;
import com.bytedance.android.monitorV2.extra.EventInfo;
import com.bytedance.android.monitorV2.thread.SingleThreadRunner;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class HybridEvent {
    private final EventDispatcher dispatcher;
    private final EventInfo info;
    private JSONObject json;
    private final Map<String, Object> params;
    /**
     * Random for each instance, so two events with identical contents still get different ids.
     */
    private final UUID eventId;
    private final EventState state;
    private final String eventType;
    private CustomExtraInfo sample;

    public enum DropReason {
        SWITCH_OFF,
        PARAM_EXCEPTION,
        CATCH_EXCEPTION,
        EVENT_REPEATED,
        INVALID_CASE
    }

    /**
     * Holds the mutable phase and drop reason. Both start as null and are written only through
     * these setters.
     */
    public static final class EventState {
        private DropReason reason;
        private EventPhase phase;

        public final EventPhase getPhase() {
            return this.phase;
        }

        public final void setPhase(EventPhase eventPhase) {
            this.phase = eventPhase;
        }

        public final void setReason(DropReason dropReason) {
            this.reason = dropReason;
        }

        public final DropReason getReason() {
            return this.reason;
        }
    }

    public enum EventPhase {
        EVENT_CREATE,
        EVENT_TERMINATED,
        SAMPLE_THROW,
        EVENT_UPLOAD
    }

    public final UUID getEventId() {
        return this.eventId;
    }

    public final EventState getState() {
        return this.state;
    }

    public final Map<String, Object> getParams() {
        return this.params;
    }

    public final EventInfo getInfo() {
        return this.info;
    }

    public final JSONObject getJson() {
        return this.json;
    }

    public final CustomExtraInfo getSample() {
        return this.sample;
    }

    public final EventDispatcher getDispatcher() {
        return this.dispatcher;
    }

    public HybridEvent(String eventType) {
        Intrinsics.checkParameterIsNotNull(eventType, "eventType");
        this.eventType = eventType;
        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkExpressionValueIsNotNull(randomUUID, "UUID.randomUUID()");
        this.eventId = randomUUID;
        this.state = new EventState();
        // LinkedHashMap keeps parameters in the order they were added.
        this.params = new LinkedHashMap();
        this.info = new EventInfo();
        this.dispatcher = Dispatchers.Default.get();
    }

    public final void create() {
        SingleThreadRunner.INSTANCE.execute(new CreateEventTask(this));
    }

    public final void terminate() {
        SingleThreadRunner.INSTANCE.execute(new TerminateEventTask(this));
    }

    public final void upload() {
        SingleThreadRunner.INSTANCE.execute(new UploadEventTask(this));
    }

    public final void report(DropReason dropReason) {
        Intrinsics.checkParameterIsNotNull(dropReason, "msg");
        // Written before the task is queued. Submitting to an ExecutorService makes this write
        // visible to the runner thread when the throw task runs.
        this.state.setReason(dropReason);
        SingleThreadRunner.INSTANCE.execute(new ThrowEventTask(this));
    }

    public final String getEventType() {
        return this.eventType;
    }

    @Override
    public String toString() {
        return "HybridEvent(eventType='" + this.eventType + "', eventId=" + this.eventId + ", state=" + this.state + ")";
    }
}
