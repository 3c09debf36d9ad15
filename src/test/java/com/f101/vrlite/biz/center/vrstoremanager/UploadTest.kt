/*
 * Drives the store plugin's upload service end to end against a local ApiServer. A project is
 * built on disk, startUpload or retryUpload runs it, and the test collects UploadItem emissions
 * until the run leaves PROCESSING. Setup points the app and the vrlite.upload.base_url property at
 * the server and initialises networking, and teardown undoes both. Each collector is started
 * UNDISPATCHED before the upload begins, so the flow is already subscribed when the first item
 * arrives.
 */
package com.f101.vrlite.biz.center.vrstoremanager

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.DepthFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PanoFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PlyFileType
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.common.network.TtnetInitializer
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.common.upload.status.UploadState
import com.f101.vrlite.stubserver.ApiServer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private val store get() = ServiceLocator.get(IVRStoreManager::class.java)
    private val upload get() = ServiceLocator.get(IVRStorePlugin::class.java).uploadService
    /**
     * Assigned in setUp and stopped in tearDown; each test reads its recorded uploads and
     * requests.
     */
    private lateinit var server: ApiServer

    @Before fun setUp() {
        PointCloudDataBase.setInstance(null)
        server = ApiServer.start(0).pointAppAt()
        System.setProperty("vrlite.upload.base_url", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        TtnetInitializer.FACTORY.getInstance().configure(true)
        TtnetInitializer.FACTORY.getInstance().init(app, app, false)
    }

    @After fun tearDown() {
        PointCloudDataBase.setInstance(null) // later tests open their own
        server.stop()
        System.clearProperty("vrlite.upload.base_url")
    }

    /** A local project with one point cloud on floor 1 and the files capture leaves. */
    private suspend fun project(t: Long) {
        store.spaceService.createSpace(t, "Hall")
        store.pointCloudService.addPointCloud(t, 1L, 1L)
        // Builds a 4x4 identity matrix: among indices 0 to 15, only 0, 5, 10 and 15 satisfy it % 5
        // == 0, and those are the diagonal.
        store.pointCloudService.updateTransform(t, 1L, FloatArray(16) { if (it % 5 == 0) 1f else 0f })
        // Each of the pano, depth and PLY files gets non-empty content at the path the point-cloud
        // service reports, so the local checks can find them.
        for (type in listOf(PanoFileType(), DepthFileType(), PlyFileType())) {
            File(store.pointCloudService.getPointCloudPath(t, 1L, type)).writeText("data")
        }
        File(store.cameraService.getCameraParamsPath(t)) // the path capture writes the camera params to
            .apply { parentFile!!.mkdirs() }.writeText("{\"rgbd_camera_ids\":[7]}")
    }

    /**
     * Keeps only items for space t and skips items until the first PROCESSING one. It then emits
     * items up to and including the first item that is not PROCESSING, which ends the flow.
     */
    private fun Flow<UploadItem>.untilDone(t: Long) = filter { it.spaceCreateTime == t }
        .dropWhile { it.uploadState != UploadState.PROCESSING } // the last run's replayed item
        .transformWhile { emit(it); it.uploadState == UploadState.PROCESSING }

    /**
     * Reads the stored status integer and maps it back to a SpaceWorkStatus.
     */
    private fun status(t: Long) = SpaceWorkStatus.fromStatus(PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(t).projectStatus)

    @Test fun uploadSendsTheFilesWithProgressAndRetryFollowsAFailure() = runBlocking(Dispatchers.IO) {
        val t = 3000L
        project(t)
        val pano = File(store.pointCloudService.getPointCloudPath(t, 1L, PanoFileType()))
        pano.delete() // the local check fails
        val failed = async(start = CoroutineStart.UNDISPATCHED) { upload.observeUploadProgress(t).untilDone(t).toList() }
        // The step callback returns each step unchanged, so the run proceeds without interference.
        upload.startUpload(t) { it }
        // The test fails after 20 s if no final item arrives; last() is the item that ended
        // PROCESSING.
        val failure = withTimeout(20000) { failed.await() }.last()
        assertEquals(UploadState.FAILED, failure.uploadState)
        assertEquals("pano.jpg文件不存在", failure.errorMsg) // the failed step's text
        assertEquals(SpaceWorkStatus.UPLOAD_FAILED, status(t))
        // Restoring the deleted pano lets the retry pass the check that failed.
        pano.writeText("data")

        // observeAllUploads reports every space, but untilDone keeps only the items for t.
        val items = async(start = CoroutineStart.UNDISPATCHED) { upload.observeAllUploads().untilDone(t).toList() }
        upload.retryUpload(t)
        val done = withTimeout(30000) { items.await() }
        // Progress runs 1, 50, 99, 100, and the full item list is printed as the failure message.
        assertEquals(done.toString(), listOf(1, 50, 99, 100), done.map { it.uploadProgress })
        assertEquals(4, server.uploads.size) // pano, depth, transforms, scans
        val project = PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(t)
        assertEquals(SpaceWorkStatus.RESOLVING, status(t))
        // The server's record for this space carries the same vr_id that the local project row
        // stored.
        assertTrue(server.getSpace(project.spaceId.toLong())!!.get("vr_id").asLong == project.vrId)
        assertFalse(upload.isUploading())
    }

    @Test fun aFloorGapFailsTheLocalCheckWithItsText() = runBlocking(Dispatchers.IO) {
        val t = 5000L
        project(t)
        store.pointCloudService.addPointCloud(t, 2L, 3L) // floors 1 and 3: floor 2 is empty
        store.pointCloudService.updateTransform(t, 2L, FloatArray(16))
        val items = async(start = CoroutineStart.UNDISPATCHED) { upload.observeUploadProgress(t).untilDone(t).toList() }
        upload.startUpload(t) { it }
        // The last item carries the error text for the empty floor.
        assertEquals("F2楼层为空楼层，需要该楼层补拍点位", withTimeout(20000) { items.await() }.last().errorMsg)
        assertTrue(server.requestLog.none { it.contains("/lite/space/") }) // stopped before the server step
    }

    @Test fun theScansFileListsEachPointCloudOnItsOwnLine() = runBlocking(Dispatchers.IO) {
        val t = 6000L
        project(t)
        // Adds a second cloud, also on floor 1, with its own files, so the scans file covers two
        // clouds.
        store.pointCloudService.addPointCloud(t, 2L, 1L)
        store.pointCloudService.updateTransform(t, 2L, FloatArray(16))
        for (type in listOf(PanoFileType(), DepthFileType(), PlyFileType())) {
            File(store.pointCloudService.getPointCloudPath(t, 2L, type)).writeText("data")
        }
        val items = async(start = CoroutineStart.UNDISPATCHED) { upload.observeUploadProgress(t).untilDone(t).toList() }
        upload.startUpload(t) { it }
        withTimeout(30000) { items.await() }
        val scans = PointCloudDataBase.getInstance().projectInfoDao().findBySpaceCreateTime(t).scansLocalPath
        // The first line is the cloud count, 2, followed by one line for each cloud in order.
        assertEquals(listOf("2", "1_1", "2_2"), File(scans).readLines())
    }

    @Test fun cameraParamsWithoutCameraIdsStillUpload() = runBlocking(Dispatchers.IO) {
        val t = 7000L
        project(t)
        // Replaces the params with an empty JSON object, so rgbd_camera_ids is absent.
        File(store.cameraService.getCameraParamsPath(t)).writeText("{}")
        val items = async(start = CoroutineStart.UNDISPATCHED) { upload.observeUploadProgress(t).untilDone(t).toList() }
        upload.startUpload(t) { it }
        assertEquals(UploadState.SUCCESS, withTimeout(30000) { items.await() }.last().uploadState)
        assertEquals(SpaceWorkStatus.RESOLVING, status(t))
    }

    @Test fun cancelStopsARunningUpload() = runBlocking(Dispatchers.IO) {
        val t = 4000L
        project(t)
        val reached = CountDownLatch(1)
        val release = CountDownLatch(1)
        upload.startUpload(t) { step ->
            if (step == UploadStep.PRE_FILE_UPLOAD) { reached.countDown(); release.await() }
            step
        }
        // Waits up to 20 s for the run to reach that step; the assertion fails if it never does.
        assertTrue(reached.await(20, TimeUnit.SECONDS))
        assertTrue(upload.isUploading())
        upload.cancelUpload(t)
        // The cancel is issued while the run is blocked and the run is released only afterwards,
        // so it resumes already cancelled.
        release.countDown()
        assertFalse(upload.isUploading())
        assertEquals(SpaceWorkStatus.UPLOAD_FAILED, status(t))
        // The 500 ms pause gives the released run time to reach the server if it went on; the
        // server must have recorded no uploads.
        Thread.sleep(500)
        assertTrue(server.uploads.isEmpty())
    }
}
