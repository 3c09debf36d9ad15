/*
 * Reducer for the VR preview InitSpace event. It discards the current state and builds a new
 * VrPreviewState from the event's create time, space name, project status and space id, plus the
 * separately supplied spaceName.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.VrPreviewContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InitSpaceState extends Lambda<VrPreviewContract.VrPreviewState>
        implements Function1<VrPreviewContract.VrPreviewState, VrPreviewContract.VrPreviewState> {
    final VrPreviewContract.VrPreviewEvent.InitSpace space;
    final String spaceName;

    InitSpaceState(final VrPreviewContract.VrPreviewEvent.InitSpace space, final String spaceName) {
        super(1);
        this.space = space;
        this.spaceName = spaceName;
    }

    @Override
    public final VrPreviewContract.VrPreviewState invoke(VrPreviewContract.VrPreviewState vrPreviewState) {
        Intrinsics.checkNotNullParameter(vrPreviewState, "$this$setState");
        // The event's own space name goes in the second position and the constructor's spaceName
        // in the third, so the two values stay distinct.
        return new VrPreviewContract.VrPreviewState(
                space.getSpaceCreateTime(),
                space.getSpaceName(),
                spaceName,
                space.getProjectStatus(),
                space.getSpaceId()
        );
    }
}
