/*
 * State reducer that discards the incoming CaptureState and builds a new one from a captured
 * InitSpace event and name, copying create time, space name, project status, new-project flag and
 * floor from the event.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InitSpaceStateReducer extends Lambda<CaptureContract.CaptureState> implements Function1<CaptureContract.CaptureState, CaptureContract.CaptureState> {
   final CaptureContract.CaptureEvent.InitSpace space;
   final String name;

   @Override
   public final CaptureContract.CaptureState invoke(CaptureContract.CaptureState $this$setState) {
      Intrinsics.checkNotNullParameter($this$setState, "$this$setState");
      // The point cloud list always starts as a new empty ArrayList, so entries in the previous
      // state are dropped; the name field fills the third slot.
      return new CaptureContract.CaptureState(this.space.getSpaceCreateTime(), this.space.getSpaceName(), this.name, this.space.getProjectStatus(), this.space.isNewProject(), this.space.getFloor(), (List)(new ArrayList()));
   }

   InitSpaceStateReducer(CaptureContract.CaptureEvent.InitSpace space, String name) {
      super(1);
      this.space = space;
      this.name = name;
   }
}
