package com.f101.vrlite.biz.capture

import android.os.Looper
import android.view.View
import com.f101.vrlite.biz.capture.contract.RestoreContract.RestoreStage
import com.f101.vrlite.biz.capture.ui.FloatingErrorPopup
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PanoFileType
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** A failing algorithm step reaches the capture page (its error handler sends the step's failed result). */
@RunWith(RobolectricTestRunner::class)
class AlgorithmStepFailureTest {
    @Test fun aRestoreWhosePanoramaIsBrokenFailsOnThePage() {
        val t = 5180L
        runBlocking { // a locked point whose panorama is a JPEG cut off after its header: the image decoder throws on it
            val store = ServiceLocator.get(IVRStoreManager::class.java)
            store.spaceService.createSpace(t, "Loft")
            storePoint(t, 51807L, 1L, true)
            File(store.pointCloudService.getPointCloudPath(t, 51807L, PanoFileType()))
                .writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16, 74, 70, 73, 70))
        }
        val page = openCapturePage(t, "Loft")
        val restore = CaptureActivity.getRestoreViewModel(page)
        for (i in 0 until 100) {
            if (restore.state.restoreStage == RestoreStage.FAILURE) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
        }
        assertEquals(RestoreStage.FAILURE, restore.state.restoreStage) // the algorithm's restore step failed, not left waiting
        val told = ArrayList<View>()
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as FloatingErrorPopup)
            .contentView.findViewsWithText(told, "从本地存储恢复算法模块失败", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, told.size)
    }
}
