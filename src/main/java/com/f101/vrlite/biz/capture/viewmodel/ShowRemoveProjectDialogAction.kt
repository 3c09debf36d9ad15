/*
 * Shows an alert dialog built by DeleteSpaceAlertBuilder in the given context; onRemove, which
 * returns a Job, goes to the builder and is not called here.
 */
package com.f101.vrlite.biz.capture.viewmodel

import android.content.Context
import com.f101.vrlite.base.uicomponents.dialog.AlertDialog
import kotlinx.coroutines.Job

class ShowRemoveProjectDialogAction(
    private val context: Context,
    private val onRemove: () -> Job
) {
    suspend fun run() {
        AlertDialog.create(
            context,
            DeleteSpaceAlertBuilder(onRemove)
        ).show()
    }
}
