/*
 * Supplies the zero-argument initializer for ActivityMonitor's lazy singleton; invoke builds a new
 * monitor on each call, and the lazy holder calls it only once.
 */
package com.f101.vrlite.common.core.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActivityMonitorFactory extends Lambda<ActivityMonitor> implements Function0<ActivityMonitor> {

    public static final ActivityMonitorFactory INSTANCE = new ActivityMonitorFactory();

    ActivityMonitorFactory() {
        super(0);
    }

    public final ActivityMonitor create() {
        return new ActivityMonitor(null);
    }

    @Override
    public ActivityMonitor invoke() {
        return create();
    }
}
