/*
 * Exercises IVRStoreManager's space, point-cloud and camera services and the view-point trace
 * record service against PointCloudDataBase. It also opens a database written by hand at schema
 * version 1. A space is keyed by its creation time, and its point clouds, camera model and files
 * on disk hang off that key. After deleteSpace, getProject throws UploadErrors.ReasonException.
 * Each test resets the database instance before and after it runs.
 */
package com.f101.vrlite.biz.center.vrstoremanager

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.api.vrstoremanager.track.api.IViewPointTraceReocrdService
import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private val store get() = ServiceLocator.get(IVRStoreManager::class.java)

    @Before fun freshDatabase() = PointCloudDataBase.setInstance(null)
    @After fun dropDatabase() = PointCloudDataBase.setInstance(null) // later tests open their own

    @Test fun projectAndPointCloudsLiveInTheStore() = runBlocking {
        val t = 1700L
        // renameSpace is the app's "add a local space" call (CreateProjectSpaceSuspend)
        store.spaceService.createSpace(t, "Living room")
        assertEquals("Living room", store.spaceService.getProject(t).spaceName)
        // A newly created space starts in SHOOTING; first() takes the status flow's first
        // emission.
        assertEquals(SpaceWorkStatus.SHOOTING, store.spaceService.observeProjectStatus(t).first())

        val clouds = store.pointCloudService
        clouds.addPointCloud(t, 11L, 2L)
        clouds.addPointCloud(t, 12L, 3L)
        assertEquals(2, clouds.getPointCloudCount(t))
        // getFloors gives the floors of the added clouds, 2 and 3 here, in that order.
        assertEquals(listOf(2L, 3L), clouds.getFloors(t))
        // The cloud ids are sorted before comparing, so the order getPointClouds returns is not
        // tested.
        assertEquals(listOf(11L, 12L), clouds.getPointClouds(t).map { it.pointCloudId }.sorted())
        clouds.updateTransform(t, 11L, floatArrayOf(1f, 2f, 3f))
        // The transform is written to the space path followed directly by 11/transforms.txt, so
        // getSpacePath must end with a separator.
        assertTrue(File(store.spaceService.getSpacePath(t) + "11/transforms.txt").isFile)
        clouds.deletePointCloud(t, 12L)
        assertEquals(1, clouds.getPointCloudCount(t))

        store.cameraService.setCameraModel(t, "theta_z1")
        assertEquals("theta_z1", store.cameraService.getCameraModel(t))

        store.spaceService.deleteSpace(t)
        // runCatching captures the exception getProject throws for a deleted space, so it can be
        // checked instead of failing the test.
        val gone = runCatching { store.spaceService.getProject(t) }.exceptionOrNull()
        assertTrue(gone is UploadErrors.ReasonException)
    }

    @Test fun viewPointTraceRecordsAreKeptPerProject() = runBlocking {
        val traces = ServiceLocator.get(IViewPointTraceReocrdService::class.java)
        // Records 1 and 2 both belong to project 500. The update then rewrites record 1 with new
        // counts and flags.
        traces.addRecord(ViewPointTraceRecord(1L, 500L, 0, false, 0, 0, false, false))
        traces.addRecord(ViewPointTraceRecord(2L, 500L, 0, false, 0, 0, false, false))
        traces.updateRecord(ViewPointTraceRecord(1L, 500L, 1, true, 2, 1, true, false))
        // The count reads 2, the value given in the update rather than the 0 it was added with.
        assertEquals(2, traces.getReocrd(500L, 1L)?.autoSnapAlignSuccessCount)
        traces.removeSingleRecord(2L)
        // Removing record 2 by its view-point id leaves only record 1 listed for project 500.
        assertEquals(listOf(1L), traces.getReocrdsOfProject(500L).map { it.viewPointId })
        traces.removeRecordsOfProject(500L)
        // Once every record of project 500 is removed, getReocrd returns null instead of throwing.
        assertNull(traces.getReocrd(500L, 1L))
    }

    /**
     * Builds the version-1 tables with plain SQLite in the file PointCloudProject.db. getInstance
     * must then open that file and migrate it to the current schema.
     */
    @Test fun aVersionOneDatabaseOpensThroughTheMigrations() = runBlocking(Dispatchers.IO) {
        val file = ApplicationProvider.getApplicationContext<android.content.Context>().getDatabasePath("PointCloudProject.db")
        // The databases directory may not exist yet, and openOrCreateDatabase needs it.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `table_vr_project` (`spaceCreateTime` INTEGER NOT NULL, `space_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `project_status` INTEGER NOT NULL, `space_name` TEXT NOT NULL, `vr_id` INTEGER NOT NULL, `header_image` TEXT NOT NULL, PRIMARY KEY(`spaceCreateTime`))")
            db.execSQL("CREATE TABLE `table_vr_project_info` (`spaceCreateTime` INTEGER NOT NULL, `double_mirror_local_path` TEXT NOT NULL, `mirrors_local_path` TEXT NOT NULL, `planes_local_path` TEXT NOT NULL, `scans_local_path` TEXT NOT NULL, `scissors_local_path` TEXT NOT NULL, `transforms_local_path` TEXT NOT NULL, `windows_local_path` TEXT NOT NULL, `camera_params_store_path` TEXT NOT NULL, `camera_id` TEXT NOT NULL, `camera_model` TEXT NOT NULL, PRIMARY KEY(`spaceCreateTime`))")
            db.execSQL("CREATE TABLE `table_vr_point_cloud` (`pointCloudId` INTEGER NOT NULL, `spaceCreateTime` INTEGER NOT NULL, `pano_rely` INTEGER NOT NULL, `pano_local_jpg_path` TEXT NOT NULL, `pano_local_png_path` TEXT NOT NULL, `pano_remote_uri` TEXT NOT NULL, `depth_rely` INTEGER NOT NULL, `depth_local_path` TEXT NOT NULL, `depth_remote_uri` TEXT NOT NULL, `ply_test_rely` INTEGER NOT NULL, `ply_test_local_path` TEXT NOT NULL, `ply_test_remote_uri` TEXT NOT NULL, `ply_preview_rely` INTEGER NOT NULL, `ply_preview_local_path` TEXT NOT NULL, `ply_preview_remote_uri` TEXT NOT NULL, `transforms_rely` INTEGER NOT NULL, `transforms_local_path` TEXT NOT NULL, `transforms_remote_uri` TEXT NOT NULL, `floor` INTEGER NOT NULL, `floor_key_point` INTEGER NOT NULL, PRIMARY KEY(`pointCloudId`))")
            // Point cloud 7 belongs to space 9 and is stored with floor 0. The assertion below
            // expects floor 1 after the migrations.
            db.execSQL("INSERT INTO table_vr_point_cloud VALUES (7, 9, 1, '', '', '', 1, '', '', 1, '', '', 1, '', '', 1, '', '', 0, 0)")
            // This version-1 project_info row has no appUpdateVersion column, and after migration
            // the field is expected to read 0.
            db.execSQL("INSERT INTO table_vr_project_info VALUES (9, '', '', '', '', '', '', '', '', '', 'theta')")
            // Setting the version to 1 makes the next opener treat the file as schema 1 and
            // migrate it from there.
            db.version = 1
        }
        val database = PointCloudDataBase.getInstance()
        assertEquals(1L, database.pointCloudDao().getById(7L).floor)
        assertEquals(0, database.projectInfoDao().findBySpaceCreateTime(9L).appUpdateVersion)
    }
}
