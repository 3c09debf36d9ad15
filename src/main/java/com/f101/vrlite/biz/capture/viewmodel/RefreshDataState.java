/*
 * Reducer for the RefreshData preview event. It replaces the current state wholesale with the
 * state the event carries.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.VrPreviewContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RefreshDataState extends Lambda<VrPreviewContract.VrPreviewState>
        implements Function1<VrPreviewContract.VrPreviewState, VrPreviewContract.VrPreviewState> {
    final VrPreviewContract.VrPreviewEvent event;

    RefreshDataState(final VrPreviewContract.VrPreviewEvent vrPreviewEvent) {
        super(1);
        event = vrPreviewEvent;
    }

    @Override
    public final VrPreviewContract.VrPreviewState invoke(VrPreviewContract.VrPreviewState vrPreviewState) {
        Intrinsics.checkNotNullParameter(vrPreviewState, "$this$setState");
        // The stored event must be a RefreshData. Any other VrPreviewEvent fails this cast with a
        // ClassCastException when the reducer runs, not when it is constructed.
        return ((VrPreviewContract.VrPreviewEvent.RefreshData)this.event).getState();
    }
}
