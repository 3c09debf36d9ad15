/*
 * Opens the system document picker for openable images from the given fragment, using request code
 * 0. The result comes back to that fragment.
 */
package com.f101.vrlite.biz.capture.viewmodel

import android.content.Intent
import com.f101.vrlite.base.components.fragment.BaseFragment

internal class OpenImagePickerCoroutine {
    suspend operator fun invoke(fragment: BaseFragment) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        fragment.startActivityForResult(intent, 0)
    }
}
