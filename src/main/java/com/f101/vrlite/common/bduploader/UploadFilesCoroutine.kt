/*
 * Uploads local files through a TTImageUploader and turns its callbacks into a Flow of UploadInfo.
 * Each collection builds, configures and starts a new uploader from the token. The listener maps
 * uploader states to PROCESSING, SUCCESS or FAILED items. Overall completion or any failure closes
 * the channel, and awaitClose detaches and stops the uploader.
 */
package com.f101.vrlite.common.bduploader

import com.f101.vrlite.common.upload.status.UploadInfo
import com.f101.vrlite.common.upload.status.UploadState
import com.f101.vrlite.common.network.env.config.AppEnvironment
import com.ss.android.agilelogger.ALog
import com.ss.android.common.upload.UploadToken
import com.ss.ttuploader.TTImageInfo
import com.ss.ttuploader.TTImageUploader
import com.ss.ttuploader.TTUploadResolver
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow

/**
 * 上传文件，可多个
 * @param token [UploadToken]
 * @param uriList 本地文件地址
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun uploadFilesCoroutine(
    token: UploadToken,
    uriList: List<String>
) = callbackFlow<UploadInfo> {
    val uploader = TTImageUploader().apply {
        // These DNS settings are applied through the resolver class, not through this uploader
        // instance.
        TTUploadResolver.setDNSType(
            1,
            0,
            2,
            2,
            60
        )
        setImageUploadDomain(token.hostName)
        // The file count and the paths both come from uriList, so the two always agree.
        setFilePath(uriList.size, uriList.toTypedArray())
        setFileRetryCount(2)
        setSocketNum(1)
        setSliceTimeout(40)
        setMaxFailTime(40)
        setAuthorization(token.sessionToken)
        setEnableHttps(1)
        setUserKey(token.accessKey)
        setOpenBoe(AppEnvironment.EnvironmentHolder.getInstance().isBoe())

        // trySendBlocking blocks the uploader's callback thread while the channel buffer is full,
        // so no event is dropped.
        setListener { transcodeState: Int, parameter: Long, imageInfo: TTImageInfo? ->
            when (transcodeState) {
                // The whole upload has finished, so the listener is detached, the uploader is
                // stopped and the channel is closed, which ends the flow normally.
                0 -> {
                    ALog.i("vr-upload-client-1.0", "on Complete")
                    setListener(null)
                    stop()
                    channel.close()
                }
                1 -> {
                    ALog.i(
                        "vr-upload-client-1.0",
                        " ${imageInfo?.mFileIndex}, onUpdateProgress, progress is ${imageInfo?.mProgress}"
                    )
                    // Progress events that arrive after the channel has closed are logged and
                    // discarded.
                    if (channel.isClosedForSend) {
                        ALog.i(
                            "vr-upload-client-1.0",
                            "channel was closed while sending ${imageInfo?.mFileIndex}, onUpdateProgress"
                        )
                        return@setListener
                    }
                    trySendBlocking(
                        UploadInfo(
                            imageInfo,
                            parameter,
                            UploadState.PROCESSING
                        )
                    )
                }
                // Either failure state sends one FAILED item and then closes the flow without an
                // exception, so collectors must check the state. Events for later files are never
                // delivered.
                2, 4 -> {
                    ALog.i(
                        "vr-upload-client-1.0",
                        " ${imageInfo?.mFileIndex}, onSingleFailed, errCode is ${imageInfo?.mErrcode}"
                    )
                    if (channel.isClosedForSend) {
                        ALog.i(
                            "vr-upload-client-1.0",
                            "channel was closed while sending ${imageInfo?.mFileIndex}, onSingleFailed"
                        )
                    } else {
                        trySendBlocking(
                            UploadInfo(
                                imageInfo,
                                0L,
                                UploadState.FAILED
                            )
                        )
                    }
                    setListener(null)
                    close()
                    channel.close()
                }
                // One file has succeeded, and the flow stays open until state 0 arrives.
                3 -> {
                    ALog.i(
                        "vr-upload-client-1.0",
                        " ${imageInfo?.mFileIndex}, onSingleSuccess"
                    )
                    if (channel.isClosedForSend) {
                        ALog.i(
                            "vr-upload-client-1.0",
                            "channel was closed while sending ${imageInfo?.mFileIndex}, onSingleSuccess"
                        )
                        return@setListener
                    }
                    trySendBlocking(
                        UploadInfo(
                            imageInfo,
                            100L,
                            UploadState.SUCCESS
                        )
                    )
                }
            }
        }
        // Events can arrive before awaitClose is reached, and the channel buffers them.
        start()
    }
    // Runs when the channel closes or collection is cancelled, so a cancelled collector also stops
    // the upload.
    awaitClose {
        uploader.setListener(null)
        uploader.stop()
        channel.close()
    }
}
