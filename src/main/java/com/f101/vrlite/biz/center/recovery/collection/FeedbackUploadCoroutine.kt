/*
 * Collects the selected kinds of diagnostic logs, zips them into an archive named after the
 * current user and time, and opens a share sheet for that archive on the main thread.
 * DataCollectionManager's enabled flag guards the run, and eventChannel emits PROCEEDING before
 * the work and IDEL after it. Each selected CollectEvent builds its own file from params, and
 * client is told the fraction of channels done.
 */
package com.f101.vrlite.biz.center.recovery.collection

import com.f101.vrlite.biz.center.api.recovery.model.FeedbackLogType
import com.f101.vrlite.biz.center.api.recovery.model.RecoveryStatus
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vraccount.model.UserInfo
import com.f101.vrlite.biz.center.recovery.paths.RecoveryPaths
import com.f101.vrlite.common.core.util.FileUtils
import com.f101.vrlite.common.core.util.ZipUtils
import com.f101.vrlite.common.services.ServiceLocator
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DataCollectionManager.uploadFeedback(
    client: CollectCallback,
    types: List<FeedbackLogType>,
    params: Map<String, Any>
) {
    // Returns at once while the enabled flag is set; setEnabled(false) at the end clears it.
    if (DataCollectionManager.isEnabled()) {
        ALog.i(MODULE, "feedback is proceeding")
        return
    }
    DataCollectionManager.accessCloseChannel(this)
    eventChannel.emit(RecoveryStatus.PROCEEDING)
    ALog.i(MODULE, "feedback go")
    val allPath = mutableListOf<String>()
    // Empties the recovery directory so that files from earlier runs do not remain next to the new
    // archive.
    FileUtils.deleteChildren(RecoveryPaths.INSTANCE.recoveryDir, true)
    FileUtils.createParentDirs(RecoveryPaths.INSTANCE.recoveryDir)
    val selectChannels = (DataCollectionManager.getChannels() as Map<FeedbackLogType, CollectEvent>).filter { it.key in types }
    val channelsSize = selectChannels.size
    selectChannels.onEachIndexed { index, entry ->
        val currentIndex = index + 1
        val legalFilePath = entry.value.buildMessage(params)
        // Progress is the 1-based index over the channel count, so 4 channels report 0.25, 0.5,
        // 0.75 and 1.0. When no channel is selected, the loop never runs.
        client.onProgress((currentIndex * 1.0 / channelsSize))
        ALog.i(MODULE, "feedback legalFilePath $legalFilePath")
        allPath.add(legalFilePath)
    }
    val userInfo: UserInfo = ServiceLocator.get(IAccountApi::class.java).dataApi.getCurrentUser().userInfo
    val fileName = with(StringBuilder()) {
        append(RecoveryPaths.INSTANCE.recoveryDir)
        append(userInfo.userName)
        append("-")
        append(System.currentTimeMillis())
        append(".zip")
        toString()
    }
    // With no collected paths, no archive is written and no share sheet opens, but the status
    // still returns to IDEL.
    if (allPath.isNotEmpty()) {
        ALog.i(MODULE, "feedback packing")
        ZipUtils.INSTANCE.zipFilePaths(allPath, fileName)
        withContext(Dispatchers.Main) { shareFile(fileName) }
    }
    eventChannel.emit(RecoveryStatus.IDEL)
    DataCollectionManager.setEnabled(false)
    client.onStart()
}

private const val MODULE = "biz-center-recovery"
