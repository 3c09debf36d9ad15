/*
 * Refreshes the preview screen's space info after a project status change. It fetches the space
 * detail on the IO dispatcher within a five-second limit. The result is dropped on timeout, on a
 * non-zero status, or when space info is missing. Otherwise it goes to PreviewSpaceInfoUpdater on
 * the main thread.
 */
package com.f101.vrlite.biz.capture.jsb

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 处理项目状态变化的处理器
 *
 * @param spaceId 空间ID
 * @param handler 用于获取当前 Activity 的桥接上下文
 */
internal class ProjectStatusChangeHandler(
    private val spaceId: Long?,
    private val handler: BridgeContext
) {
    /**
     * 处理项目状态变化
     */
    suspend fun handle() {
        // 只有请求受超时限制，超时后结果为 null
        val response = withTimeoutOrNull(5000) {
            CoroutineScope(Dispatchers.IO).async { SpaceDetailRequester(spaceId).request() }.await()
        }
        // Only a status of exactly 0 counts as success.
        if (response == null || response.status != 0L) return

        response.data?.spaceInfo ?: return

        // The updater calls into the activity's listener, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            val updater = PreviewSpaceInfoUpdater(handler, response)
            updater.update()
        }
    }
}
