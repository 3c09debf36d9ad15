/*
 * Immutable value holding an eye point, a target point and an upward vector, each checked non-null
 * at construction. equals, hashCode and toString all use these three vectors in the same order, so
 * instances with equal vectors behave as the same key in hash-based collections.
 */
package com.f101.renderengine.math;

import dev.romainguy.kotlin.math.Float3;

import kotlin.jvm.internal.Intrinsics;

public final class LookAt {
    private final Float3 eye;
    private final Float3 target;
    private final Float3 upward;

    public LookAt(Float3 eye, Float3 target, Float3 upward) {
        Intrinsics.checkNotNullParameter(eye, "eye");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(upward, "upward");
        this.eye = eye;
        this.target = target;
        this.upward = upward;
    }

    public final Float3 getEye() {
        return this.eye;
    }

    public final Float3 getTarget() {
        return this.target;
    }

    public final Float3 getUpward() {
        return this.upward;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LookAt)) {
            return false;
        }
        LookAt lookAt = (LookAt) other;
        if (!Intrinsics.areEqual(this.eye, lookAt.eye)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, lookAt.target)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.upward, lookAt.upward)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier combination. With component hashes e, t and u the result is (e*31
        // + t)*31 + u, so swapping eye and target generally changes the hash.
        return (((this.eye.hashCode() * 31) + this.target.hashCode()) * 31) + this.upward.hashCode();
    }

    @Override
    public String toString() {
        return "LookAt(eye=" + this.eye + ", target=" + this.target + ", upward=" + this.upward + ')';
    }
}
