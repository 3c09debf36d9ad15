/*
 * Collects one-off effects from the preview ViewModel and acts on them in the preview activity. A
 * project status effect goes to the activity's handler, and a rename effect opens the rename
 * dialog with the space's creation time, id and current name. Any other effect type is ignored,
 * and each emission returns Unit without suspending.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.VrPreviewContract;
import com.f101.vrlite.biz.capture.ui.floatwindow.RenameProjectFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class VrPreviewEffectObserver<T> implements FlowCollector {
  final VrPreviewActivity activity;

  VrPreviewEffectObserver(VrPreviewActivity paramVrPreviewActivity) {
    activity = paramVrPreviewActivity;
  }

  public final Object collectEffect(VrPreviewContract.VrPreviewEffect effect,
      Continuation<? super Unit> continuation) {
    if ((effect instanceof VrPreviewContract.VrPreviewEffect.ShowProjectStatusPopupWindow)) {
      VrPreviewActivity.handleShowProjectStatus(
          activity, (VrPreviewContract.VrPreviewEffect.ShowProjectStatusPopupWindow) effect);
    } else if ((effect instanceof VrPreviewContract.VrPreviewEffect.RenameProject)) {
      // The callback passed here writes a confirmed name back to the activity, so the next rename
      // dialog opens with the updated name.
      RenameProjectFragment.Companion.show(activity,
          VrPreviewActivity.getSpaceCreateTime(activity),
          VrPreviewActivity.getSpaceId(activity),
          VrPreviewActivity.getSpaceName(activity), new ProjectRenameCallback(activity));
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    return collectEffect((VrPreviewContract.VrPreviewEffect) value, continuation);
  }
}
