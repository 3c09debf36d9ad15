/*
 * Ends floor alignment, saving poses first if asked, then sending the quit effect.
 */
package com.f101.vrlite.biz.capture.viewmodel

@Suppress("FunctionName")
suspend fun FloorAlignmentViewModel.`floorQuit`(
    saveChange: Boolean
) {
    if (saveChange) {
        saveAlignmentPoses()
    }
    sendEffect(FloorQuitEffectProvider(saveChange))
}
