/*
 * Runnable that appends a task name to the executing thread's name while it runs, then restores
 * the original name. Both the public constructor and Companion.create take a Kotlin block and pass
 * a null Runnable, so instances built here run only the block.
 * ExecutorHolder.NamedScheduledExecutor.executeNamed builds these through the companion.
 */
package com.f101.vrlite.common.core.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NamedRunnable implements Runnable {
    public static final Companion companion = new Companion(null);

    private final String name;
    private final Runnable runnable;
    private final Function0<Unit> block;

    private NamedRunnable(String name, Runnable runnable, Function0<Unit> block) {
        this.name = name;
        this.runnable = runnable;
        this.block = block;
    }

    public NamedRunnable(String name, Function0<Unit> block) {
        this(name, null, block);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(block, "block");
    }

    @Override
    public void run() {
        // The original name is saved so that the finally block can restore it even when the task
        // throws. For example, thread VRLITE_IO-3 running task upload is named VRLITE_IO-3-upload
        // during the run.
        String name = Thread.currentThread().getName();
        String runName = name + "-" + this.name;
        System.currentTimeMillis();
        Thread.currentThread().setName(runName);
        try {
            Runnable runnable = this.runnable;
            // If both a Runnable and a block were set, the Runnable would run first and then the
            // block.
            if (runnable != null) {
                runnable.run();
            }
            Function0<Unit> block = this.block;
            if (block != null) {
                block.invoke();
            }
        } finally {
            Thread.currentThread().setName(name);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Same as the public constructor; both arguments must be non-null.
         */
        public final NamedRunnable create(String name, Function0<Unit> block) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(block, "block");
            return new NamedRunnable(name, block);
        }
    }
}
