/*
 * Supplies floor alignment quit effects as a zero-argument function: invoke delegates to create,
 * which wraps the stored hasAsyncData in a new FloorFragmentQuit effect on each call.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract;

/**
 * Stores the flag at construction, and every quit effect built from it carries that same value.
 */
final class FloorQuitEffectProvider extends kotlin.jvm.internal.Lambda<FloorAlignmentContract.FloorAlignmentEffect> implements kotlin.jvm.functions.Function0<FloorAlignmentContract.FloorAlignmentEffect> {
    final boolean hasAsyncData;

    FloorQuitEffectProvider(boolean hasAsyncData) {
        // super(0) records the arity of zero arguments, matching Function0.
        super(0);
        this.hasAsyncData = hasAsyncData;
    }

    public final FloorAlignmentContract.FloorAlignmentEffect create() {
        return (FloorAlignmentContract.FloorAlignmentEffect) new FloorAlignmentContract.FloorAlignmentEffect.FloorFragmentQuit(this.hasAsyncData);
    }

    @Override
    public FloorAlignmentContract.FloorAlignmentEffect invoke() {
        return create();
    }
}
