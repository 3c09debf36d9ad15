package com.f101.vrlite.biz.capture

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bytedance.router.SmartRouter
import com.f101.vrlite.biz.capture.view.CaptureActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
