/*
 * Keeps one shared holder, created during class initialization, that gives access to the host's
 * event dependency. The static getInstance and the Companion's getInstance both return that same
 * object.
 */
package com.bytedance.sdk.xbridge.cn.event.depend;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventDependHolder {

    public static final EventDependHolder.Companion Companion = new EventDependHolder.Companion((DefaultConstructorMarker)null);
    private static EventDependHolder instance = new EventDependHolder();

    /**
     * Returns the single holder created when the class is initialized.
     */
    public static final EventDependHolder getInstance() {
        return instance;
    }

    /**
     * Returns whatever is stored in hostEventDepend, without creating a default.
     */
    public final IHostEventDepend getHostEventDepend() {
        return this.hostEventDepend;
    }

    private IHostEventDepend hostEventDepend;

    public static final class Companion {

        public final EventDependHolder getInstance() {
            return EventDependHolder.getInstance();
        }

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
