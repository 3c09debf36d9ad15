package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import android.graphics.BitmapFactory

/**
 * Image width and height decoder
 *
 * @property path path of the image file
 */
class ImageSizeDecoder(private val path: String) {
    suspend operator fun invoke(): Pair<Int, Int> {
        // Only the bounds are decoded, no pixel data is allocated
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Returns null here; only options receives the size.
        BitmapFactory.decodeFile(path, options)
        // Both are -1 if the file cannot be decoded.
        return options.outWidth to options.outHeight
    }
}
