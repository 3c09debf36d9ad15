/*
 * Keeps a combined list of the user's VR space projects and publishes it through a state flow.
 * refreshProjects first marks uploads that have no live upload client as failed, then waits for
 * the remote ProjectCollector to refresh. It then joins the anonymous local rows with the remote
 * projects, merged against the logged-in user's stored rows, and emits the result sorted.
 * mergeProjects writes each merged row back to the project table, so stored rows follow the remote
 * data except for empty header images. clearUserData wipes the point cloud, project info and trace
 * tables and the space files, but keeps project rows with their header images blanked.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.userdata

import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.UserDataService
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.space.ProjectStatusRequest
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths
import com.f101.vrlite.biz.center.vrstoremanager.track.db2.AlgorithmTraceRecordDataBase
import com.f101.vrlite.biz.center.vrstoremanager.upload.UploadClientRegistry
import com.f101.vrlite.biz.center.vrstoremanager.userdata.ProjectCollector
import com.f101.vrlite.common.core.util.FileUtils
import com.f101.vrlite.common.services.ServiceLocator
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class VRUserDataServiceImpl private constructor() : UserDataService {
    
    companion object {
        private const val TAG = "vr-store-user-data"
        
        /**
         * The lazy block runs once, so the account listener is registered only on the first
         * lazyInstance read.
         */
        val lazyInstance by lazy { UserDataServiceFactory.INSTANCE.create() }

        /**
         * Gives code outside the class a static way to call the private registerEventListener on a
         * given instance.
         */
        @JvmStatic
        fun registerEventListenerFor(service: VRUserDataServiceImpl) = service.registerEventListener()
    }

    /**
     * Lets code in the same module create an instance through the private constructor; the
     * argument is ignored.
     */
    internal constructor(@Suppress("UNUSED_PARAMETER") marker: kotlin.jvm.internal.DefaultConstructorMarker?) : this()
    
    /**
     * Source of remote projects; refreshProjects reads its snapshot after every refresh attempt,
     * whether or not the attempt succeeded.
     */
    private val remoteProjects = ProjectCollector()
    /**
     * Starts as an empty list, so observers see nothing until the first refreshProjects emits.
     */
    private val combinedProjects = MutableStateFlow<List<Project>>(listOf())
    
    private fun registerEventListener() {
        ALog.i(TAG, "store is connect with event!")
        
        // The empty handler swallows any failure in the user observation, so a throwing collector
        // ends the listener without crashing; this scope is never cancelled here.
        val scope = CoroutineScope(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> })
        scope.launch {
            ServiceLocator.get(IAccountApi::class.java).dataApi.observeUser().collect(UserDataFlowCollector<Any>(this@VRUserDataServiceImpl) as kotlinx.coroutines.flow.FlowCollector<Any?>)
        }
    }

    private fun loadLocalProjects(): List<Project> {
        val localProjects = mutableListOf<Project>()
        try {
            // Only rows stored under the anonymous user id are read, and any exception from the
            // query gives an empty list.
            val project =
                    PointCloudDataBase.getInstance().projectDao().findByUserId("anonymous")
            if (project != null) {
                localProjects.addAll(project)
            }
        } catch (ex: Exception) {
            localProjects.clear()
        }

        return localProjects
    }

    /**
     * 本地状态仍为 UPLOADING 且没有对应的上传记录时，直接标记为 UPLOAD_FAILED。
     */
    private fun markStaleUploadsFailed() {
        val local =
            PointCloudDataBase.getInstance().projectDao().findByUserId("anonymous")
                ?: return

        for (project in local) {
            val status = SpaceWorkStatus.fromStatus(project.projectStatus)

            if (status != SpaceWorkStatus.UPLOADING) {
                continue
            }

            // Upload clients are tracked by spaceCreateTime, so a project counts as stale when its
            // creation time is not among the pending ids.
            val uploadClientAlive = UploadClientRegistry.INSTANCE.pendingIds.contains(project.spaceCreateTime)

            if (!uploadClientAlive) {
                PointCloudDataBase.getInstance().projectDao().updateStatus(
                    ProjectStatusRequest(
                        project.spaceCreateTime,
                        SpaceWorkStatus.UPLOAD_FAILED.status
                    )
                )
            }
        }
    }

    override suspend fun isLocalProject(spaceCreateTime: Long, spaceId: String?): Boolean {
        // The return inside the block leaves the function directly, so getOrElse only runs when
        // the lookup or the directory check throws, and it then gives false.
        return kotlin.runCatching {
            val spaceService = ServiceLocator.get(IVRStoreManager::class.java).spaceService
            val project = spaceService.getProject(spaceCreateTime)
            // The callers (home list) pass the listed space's id: the space is this device's when
            // its stored row has that id and its directory exists on disk.
            return project.spaceId == spaceId && FileUtils.isDirectory(VrSpacePaths.instance.spaceDir(spaceCreateTime))
        }.getOrElse {
            false
        }
    }

    override suspend fun refreshProjects(): Boolean {
        return withContext(StoreDispatcherHolder.INSTANCE.dispatcher) {
            try {
                // Runs before the merge, so projects left in UPLOADING with no client are already
                // UPLOAD_FAILED when the anonymous rows are read below.
                markStaleUploadsFailed()

                var ret = false

                val projectList = mutableListOf<Project>()
                try {
                    // Suspends until the collector resumes the continuation; ret becomes true only
                    // if that completes without an exception.
                    suspendCoroutineUninterceptedOrReturn { remoteProjects.refreshAfterDelay(it) }
                    ret = true
                } catch (ex: Exception) {
                    // 刷新失败时返回 false，仍合并本地与已有数据
                } finally {
                    // remote project
                    val remoteProjectList = remoteProjects.snapshotProjects()
                    // Local anonymous rows go first, then the merged remote ones. Because this
                    // runs in finally, a failed refresh still publishes the collector's last
                    // snapshot.
                    projectList.addAll(loadLocalProjects())
                    val loginUser =
                            ServiceLocator.get(IAccountApi::class.java).dataApi.getCurrentUser().userInfo
                    val combine = mergeProjects(remoteProjectList.toMutableList(), loginUser.userId)
                    projectList.addAll(combine)
                }


                // The emit runs in a new coroutine on Default, so this function can return before
                // observers receive the list.
                CoroutineScope(Dispatchers.Default).launch {
                    combinedProjects.emit(projectList.sortedWith(ProjectCreateTimeDescComparator()))
                }

                ret
            } catch (ex: Exception) {
                // Reached when marking stale uploads, reading the current user or merging throws;
                // nothing is emitted in that case.
                false
            }
        }
    }
    
    override suspend fun mergeProjects(
        projectList: MutableList<Project>,
        userId: String?
    ): MutableList<Project> {

        val combine = mutableListOf<Project>()
        
        // Only the given user's stored rows are candidates. Each remote project is matched on both
        // spaceCreateTime and userId, and the first match wins.
        val localProjects = PointCloudDataBase.getInstance().projectDao().findByUserId(userId)
        for (remoteProject in projectList) {

            val localProject = localProjects?.firstOrNull {
                it.spaceCreateTime == remoteProject.spaceCreateTime &&it.userId == remoteProject.userId
            }
            // A remote project with no stored row is passed through unchanged and is not inserted.
            // Stored rows that are missing from the remote list are left out of the result.
            if (localProject == null) {
                ALog.i(TAG, "project ${remoteProject.spaceCreateTime} not exist, is remote project")
                combine.add(remoteProject)

            } else {
                // All fields come from the remote project except the header image, which falls
                // back to the stored one when the remote value is empty. For example, an empty
                // remote headerImage and a stored "a.png" give "a.png".
                val mergeProject = Project(
                    remoteProject.spaceCreateTime,
                    remoteProject.spaceId,
                    remoteProject.userId,
                    remoteProject.projectStatus,
                    remoteProject.spaceName,
                    remoteProject.vrId,
                    remoteProject.headerImage.takeIf { it.isNotEmpty() } ?: localProject.headerImage
                )

                ALog.i(TAG, "project ${remoteProject.spaceCreateTime} exist, is $mergeProject")
                // Writes the merged row back, so the table takes the remote status, name and ids.
                PointCloudDataBase.getInstance().projectDao().updateProjects(mergeProject)
                combine.add(mergeProject)
            }
        }
        
        return combine
    }
    
    override suspend fun observeProjects(): Flow<List<Project>> = combinedProjects

    override suspend fun clearUserData() {
        withContext(StoreDispatcherHolder.INSTANCE.dispatcher) {
            // Point cloud and project info tables are emptied and the files under the root
            // directory removed. Project rows stay, with only their header images reset.
            PointCloudDataBase.getInstance().pointCloudDao().deleteAll()

            PointCloudDataBase.getInstance().projectInfoDao().deleteAll()

            FileUtils.deleteChildren(VrSpacePaths.instance.rootDir(), false)

            PointCloudDataBase.getInstance().projectDao().resetAllHeaderImage("")
            // 清空追踪记录
            (AlgorithmTraceRecordDataBase.getLazyDatabase().value as AlgorithmTraceRecordDataBase).clearAllTables()
        }
    }
}
