/*
 * Reports the outcome of a project rename to the user: a failure shows a save-failed toast asking
 * them to check the network, and a confirmed name is stored on the preview activity before a
 * success toast appears.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.ui.floatwindow.RenameProjectCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectRenameCallback implements RenameProjectCallback {
  final VrPreviewActivity activity;

  ProjectRenameCallback(VrPreviewActivity paramVrPreviewActivity) {
    activity = paramVrPreviewActivity;
  }

  @Override
  public void onRenameFailed() {
    activity.showToast("保存失败，请检查网络");
  }

  @Override
  public void onRenameConfirmed(String newProjectName) {
    Intrinsics.checkNotNullParameter(newProjectName, "newProjectName");
    VrPreviewActivity.setSpaceName(activity, newProjectName);
    activity.showToast("保存成功");
  }
}
