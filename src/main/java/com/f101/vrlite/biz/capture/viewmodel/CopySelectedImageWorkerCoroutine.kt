package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.common.core.util.FileUtils

internal class CopySelectedImageWorkerCoroutine(
    private val viewModel: ControlPanelViewModel,
    private val imagePath: String?,
) {
    suspend operator fun invoke() {
        // Copies the picked image to the panoPath path. Throws if panoPath is null.
        FileUtils.copyFile(imagePath, viewModel.panoPath!!)
    }
}
