/*
 * Shows an alert dialog for a failed upload, with its content built from the upload item by an
 * UploadFailureAlertBuilder.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.base.components.activity.BaseActivity
import com.f101.vrlite.base.uicomponents.dialog.AlertDialog
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem

class ShowUploadFailedDialog(private val vrStoreData: UploadItem) {
    /**
     * The invoke operator lets the action be called like a function on the activity that hosts the
     * dialog.
     */
    suspend operator fun invoke(activity: BaseActivity) {
        AlertDialog.create(
            activity,
            UploadFailureAlertBuilder(vrStoreData)
        ).run {
            show()
        }
    }
}
