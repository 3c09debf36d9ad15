/*
 * Uploads a space's still-unuploaded point cloud files (panorama JPEGs and depth files) and
 * records their remote keys. run loads the project for the configured space creation time, queues
 * every point cloud file whose remote URI is empty, and hands the queue to the uploader SDK in
 * batches of up to three. Uploader callbacks route each result through dealWith, which matches the
 * file back to its queue entry, stores the key in the point cloud database and advances progress.
 * completeIfDone ends the step at most once per run, when successes plus failures equal the queue
 * size. onFinished resets the queue and counters so the instance can run again.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload.processor

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.DepthFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.FileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PanoFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.model.FullProjectInfo
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep
import com.f101.vrlite.biz.center.vrstoremanager.request.DepthRemoteUriRequest
import com.f101.vrlite.biz.center.vrstoremanager.request.PanoRemoteUriRequest
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.base.BaseUploadProcessor
import com.f101.vrlite.biz.center.vrstoremanager.base.proceedProgressCoroutine
import com.f101.vrlite.biz.center.vrstoremanager.config.VRUploadConfig
import com.f101.vrlite.common.core.context.impl.AppInfoLocator
import com.f101.vrlite.common.bduploader.collectAuthCoroutine
import com.f101.vrlite.common.upload.status.UploadState
import com.f101.vrlite.common.upload.status.UploadType
import com.ss.android.agilelogger.ALog
import com.ss.android.common.upload.ObjectType
import com.ss.android.common.upload.UploadAuthManager
import com.ss.android.common.upload.UploadInfo
import com.ss.android.common.upload.UploadOptions
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

internal class PrefileUploadProcessor(private val vrUploadConfig: VRUploadConfig) :
    BaseUploadProcessor(vrUploadConfig) {

    companion object {
        /**
         * Size of each batch that uploadPreFiles passes to one uploadFiles call.
         */
        private const val MAX_CONCURRENT = 3
        /**
         * Passed to uploadFiles as its retry count for each file.
         */
        private const val MAX_RETRY = 3
        /**
         * Becomes UploadOptions.maxFailTime in createUploadParams.
         */
        private const val MAX_TIMEOUT = 90
    }

    /**
     * Synchronized because uploader callbacks and the coroutines launched by dealWith touch it
     * from other threads; an entry's index is its identity for progress and matching, and
     * collectFiles fixes the order before any upload starts.
     */
    private val imageFiles = Collections.synchronizedList(mutableListOf<UploadBean>())

    @Volatile
    private var successCount = AtomicInteger(0)
    private var failCount = AtomicInteger(0)
    @Volatile
    private var finished = AtomicBoolean(false)

    private data class UploadBean(
        val filePath: String,
        val fileType: FileType,
        val uniqueId: Long,
        var state: UploadState
    )

    /**
     * Does its work in a new coroutine on the processor's dispatcher, or IO if there is none, so
     * the SDK callback returns at once; a path that matches no queued entry is neither stored nor
     * counted.
     */
    private fun dealWith(exist: UploadInfo, status: UploadState) {
        CoroutineScope(dispatcher ?: Dispatchers.IO).launch {
            // A null path becomes an empty string, which findImageIndex rejects because splitting
            // it yields a single element.
            val index = findImageIndex(exist.filePath ?: "")
            if (index == -1) return@launch

            imageFiles[index].state = status
            when (status) {
                UploadState.SUCCESS -> {
                    ALog.i(buildLogTag(), "thread:${Thread.currentThread().name} upload $index - ${imageFiles[index].fileType.typeName()} success  ${exist.tosKey}")
                    when (imageFiles[index].fileType) {
                        is PanoFileType -> {
                            ALog.i(buildLogTag(), "update panoFile $index to ${imageFiles[index].uniqueId} ")
                            // The uploaded object key is stored against the point cloud id, with a
                            // pano or depth request chosen by the entry's file type.
                            val pointCloudDao = PointCloudDataBase.getInstance().pointCloudDao()
                            val panoRemoteUriRequest =
                                PanoRemoteUriRequest(imageFiles[index].uniqueId, exist.tosKey)
                            pointCloudDao.insert(panoRemoteUriRequest)
                        }
                        is DepthFileType -> {
                            ALog.i(buildLogTag(), "update depthFile $index ${imageFiles[index].uniqueId}")
                            val pointCloudDao = PointCloudDataBase.getInstance().pointCloudDao()
                            val depthRemoteUriRequest =
                                DepthRemoteUriRequest(imageFiles[index].uniqueId, exist.tosKey)
                            pointCloudDao.insert(depthRemoteUriRequest)
                        }
                    }
                    successCount.getAndIncrement()
                    // Integer percentage of files done; for example, 3 of 5 gives 60, and 5 of 5
                    // gives 100, which is capped to 99.
                    val progress = successCount.get() * 100 / imageFiles.size
                    proceedProgressCoroutine(progress.coerceAtMost(99))
                }
                UploadState.FAILED -> {
                    failCount.getAndIncrement()
                }
                else -> {}
            }
            completeIfDone()
        }
    }

    // finish the step once, after every file has been counted as succeeded or failed
    private suspend fun completeIfDone() {
        // A cheap early exit; the compareAndSet below is what actually decides.
        if (finished.get()) return
        if (successCount.get() + failCount.get() != imageFiles.size) return
        // Several coroutines can pass the count check at the same moment; only the one that flips
        // the flag reports the result.
        if (!finished.compareAndSet(false, true)) return
        ALog.i(
            buildLogTag(),
            "onComplete success:${successCount.get()} failFileNum:${failCount.get()}"
        )
        // One failed file fails the whole step, with retry turned off.
        if (failCount.get() != 0) proceedFailed(
            "upload failed, check log",
            "点云文件上传失败",
            supportRetry = false
        ) else launchProcess()
    }

    /**
     * Matches on the last two path segments, the point cloud id and the file type's file name. For
     * example, ".../42/name" matches the entry with uniqueId 42 whose fileName is "name". If
     * several entries match, the last one wins.
     */
    private fun findImageIndex(filePath: String): Int {
        ALog.i(buildLogTag(), "finding $filePath")
        var result = -1
        val strings = filePath.split("/")
        // Paths with fewer than three segments cannot be matched.
        if (strings.size <= 2) return result
        imageFiles.forEachIndexed { index, uploadBean ->
            if (uploadBean.uniqueId.toString() == strings[strings.size - 2]
                && uploadBean.fileType.fileName == strings[strings.size - 1]
            ) {
                result = index
            }
        }
        return result
    }

    override suspend fun run() {
        super.run()

        // find file need to be uploaded
        val spaceCreateTime = vrUploadConfig.spaceCreateTime
        val vrDao = PointCloudDataBase.getInstance().vrDao()
        // The project is looked up by spaceCreateTime; when there is none, the step fails and run
        // returns.
        val fullProjectInfo = vrDao.findById(spaceCreateTime)
            ?: return proceedFailed("project not exist", "空间数据获取失败")

        collectFiles(fullProjectInfo)
        ALog.i(buildLogTag(), "${imageFiles.size} files need upload")

        // With nothing queued no callback will ever fire, so the step completes here directly.
        if (imageFiles.size == 0) {
            // no need to upload
            launchProcess()
            return
        } else {
            uploadPreFiles()
        }
    }

    // collect files need to be uploaded
    private fun collectFiles(fullProjectInfo: FullProjectInfo) {
        fullProjectInfo.pointCloudList?.forEach {
            ALog.i(buildLogTag(), "pano ${it.panoRemoteUri}")
            // A point cloud can queue both of its files, only one, or neither, depending on which
            // remote URIs are still empty.
            if (it.panoRemoteUri.isEmpty()) imageFiles.add(
                UploadBean(
                    it.panoLocalJpgPath,
                    PanoFileType(),
                    it.pointCloudId,
                    UploadState.IDLE
                )
            )
            ALog.i(buildLogTag(), "depth ${it.depthRemoteUri}")
            if (it.depthRemoteUri.isEmpty()) imageFiles.add(
                UploadBean(
                    it.depthLocalPath,
                    DepthFileType(),
                    it.pointCloudId,
                    UploadState.IDLE
                )
            )
        }
    }

    private suspend fun uploadPreFiles() {
        ALog.i(buildLogTag(), "pre file uploading!")
        var start = 0
        while (true) {
            // For example, with 7 files the batches are [0,3), [3,6) and [6,7); start then reaches
            // 9, which is more than 7, so the loop stops.
            val end = start + min(MAX_CONCURRENT, imageFiles.size - start)
            ALog.i(buildLogTag(), "pre file uploading! from $start to $end")
            uploadRange(start, end)
            start += MAX_CONCURRENT
            if (start > imageFiles.size) break
        }
    }

    private suspend fun uploadRange(start: Int, end: Int) {
        // Each batch gets its own callback, and every callback reports back to this processor.
        val uploadCallback = UploadCallback(this)
        // A fresh token is fetched on IO for every batch and set on the shared UploadAuthManager
        // before that batch is submitted.
        val token = withContext(Dispatchers.IO) { collectAuthCoroutine(UploadType.IMAGE_X) }
        // Only the paths are sent; results are tied back to entries by path in findImageIndex.
        val uploadList = imageFiles.subList(start, end).map { it.filePath }
        ALog.i(buildLogTag(), "uploadList size is ${uploadList.size}")
        UploadAuthManager.INSTANCE.setToken(token)
        val params = createUploadParams()
        UploadAuthManager.INSTANCE.uploadFiles(
            uploadList,
            params,
            uploadCallback,
            MAX_RETRY,
            AppInfoLocator.getAppInfo().getAppName(),
            ObjectType.image,
            "b-common"
        )
    }

    private fun createUploadParams(): UploadOptions {
        return UploadOptions().apply {
            rwTimeout = 30
            maxFailTime = MAX_TIMEOUT
        }
    }

    /**
     * The step this processor handles and the step that follows it.
     */
    override val startState: UploadStep
        get() = UploadStep.PRE_FILE_UPLOAD
    override val endState: UploadStep
        get() = UploadStep.FINAL_UPLOAD

    /** The uploader SDK's callback: errors as they come, successes with the finished list. */
    private class UploadCallback(private val processor: PrefileUploadProcessor) : com.ss.android.common.upload.UploadCallback {
        override fun onUploadStart(info: UploadInfo) {}

        override fun onUploadProgress(info: UploadInfo, progress: Long) {}

        /**
         * Each failed file is counted as it is reported.
         */
        override fun onUploadError(info: UploadInfo) {
            ALog.i(processor.buildLogTag(),"Uploader onFailed ${info.filePath} ${info.errorCode} ")
            processor.dealWith(info, UploadState.FAILED)
        }

        override fun onUploadFinished(infoList: List<UploadInfo>) {
            // Only successful entries are passed on; failures arrive through onUploadError.
            infoList.filter { it.isSuccess }.forEach {
                ALog.i(processor.buildLogTag(),"Uploader onSuccess ${it.filePath} ")
                processor.dealWith(it, UploadState.SUCCESS)
            }
            ALog.i(processor.buildLogTag(),"目前上传完成")
            // finish the step once, after every file has been counted as succeeded or failed
            CoroutineScope(processor.dispatcher ?: Dispatchers.IO).launch {
                processor.completeIfDone()
            }
        }

    }

    override fun onFinished() {
        super.onFinished()
        // The counters and flag are reset in place, not replaced, so a later run starts from zero
        // with an empty queue.
        imageFiles.clear()
        successCount.set(0)
        failCount.set(0)
        finished.set(false)
    }
}
