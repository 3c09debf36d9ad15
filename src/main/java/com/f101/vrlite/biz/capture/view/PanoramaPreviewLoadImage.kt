/*
 * Decodes an image file and shows it in the preview's panorama view, or logs and hides loading
 * when decoding fails.
 */
package com.f101.vrlite.biz.capture.view

import android.graphics.BitmapFactory
import com.f101.vrlite.biz.capture.R
import com.bravador.components.base.view.PanoramaPhotoView
import com.bravador.components.base.view.inertia.BitmapFrame
import com.ss.android.agilelogger.ALog

internal suspend fun loadImage(filePath: String, activity: PanoramaPreviewActivity) {
    val bitmap = BitmapFactory.decodeFile(filePath)
    // decodeFile yields null for a missing or undecodable file, so this branch must clear the
    // loading state itself.
    if (bitmap == null) {
        ALog.e("PanoramaPreviewActivity", "can't decode file ${filePath} to bitmap")
        activity.hideLoading()
    } else {
        activity.findViewById<PanoramaPhotoView>(R.id.view_preview)
            .setPhotoFrame(BitmapFrame(bitmap), activity)
    }
}
