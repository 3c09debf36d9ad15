/*
 * Shows the delete-space alert on this activity; the builder gets onClick, which returns a
 * coroutine Job.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.f101.vrlite.base.components.activity.BaseActivity
import com.f101.vrlite.base.uicomponents.dialog.AlertDialog
import kotlinx.coroutines.Job

suspend fun BaseActivity.showRemoveDialog(onClick: () -> Job) {
    AlertDialog.create(this, DeleteSpaceAlertBuilder(onClick)).show()
}
