package com.f101.vrlite.biz.depend.point_cloud.screenshot

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import com.ss.android.agilelogger.ALog

/**
 * Keeps the latest picture of the top view (the point-cloud SurfaceView), copied off its surface
 * after each change the capture page reports. With no point cloud on the view there is nothing to
 * keep, and the picture is dropped.
 */
class ScreenshotCapturer {
    @Volatile
    var lastScreenshot: Bitmap? = null
        private set

    fun captureView(view: SurfaceView, hasContent: Boolean) {
        if (!hasContent || view.width <= 0 || view.height <= 0 || !view.holder.surface.isValid) {
            if (!hasContent) lastScreenshot = null
            return
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(view, bitmap, { result ->
            if (result == PixelCopy.SUCCESS) lastScreenshot = bitmap
            else ALog.w("VrLite.point-cloud", "ScreenshotCapturer.captureView() failed: $result")
        }, Handler(Looper.getMainLooper()))
    }

    companion object {
        val instanceLazy: ScreenshotCapturer by lazy { ScreenshotCapturer() }
    }
}
