/*
 * Builds the project state floating menu. It fetches the work status with a 1500 ms limit, enables
 * the remove and rename buttons only when that status is RESOLVED_SUCCESS, and sends a popup
 * effect that carries the status and both buttons.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.CaptureResources
import com.f101.vrlite.biz.capture.contract.VrPreviewContract
import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup.Btn
import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup.Btn.ButtonStyle
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.common.core.context.impl.AppContextLocator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 作品状态悬浮菜单
 */
internal suspend fun VrPreviewViewModel.showProjectState() {
    // A timeout yields null, and any failure other than cancellation falls back to the status held
    // in the preview state.
    val projectStatus = try {
        withTimeoutOrNull(1500) {
            //超时默认不可删除，重命名
            CoroutineScope(Dispatchers.IO).async { loadProjectStatus() }.await()
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller's cancellation still propagates instead of being
        // turned into a fallback status.
        throw e
    } catch (e: Exception) {
        (state as VrPreviewContract.VrPreviewState).projectStatus
    }
    //项目成功才可编辑
    val enable = projectStatus == SpaceWorkStatus.RESOLVED_SUCCESS
    val removeButton = Btn(
        ButtonStyle.BLACK,
        AppContextLocator.getAppContext().application.getString(CaptureResources.string.capture_remove_project),
        VrPreviewRemoveClickListener(this),
        enable
    )
    val renameButton = Btn(
        ButtonStyle.BLACK,
        AppContextLocator.getAppContext().application.getString(CaptureResources.string.capture_rename_project),
        RenameProjectClickListener(this),
        enable
    )
    val menuButtons = listOf(removeButton, renameButton)
    // The popup gets the same status; after a timeout (null) it shows the status held in state.
    val effect = ProjectStatusPopupEffectProvider(this, projectStatus, menuButtons)
    sendEffect(effect)
}
