package com.bytedance.android.monitorV2.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EventContextTest {

    /** Building one must pass the event type check of HybridEvent. */
    @Test
    public void eventContextCanBeBuilt() {
        assertEquals("context", new EventContext().getEventType());
    }
}
