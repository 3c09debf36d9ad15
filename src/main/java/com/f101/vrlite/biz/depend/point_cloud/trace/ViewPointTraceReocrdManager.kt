package com.f101.vrlite.biz.depend.point_cloud.trace

import com.f101.vrlite.biz.center.api.vrstoremanager.track.api.IViewPointTraceReocrdService
import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord
import com.f101.vrlite.common.services.ServiceLocator
import com.ss.android.agilelogger.ALog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Keeps the trace record of each viewpoint (how it was aligned and changed afterwards) through
 * IViewPointTraceReocrdService. The tasks run one at a time on one thread, in the order they were
 * asked for, so an update always sees the record its add wrote; records in use are cached in
 * recordMap.
 */
class ViewPointTraceReocrdManager(
    val traceService: IViewPointTraceReocrdService =
        ServiceLocator.getService(IViewPointTraceReocrdService::class.java)!!
) {
    val recordMap: MutableMap<Long, ViewPointTraceRecord> = ConcurrentHashMap()

    private val coroutineScope = CoroutineScope(SupervisorJob() + scope)

    private fun run(name: String, task: suspend () -> Unit): Job = coroutineScope.launch {
        try {
            task()
        } catch (t: Throwable) {
            ALog.e("VrLite.trace", "ViewPointTraceReocrdManager.$name failed: $t")
        }
    }

    /** Starts recording a project: its stored records are cached. */
    fun startRecord(projectId: Long): Job = run("startRecord") {
        GetRecordsOfProjectTask(this, projectId)()?.forEach { recordMap[it.viewPointId] = it }
    }

    /** Stops recording a project: the cache is dropped, the stored records stay. */
    fun endRecord(projectId: Long): Job = run("endRecord") { recordMap.clear() }

    fun addRecord(autoSnap: Boolean, recordId: Long, projectId: Long): Job =
        run("addRecord") { AddNewRecordTask(autoSnap, recordId, projectId, this)() }

    fun updateByAutoSnapAlign(recordId: Long, projectId: Long, isAutoAlign: Boolean): Job =
        run("updateByAutoSnapAlign") { UpdateRecordByAutoSnapAlignTask(this, recordId, projectId, isAutoAlign)() }

    fun updateByManualLock(recordId: Long, projectId: Long): Job =
        run("updateByManualLock") { UpdateRecordByManualLockTask(this, recordId, projectId)() }

    fun removeRecord(recordId: Long): Job = run("removeRecord") { RemoveRecordTask(this, recordId)() }

    fun removeRecordsOfProject(projectId: Long): Job =
        run("removeRecordsOfProject") { RemoveRecordsOfProjectTask(this, projectId)() }

    /** Waits behind the tasks already asked for. */
    suspend fun getRecordsOfProject(projectId: Long): List<ViewPointTraceRecord> =
        withContext(coroutineScope.coroutineContext) { GetRecordsOfProjectTask(this@ViewPointTraceReocrdManager, projectId)() ?: emptyList() }

    companion object {
        /** The one thread all trace tasks run on. */
        @JvmStatic
        val scope: ExecutorCoroutineDispatcher =
            Executors.newSingleThreadExecutor { Thread(it, "ViewPointTrace") }.asCoroutineDispatcher()
    }
}
