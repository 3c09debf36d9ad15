/*
 * Holds the reporting setup: an Application, a trace sender, an event monitor, an error reporter
 * and a debug flag. The nested builder collects these through chained setters, each returning the
 * same builder. build() passes the collected values to the public constructor that takes a
 * DefaultConstructorMarker, which forwards them to the private one. The application must be set
 * before build() is called, while the other four values may stay at their defaults.
 */
package com.f100.android.event_trace;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import com.f100.android.report.ErrorReporter;
import com.f100.android.report.EventMonitor;
import com.f100.android.report.TraceSender;


/**
 * Immutable once built. Reporter, event monitor and error reporter may be null, so callers
 * must check before use.
 */
public final class ReportConfig {
    private final Application application;
    private final TraceSender reporter;

    private final EventMonitor eventMonitor;
    private final ErrorReporter errorReporter;
    private final boolean debug;

    private ReportConfig(Application application, TraceSender reporter,
                         EventMonitor eventMonitor, ErrorReporter errorReporter, boolean debug) {
        this.application = application;
        this.reporter = reporter;
        this.eventMonitor = eventMonitor;
        this.errorReporter = errorReporter;
        this.debug = debug;
    }

    /**
     * The marker argument is ignored and the builder passes null. The only work here is to
     * delegate to the private constructor.
     */
    public ReportConfig(Application application, TraceSender reporter,
                        EventMonitor eventMonitor, ErrorReporter errorReporter, boolean debug, DefaultConstructorMarker marker) {
        this(application, reporter, eventMonitor, errorReporter, debug);
    }

    public final TraceSender getReporter() {
        return reporter;
    }

    public final EventMonitor getEventMonitor() {
        return eventMonitor;
    }

    public final ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public final boolean isDebug() {
        return debug;
    }

    public static final class ReportConfigBuilder {
        private Application application;
        private TraceSender reporter;

        private EventMonitor eventMonitor;
        private ErrorReporter errorReporter;
        /**
         * Stays false when setDebug is never called.
         */
        private boolean debug;

        /**
         * Throws a NullPointerException through Intrinsics.throwNpe if setApplication was never
         * called. Each call otherwise makes a new config from the builder's current values, so
         * later setter calls do not change configs already built.
         */
        public final ReportConfig build() {
            Application application = this.application;

            if (application == null) {
                Intrinsics.throwNpe();
            }
            return new ReportConfig(application, this.reporter, this.eventMonitor, this.errorReporter, this.debug, null);
        }

        public final ReportConfigBuilder setApplication(Application application) {
            // Rejects null at once, so once an application is set it cannot be cleared through
            // this setter.
            Intrinsics.checkNotNullParameter(application, "application");
            this.application = application;
            return this;
        }

        public final ReportConfigBuilder setReporter(TraceSender traceSender) {
            this.reporter = traceSender;
            return this;
        }

        public final ReportConfigBuilder setEventMonitor(EventMonitor eventMonitor) {
            this.eventMonitor = eventMonitor;
            return this;
        }

        public final ReportConfigBuilder setErrorReporter(ErrorReporter errorReporter) {
            this.errorReporter = errorReporter;
            return this;
        }

        public final ReportConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
    }
}
