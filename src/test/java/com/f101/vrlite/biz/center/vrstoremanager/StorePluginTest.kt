/*
 * Exercises the store plugin's user-data service against PointCloudDataBase. It covers merging
 * server projects into local rows, refreshing the project list after sign-in, and clearing a
 * user's data. Each test resets the database instance before and after it runs. Both properties
 * are getters, so they look up ServiceLocator or getInstance again on each access and always reach
 * the instance that is current.
 */
package com.f101.vrlite.biz.center.vrstoremanager

import android.net.wifi.WifiManager
import com.bravador.components.PanoramaSdk
import com.bytedance.sdk.account.api.AccountApi
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.space.HeaderImageRequest
import com.f101.vrlite.biz.center.vrstoremanager.space.ProjectStatusRequest
import com.f101.vrlite.common.network.TtnetInitializer
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.stubserver.ApiServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorePluginTest {
    private val plugin get() = ServiceLocator.get(IVRStorePlugin::class.java)
    private val projects get() = PointCloudDataBase.getInstance().projectDao()

    @Before fun freshDatabase() = PointCloudDataBase.setInstance(null)
    @After fun dropDatabase() = PointCloudDataBase.setInstance(null) // later tests open their own

    @Test fun mergeTakesRemoteFieldsKeepsTheLocalHeaderImageAndPassesRemoteOnlyProjects() = runBlocking(Dispatchers.IO) {
        // The local row for space 10 carries header image a.jpg. In the remote list, space 10 has
        // a new name and an empty header image, and space 11 exists only remotely.
        projects.insertProjects(Project(10L, "", "u1", 103, "old", 0L, "a.jpg"))
        val merged = plugin.userDataService.mergeProjects(mutableListOf(
            Project(10L, "42", "u1", 201, "Kitchen", 7L, ""),
            Project(11L, "43", "u1", 200, "Hall", 8L, "h.jpg")), "u1")
        // Results keep the input order: project 10 keeps its local a.jpg rather than the remote
        // empty header, and project 11 passes through with its own h.jpg.
        assertEquals(listOf("a.jpg", "h.jpg"), merged.map { it.headerImage })
        assertEquals("Kitchen", projects.findBySpaceCreateTime(10L).spaceName)
        // The merge writes remote fields into existing local rows only. A project found only on
        // the server is returned but not inserted, so this lookup gives null.
        assertEquals(null, projects.findBySpaceCreateTime(11L))
    }

    @Test fun refreshListsLocalAndServerProjectsAndFailsStaleUploads() = runBlocking<Unit>(Dispatchers.IO) {
        // Made before signing in: the refresh the sign-in starts (the store follows the account) must
        // not list the project half made (SHOOTING, before UPLOADING), nor publish it after this refresh.
        ServiceLocator.get(IVRStoreManager::class.java).spaceService.createSpace(2500L, "Hall")
        // Marking the project UPLOADING while no upload runs makes it stale. The refresh is
        // expected to turn it into UPLOAD_FAILED, which the assertion on list[0] checks.
        projects.updateStatus(ProjectStatusRequest(2500L, SpaceWorkStatus.UPLOADING.status)) // no upload runs
        signedInOnHomeWifi("13800000003") { account ->
            assertTrue(plugin.userDataService.refreshProjects())
            // It publishes after returning: wait for this test's list, not one an earlier test left.
            val list = plugin.userDataService.observeProjects().first { it.size == 2 && it.any { p -> p.spaceCreateTime == 2500L } }
            // The local Hall (2500) comes before the server's kitchen, so list[0] is the stale
            // local project.
            assertEquals(listOf("Hall", "kitchen"), list.map { it.spaceName })
            assertEquals(SpaceWorkStatus.UPLOAD_FAILED.status, list[0].projectStatus)
            // Signing out inside the block happens before the helper's finally step stops the
            // server.
            account.userApi.logout()
        }
    }

    @Test fun clearUserDataRemovesFilesAndPointCloudsButKeepsProjects() = runBlocking(Dispatchers.IO) {
        val store = ServiceLocator.get(IVRStoreManager::class.java)
        store.spaceService.createSpace(20L, "Room")
        // Gives the project a header image and a point cloud with a transform file, so that
        // clearing has both rows and files to remove.
        projects.updateHeaderImages(HeaderImageRequest(20L, "x.jpg"))
        store.pointCloudService.addPointCloud(20L, 5L, 1L)
        store.pointCloudService.updateTransform(20L, 5L, floatArrayOf(1f, 2f, 3f))
        val dir = File(store.spaceService.getSpacePath(20L))
        assertTrue(dir.exists())

        // Afterwards the point clouds and the space directory are gone and headerImage is empty,
        // while the project row for space 20 is still found.
        plugin.userDataService.clearUserData()
        assertEquals(0, store.pointCloudService.getPointCloudCount(20L))
        assertEquals("", projects.findBySpaceCreateTime(20L).headerImage)
        assertTrue(!dir.exists())
    }
}
