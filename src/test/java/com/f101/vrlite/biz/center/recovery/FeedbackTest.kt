/*
 * Runs the feedback flow end to end. The app is taken past consent so the log files exist, the
 * panorama SDK is started, and a space with one point cloud is stored to give the feedback a
 * project. Submitting the dialog for the capture page builds a zip in the recovery directory and
 * offers it through a share chooser. The test waits for the chooser, then opens the zip it points
 * at and the log archive beside it.
 */
package com.f101.vrlite.biz.center.recovery

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.f101.vrlite.biz.center.api.recovery.IVRRecoveryService
import com.f101.vrlite.biz.center.api.recovery.model.FeedbackPage
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.depend.settings.PrivacySettings
import com.f101.vrlite.common.core.init.InitDispatcher
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.init.PanoramaLogger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.f101.vrlite.biz.center.recovery.paths.RecoveryPaths
import java.io.File
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Test fun feedbackZipsTheCollectedFilesAndSharesTheZip() {
        PointCloudDataBase.setInstance(null)
        PrivacySettings.INSTANCE.setAgreed(true) // the app's start past consent: ALogInitTask sets up the log files
        InitDispatcher.instance.flushPending()
        // the panorama SDK (whose NetworkUtils the user-info collector reads) is started by the
        // app's PanoramaLogger, which no init task runs yet
        PanoramaLogger().start()
        val store = ServiceLocator.get(IVRStoreManager::class.java)
        // Space 42, named Hall, gets one point cloud, and the project read back for 42 is the one
        // the feedback is opened with.
        val project = runBlocking {
            store.spaceService.createSpace(42L, "Hall")
            store.pointCloudService.addPointCloud(42L, 1L, 1L)
            store.spaceService.getProject(42L)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ServiceLocator.get(IVRRecoveryService::class.java).openFeedback(activity, FeedbackPage.CAPTURE_PAGE, project)
        // The zip is built while the test waits. The loop sleeps and drains the main looper in
        // turns until a chooser starts or 10 s pass; on timeout chooser stays null and the !!
        // below fails.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_feedback_submit).performClick()

        var chooser: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (chooser == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            chooser = shadowOf(activity).nextStartedActivity
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the share intent, whose EXTRA_STREAM holds the zip's content URI.
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.f101.vrlite.fileprovider", uri.authority)
        val names = mutableListOf<String>()
        // The URI's last segment is the zip's file name inside the recovery directory.
        val zipFile = File(RecoveryPaths.INSTANCE.recoveryDir, uri.lastPathSegment!!)
        ZipInputStream(zipFile.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { names.add(it.name) }
        }
        // The zip must hold exactly four entries, with db.zip and info.txt among them; the list of
        // names is the failure message.
        assertTrue(names.toString(), names.containsAll(listOf("db.zip", "info.txt")) && names.size == 4)
        // The log archive holds the lines the app logged, the feedback's own among them, under a
        // relative "logs/" path
        val logs = ZipInputStream(File(RecoveryPaths.INSTANCE.recoveryDir, "alog.zip").inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.joinToString("") {
                assertTrue(it.name, it.name.startsWith("logs/"))
                zip.readBytes().decodeToString()
            }
        }
        assertTrue(logs, logs.contains("feedback go"))
    }
}
