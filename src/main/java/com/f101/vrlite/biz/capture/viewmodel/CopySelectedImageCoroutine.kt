/*
 * Copies the picked image onto the current panorama path on the IO dispatcher, then reports that
 * path to the panorama camera.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CopySelectedImageCoroutine(
    private val viewModel: ControlPanelViewModel,
    private val imagePath: String?,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            CopySelectedImageWorkerCoroutine(
                viewModel = viewModel,
                imagePath = imagePath,
            ).invoke()
        }
        // This runs after the copy returns. The panorama path must already be set, or the non-null
        // assertion throws.
        viewModel.panoramaCameraViewModel.sendEvent(
            PanoramaCameraContract.PanoramaCameraEvent.Debug(
                viewModel.panoPath!!,
            ),
        )
    }
}
