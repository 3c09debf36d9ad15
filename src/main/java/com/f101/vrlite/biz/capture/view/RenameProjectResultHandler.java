/*
 * Receives the outcome of the rename dialog for CaptureActivity. A failure shows a network-error
 * toast. A confirmation renames the project on the activity and then shows a success toast.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.uicomponents.toast.ToastPresenter;
import com.f101.vrlite.biz.capture.ui.floatwindow.RenameProjectCallback;

import org.jetbrains.annotations.NotNull;

public final class RenameProjectResultHandler implements RenameProjectCallback {
    final CaptureActivity activity;

    RenameProjectResultHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRenameFailed() {
        // 掩码 60：除上下文和文案外的参数均使用默认值
        ToastPresenter.ToastPresenterFactory
                .createTextToast$default(
                        ToastPresenter.FACTORY,
                        this.activity,
                        "保存失败，请检查网络",
                        0, 0, 0, 0, 60, null)
                .show();
    }

    @Override
    public void onRenameConfirmed(@NotNull String newProjectName) {
        // The rename runs before the toast, so the success toast appears only after renameProject
        // returns without throwing.
        CaptureActivity.renameProject(this.activity, newProjectName);
        ToastPresenter.ToastPresenterFactory
                .createTextToast$default(
                        ToastPresenter.FACTORY,
                        this.activity,
                        "保存成功",
                        0, 0, 0, 0, 60, null)
                .show();
    }
}
