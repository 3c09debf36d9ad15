/*
 * Keeps an in-memory list of projects that a coroutine block refreshes and callers read as copies.
 * refreshAfterDelay starts RefreshRemoteCoroutine through withTimeout, and that block reaches the
 * private list through the static getProjects. snapshotProjects returns a separate list rather
 * than the live one.
 */
package com.f101.vrlite.biz.center.vrstoremanager.userdata;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.TimeoutKt;

public final class ProjectCollector {
    public static final Companion Companion = new Companion(null);
    /**
     * Private and final, so other classes reach it only through getProjects; the list object
     * itself is never replaced.
     */
    private final List<Project> projects = new ArrayList<>();

    // Gives the coroutine block access to the private project list.
    public static final List<Project> getProjects(ProjectCollector projectCollector) {
        return projectCollector.projects;
    }

    // Runs the refresh block under a 10 second time limit.
    public final Object refreshAfterDelay(Continuation<? super Unit> continuation) {
        Object withTimeout = TimeoutKt.withTimeout(10000L, new RefreshRemoteCoroutine(this), continuation);
        // withTimeout returns the suspension marker when the block suspends, and passing it up
        // lets the caller be resumed later; otherwise the block has finished and Unit is returned.
        // If the limit passes, withTimeout cancels the block and throws.
        if (withTimeout == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return withTimeout;
        }
        return Unit.INSTANCE;
    }

    public final List<Project> snapshotProjects() {
        // toList returns a separate list, so later changes to projects do not appear in a snapshot
        // already handed out.
        return CollectionsKt.toList((Iterable) this.projects);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
