package com.f101.vrlite.biz.depend.point_cloud.screenshot

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import com.ss.android.agilelogger.ALog

/**
 * Takes a picture of the point-cloud view after each completed change (CaptureViewModel's
 * ScreenShot event); the latest one is kept in [lastCapture].
 */
class ScreenshotCapturer {
    @Volatile
    var lastCapture: Bitmap? = null
        private set

    /** An empty view (no point clouds) is not captured; nor is one not laid out yet, or without a surface. */
    fun captureView(view: SurfaceView, hasContent: Boolean) {
        if (!hasContent || view.width <= 0 || view.height <= 0 || view.holder.surface?.isValid != true) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(view, bitmap, { result ->
            if (result == PixelCopy.SUCCESS) lastCapture = bitmap
            else ALog.e("ScreenshotCapturer", "captureView failed: $result")
        }, Handler(Looper.getMainLooper()))
    }

    companion object {
        private val instance by lazy { ScreenshotCapturer() }

        fun getInstanceLazy(): ScreenshotCapturer = instance
    }
}
