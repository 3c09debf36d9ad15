/*
 * Flow collector that turns each capture-screen side effect into a UI action on CaptureActivity.
 * emit casts every value to CaptureEffect and hands it to onCaptureEffect. That method first tests
 * the effect's type in one else-if chain covering popups, renaming, feedback and toasts. It then
 * runs separate checks for firmware results, an invalid camera model, upload network and
 * reporting, point-cloud removal and new-user guides. A rename effect opens RenameProjectFragment
 * with the activity's creation time, space id and project name, plus a RenameProjectResultHandler
 * for the outcome. Effects of unhandled types do nothing.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.CaptureContract.CaptureEffect;
import com.f101.vrlite.biz.capture.ui.floatwindow.RenameProjectFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CaptureEffectObserver<T> implements FlowCollector {

    CaptureEffectObserver(CaptureActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final Object onCaptureEffect(@NotNull CaptureEffect effect, @NotNull Continuation continuation) {
        // 上传状态
        if (effect instanceof CaptureEffect.ShowProjectStatusPopupWindow) {

            CaptureActivity.showProjectStatusPopupWindow(this.activity, (CaptureEffect.ShowProjectStatusPopupWindow) effect);

        } else if (effect instanceof CaptureEffect.RenameProject) {
            // 点击重命名
            RenameProjectFragment.Companion.show(
                    this.activity,
                    CaptureActivity.getCreateTime(this.activity),
                    CaptureActivity.getSpaceId(this.activity),
                    CaptureActivity.getProjectName(this.activity),
                    new RenameProjectResultHandler(this.activity)
            );

        } else if (effect instanceof CaptureEffect.ProblemFeedback) {
            CaptureActivity.showProblemFeedback(this.activity);

        } else if (effect instanceof CaptureEffect.ShowErrorPopupWindow) {
            CaptureActivity.showErrorPopupWindow(this.activity, (CaptureEffect.ShowErrorPopupWindow) effect);

        } else if (effect instanceof CaptureEffect.HideErrorPopupWindow) {

            // 检查HideErrorPopupWindow对象中的mandatory的值
            if (((CaptureEffect.HideErrorPopupWindow) effect).isMandatory()) {
                // mandatory为true，强制隐藏掉所有错误PopupWindow
                CaptureActivity.hideAllErrorPopupWindows(this.activity);
            } else {
                // mandatory为false，只隐藏对应tag的错误PopupWindow
                CaptureActivity.hideErrorPopupWindow(this.activity, ((CaptureEffect.HideErrorPopupWindow) effect).getTag());
            }

        } else if (effect instanceof CaptureEffect.ShowUploadSuccessToast) {

            CaptureActivity.showUploadSuccessToast(this.activity);

        } else if (effect instanceof CaptureEffect.ShowUploadFailureToast) {
            CaptureActivity.showUploadFailureToast(this.activity);
        }

        // This check stands apart from the chain above, like the blocks after it, so it runs for
        // any effect of this type.
        if (effect instanceof CaptureEffect.CameraFirmwareCheckResult) {

            // A result is shown only when the activity has no firmware check flagged as running.
            // If isUpToDate is true, the firmware update dialog opens for the reported camera
            // type; if false, the check-failure message is shown.
            if (!CaptureActivity.isCameraFirmwareChecking(this.activity)) {
                CaptureEffect.CameraFirmwareCheckResult checkResult = (CaptureEffect.CameraFirmwareCheckResult) effect;
                if (checkResult.isUpToDate()) {
                    CaptureActivity.showFirmwareUpdateDialog(this.activity, checkResult.getCameraType());
                } else {
                    CaptureActivity.showFirmwareCheckFailure(this.activity);
                }
            }

            // This is set whether or not a result was shown, so every firmware result marks the
            // check as done.
            CaptureActivity.setFirmwareCheckDone(this.activity, true);
        }

        if (effect instanceof CaptureEffect.CameraModelInvalidResult) {
            CaptureActivity.showCameraModelInvalid(this.activity);
        }

        if (effect instanceof CaptureEffect.NoNetworkOnUpload) {
            CaptureActivity.showNoNetworkOnUpload(this.activity);

        } else if (effect instanceof CaptureEffect.ReportClickOptionsForUpload) {
            CaptureActivity.reportClickOptionsForUpload(this.activity);
        }

        if (effect instanceof CaptureEffect.PointCloudRealRemove) {
            // Reports the point-cloud action with the literal "delete".
            CaptureActivity.onPointCloudAction(this.activity, "delete");
        }

        if (effect instanceof CaptureEffect.TryShowNewUserGuides) {
            CaptureActivity.showNewUserGuides(this.activity, ((CaptureEffect.TryShowNewUserGuides) effect).getGuideTypes());
        }

        // Returning Unit marks the emission as handled; nothing suspends.
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, @NotNull Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than a
        // CaptureEffect.
        return onCaptureEffect((CaptureEffect) value, continuation);
    }

    final CaptureActivity activity;
}
