/*
 * Represents capture state as subclasses of one abstract type: Idle, a single shared instance with
 * no data, and Selected, which carries one immutable boolean.
 */
package com.f101.vrlite.biz.capture.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CaptureState {
    private CaptureState() {}

    /**
     * Only forwards to the private constructor; the marker is never read, which is why both
     * subclasses pass null.
     */
    public CaptureState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends CaptureState {
        public static final CaptureState.Idle INSTANCE = new CaptureState.Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class Selected extends CaptureState {
        private final boolean selected;

        public Selected(boolean selected) {
            super(null);
            this.selected = selected;
        }

        public final boolean getSelected() {
            return selected;
        }
    }
}
