/*
 * Runs AlgorithmWorkflowViewModel under Robolectric through add, unlock, remove, restore and
 * viewport-pose events, checking the effects it emits and its pointClouds state. workflow() builds
 * a view model and collects its effectFlow into the shared effects list. await then runs the main
 * looper and polls that list for the first effect of the wanted type. addOne writes a small
 * panorama and adds it as viewpoint 42 on floor 2, and the restore tests feed that result back
 * through restoreList. The tests clear effects between steps so that await cannot return an effect
 * from an earlier step.
 */
package com.f101.vrlite.biz.depend.point_cloud

import android.os.Looper
import com.f101.vrlite.biz.center.algorithm.PoseEstimation
import com.f101.vrlite.biz.depend.camera.CameraViewModel
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowState
import com.f101.vrlite.biz.depend.point_cloud.restore.PointCloudRestoreInfo
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import dev.romainguy.kotlin.math.Float3
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlgorithmWorkflowTest {
    @get:Rule val tmp = TemporaryFolder()

    private val effects = mutableListOf<AlgorithmContract.AlgorithmEffect>()

    private fun workflow() = AlgorithmWorkflowViewModel().also { vm ->
        vm.initQualityTrackViewModel(CameraViewModel())
        // Dispatchers.Unconfined starts collecting at once on the calling thread, so the
        // subscription exists before any event is sent. The coroutine is never cancelled, so an
        // earlier view model in the same test keeps adding effects to the list.
        GlobalScope.launch(Dispatchers.Unconfined) { vm.effectFlow.collect { synchronized(effects) { effects.add(it) } } }
    }

    /** Restores the viewpoint 42 that [addOne] saved in [dir], with its cloud read from [ply]. */
    private fun restoreList(vm: AlgorithmWorkflowViewModel, dir: File, saved: AlgorithmWorkflowEffect.WorkflowAddResult, locked: Boolean, ply: String) =
        vm.sendEvent(AlgorithmWorkflowEvent.WorkflowRestoreList(listOf(PointCloudRestoreInfo(locked, 42L, 2L,
            "$dir/camera.json", "$dir/pano.jpg", "$dir/pano.png", "$dir/depth.png", ply, "$dir/preview.ply",
            "$dir/feature.bin", saved.outTranslation, Float3()))))

    private fun addOne(vm: AlgorithmWorkflowViewModel, dir: File): AlgorithmWorkflowEffect.WorkflowAddResult {
        val pano = File(dir, "pano.jpg")
        val img = BufferedImage(256, 128, BufferedImage.TYPE_INT_RGB)
        // The image has two flat colours, one above row 64 and one below, and is written as a
        // JPEG.
        for (x in 0 until 256) for (y in 0 until 128) img.setRGB(x, y, if (y < 64) 0xE0E0E0 else 0x303030)
        ImageIO.write(img, "jpg", pano)
        // The depth, PLY, preview and feature paths all point into dir; the test later checks that
        // depth.png and preview.ply were written there.
        vm.sendEvent(AlgorithmWorkflowEvent.WorkflowAdd(1L, 42L, 2L, pano.path, "$dir/camera.json", "$dir/pc.ply",
            "$dir/preview.ply", "$dir/depth.png", "$dir/feature.bin"))
        // The type parameter of await is inferred from addOne's return type, WorkflowAddResult.
        return await()
    }

    private inline fun <reified T> await(): T {
        // 500 rounds of 10 ms allow about 5 s. Each round first runs the tasks posted to the main
        // looper, so work the view model posts to the main thread actually runs.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Filtering happens under the list's lock, so the collector cannot add to the list
            // mid-scan.
            synchronized(effects) { effects.filterIsInstance<T>().firstOrNull() }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no ${T::class.simpleName} in $effects")
    }

    /** One viewpoint: depth, PLY, load, auto-align and snap (floor 2 sits 3.5 m up), then unlock and remove. */
    @Test
    fun addUnlockAndRemoveOneViewpoint() {
        val dir = tmp.root
        val vm = workflow()
        val added = addOne(vm, dir)
        assertTrue(added.errorMessage, added.successful)
        assertTrue(added.alignSuccessful)
        assertEquals(42L, added.pointCloudId)
        // Floor 2 gives a y translation of 3.5, within 1e-4.
        assertEquals(3.5f, added.outTranslation.y, 1e-4f)
        assertTrue(File("$dir/depth.png").isFile && File("$dir/preview.ply").isFile)
        // After the add, only cloud 42 is loaded.
        assertEquals(listOf(42L), (vm.state as AlgorithmWorkflowState).pointClouds.value)

        vm.sendEvent(AlgorithmWorkflowEvent.WorkflowUnlock(42L, 0))
        val unlocked = await<AlgorithmWorkflowEffect.WorkflowUnlockResult>()
        assertTrue(unlocked.successful)
        // unlocking took the cloud out of the odometry; removing it still succeeds
        vm.sendEvent(AlgorithmWorkflowEvent.WorkflowRemove(42L))
        val removed = await<AlgorithmWorkflowEffect.WorkflowRemoveResult>()
        assertTrue(removed.errorMessage, removed.successful)
        assertEquals(42L, removed.pointCloudId)
    }

    /** A project reopened: its saved viewpoint re-added (and, locked, re-aligned), then the floor alignment's poses applied. */
    @Test
    fun restoreListThenViewportPoses() {
        val dir = tmp.root
        // The first view model exists only to produce the saved add result and the files in dir
        // that the restore reads.
        val saved = addOne(workflow(), dir)
        // Clearing drops the first add's effects, but that view model's collector keeps adding to
        // the same list.
        effects.clear()
        val vm = workflow()
        restoreList(vm, dir, saved, true, "$dir/pc.ply")
        assertTrue(await<AlgorithmWorkflowEffect.WorkflowRestoreListResult>().successful)
        assertEquals(listOf(42L), (vm.state as AlgorithmWorkflowState).pointClouds.value)

        // Builds an identity matrix with element 12 set to 2.
        val pose = FloatArray(16).also { for (i in 0..3) it[i * 5] = 1f; it[12] = 2f }
        vm.sendEvent(AlgorithmWorkflowEvent.WorkflowUpdateViewportPose(mapOf(42L to pose)))
        assertTrue(await<AlgorithmWorkflowEffect.WorkflowUpdateViewportPoseResult>().successful)
        // Clearing here stops the next await from returning the previous, successful pose result.
        effects.clear()
        vm.sendEvent(AlgorithmWorkflowEvent.WorkflowUpdateViewportPose(mapOf(4207L to pose))) // an id no test loads (the stand-in keeps clouds across tests)
        assertEquals(false, await<AlgorithmWorkflowEffect.WorkflowUpdateViewportPoseResult>().successful)
    }

    /** A copy of the odometry assets that stopped after making its directory is redone. */
    @Test
    fun anInterruptedOdometryCopyIsRedone() {
        val odometry = File(RuntimeEnvironment.getApplication().filesDir, "algorithm_resources/odometry")
        // The directory exists but holds no files, like a copy that stopped right after creating
        // it; createInstance must still leave vocabulary.txt there.
        odometry.mkdirs()
        PoseEstimation.INSTANCE.createInstance("${tmp.root}/camera.json")
        assertTrue(File(odometry, "vocabulary.txt").isFile)
    }

    /** A restore whose viewpoint failed to load leaves no failure behind for the next restore list. */
    @Test
    fun aFailedRestoreDoesNotFailTheNextOne() {
        val dir = tmp.root
        val saved = addOne(workflow(), dir)
        effects.clear()
        val vm = workflow()
        // missing.ply does not exist, so the viewpoint fails to load and the restore list reports
        // failure.
        restoreList(vm, dir, saved, false, "$dir/missing.ply")
        assertEquals(false, await<AlgorithmWorkflowEffect.WorkflowRestoreListResult>().successful)
        effects.clear()
        // The same view model with a valid PLY must succeed, so the earlier failure does not carry
        // into this result.
        restoreList(vm, dir, saved, false, "$dir/pc.ply")
        assertTrue(await<AlgorithmWorkflowEffect.WorkflowRestoreListResult>().successful)
    }
}
