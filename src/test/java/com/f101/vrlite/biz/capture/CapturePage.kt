package com.f101.vrlite.biz.capture

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bytedance.router.SmartRouter
import com.f101.vrlite.biz.capture.store.StoreModel
import com.f101.vrlite.biz.capture.view.CaptureActivity
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.DepthFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PanoFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PlyFileType
import com.f101.vrlite.common.services.ServiceLocator
import dev.romainguy.kotlin.math.Float3
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Opens project [id] on the capture page from its vrlite://capture link, past the clicks' debounce. [extra] (`&k=v`)
 *  comes before the link's defaults, so it overrides them. */
fun openCapturePage(id: Long, name: String, extra: String = ""): CaptureActivity = Robolectric.buildActivity(CaptureActivity::class.java,
    SmartRouter.buildRoute(ApplicationProvider.getApplicationContext(),
        "vrlite://capture?space_create_time=$id&space_name=$name$extra&project_status=IDLE&is_new_project=false").buildIntent())
    .setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

/** The global click debounce's last click outlives a test: the next test's clock starts near 0 again. */
fun resetClickDebounce() = Class.forName("com.f101.vrlite.base.uicomponents.button.ViewExtensionsKt")
    .getDeclaredField("lastGlobalClickTime").apply { isAccessible = true }.setLong(null, 0L)

/** Point [id] of project [t] on [floor], locked or not, with its pose and, with [files], the files a shot leaves: what the
 *  page's restore reads back (it drops a point without its state and pose). */
suspend fun storePoint(t: Long, id: Long, floor: Long, locked: Boolean, translation: Float3 = Float3(), files: Boolean = true) {
    val store = ServiceLocator.get(IVRStoreManager::class.java)
    store.pointCloudService.addPointCloud(t, id, floor)
    StoreModel().updatePointCloudState(t, id, locked)
    StoreModel().updatePointCloudPose(t, id, FloatArray(16) { if (it % 5 == 0) 1f else 0f }, translation, Float3())
    if (files) for (type in listOf(PanoFileType(), DepthFileType(), PlyFileType()))
        File(store.pointCloudService.getPointCloudPath(t, id, type)).writeText("data")
}
