/*
 * Offers a zip archive for sharing. It turns the path into a content URI from the app's
 * FileProvider, grants read access to one fixed package, and starts a chooser from the current
 * activity.
 */
package com.f101.vrlite.biz.center.recovery.collection

import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import androidx.core.content.FileProvider
import com.f101.vrlite.common.core.activity.ActivityMonitor
import java.io.File

suspend fun shareFile(fileName: String) {
    // Nothing is shared when ActivityMonitor reports no current activity.
    val activity = ActivityMonitor.getInstance().getCurrentActivity() ?: return
    val file = File(fileName)
    val builder = StrictMode.VmPolicy.Builder()
    StrictMode.setVmPolicy(builder.build())
    builder.detectFileUriExposure()
    val fileTemp: Uri = FileProvider.getUriForFile(
        activity,
        "com.f101.vrlite.fileprovider",
        file
    )
    val packageName = "com.ss.android.lark"
    activity.grantUriPermission(packageName, fileTemp, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    val share = Intent(Intent.ACTION_SEND)
    share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    share.putExtra(Intent.EXTRA_STREAM, fileTemp)
    share.type = "application/zip"
    activity.startActivity(Intent.createChooser(share, "分享"))
}
