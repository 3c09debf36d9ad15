/*
 * Connects events to three algorithm engines (pano depth, odometry and pose estimation), which it
 * reaches through an algorithm service from the service locator. handleEvent starts one coroutine
 * per event, and the matching handler calls a wrapper. The wrapper switches to that engine's own
 * single-thread dispatcher and turns the service result into an effect, which the handler sends
 * back. Image loading runs on the IO dispatcher instead. initAlgorithm configures the camera and
 * creates the engines, while reset releases them and also runs when the view model is cleared.
 * Matrix helpers convert between column-major 4x4 transforms and position or yaw values.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import androidx.lifecycle.viewModelScope
import com.f101.vrlite.base.components.mvi.BaseViewModel
import com.f101.vrlite.base.components.safeLaunch
import com.f101.vrlite.biz.center.api.algorithm.IAlgorithmService
import com.f101.vrlite.biz.center.api.algorithm.panodepth.PanoDepthResult
import com.f101.vrlite.biz.depend.point_cloud.ply.PlyLoadHelper
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmState
import dev.romainguy.kotlin.math.Float3
import java.util.concurrent.Executors
import kotlin.math.atan2
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Code in this module can also await the internal suspend wrappers directly; such direct calls
 * send no effect of their own, except initAlgorithm, which sends the three creation results
 * itself.
 */
open class AlgorithmViewModel : BaseViewModel<AlgorithmState, AlgorithmEvent, AlgorithmEffect>() {
    @Volatile
    internal var cameraFrameWidth: Int = 0

    @Volatile
    internal var cameraFrameHeight: Int = 0

    /**
     * Plain field set only by initAlgorithm; it stays empty until the first initialization.
     */
    internal var lastCameraParamPath = ""

    /**
     * The !! throws a NullPointerException if the locator has no IAlgorithmService, and because
     * init touches this property, that happens while the view model is being constructed.
     */
    internal val algorithmService: IAlgorithmService by lazy {
        ServiceLocator.getService(IAlgorithmService::class.java)!!
    }

    /**
     * Sixteen floats set to the identity on first access, in android.opengl.Matrix's column-major
     * layout; it is one shared array, so any write is seen by every reader.
     */
    val matrixPool: FloatArray by lazy {
        FloatArray(16).apply {
            android.opengl.Matrix.setIdentityM(this, 0)
        }
    }

    init {
        // Registration happens once per instance, at construction, and is paired with the
        // unregister call in reset.
        algorithmService.registerNativeEventAPI()
    }

    override fun onCleared() {
        // Clearing tears down the engines and the event registration through the same reset that
        // callers can invoke directly.
        reset()
    }

    override fun createInitialState(): AlgorithmState = AlgorithmState()

    override fun handleEvent(event: AlgorithmEvent) {
        // Each event runs in its own coroutine, so handlers for successive events can interleave
        // at suspension points; a failure goes to the event's error handler, which logs it and
        // sends the step's default (failed) result. Unlisted events are ignored.
        when (event) {
            is AlgorithmEvent.Init -> viewModelScope.safeLaunch({ handleInitEvent(event) }, InitErrorHandler(this)::onError)
            is AlgorithmEvent.PanoDepthEstimateDepth -> viewModelScope.safeLaunch({ handlePanoDepthEstimateDepthEvent(event) }, PanoDepthErrorHandler(this)::handleError)
            is AlgorithmEvent.OdometryGenerate -> viewModelScope.safeLaunch({ handleOdometryGenerateEvent(event) }, OdometryGenerateErrorHandler(this)::handleError)
            is AlgorithmEvent.OdometryLoad -> viewModelScope.safeLaunch({ handleOdometryLoadEvent(event) }, OdometryLoadErrorHandler(this, event)::handleError)
            is AlgorithmEvent.OdometryAddEstimate -> viewModelScope.safeLaunch({ handleOdometryAddEstimateEvent(event) }, OdometryAddEstimateErrorHandler(this)::onError)
            is AlgorithmEvent.OdometryAdd -> viewModelScope.safeLaunch({ handleOdometryAddEvent(event) }, OdometryAddErrorHandler(this)::invoke)
            is AlgorithmEvent.OdometryRemove -> viewModelScope.safeLaunch({ handleOdometryRemoveEvent(event) }, OdometryRemoveErrorHandler(this)::onError)
            is AlgorithmEvent.OdometryUpdatePointCloudPose -> viewModelScope.safeLaunch({ handleOdometryUpdatePointCloudPoseEvent(event) }, OdometryUpdatePoseErrorHandler(this)::onError)
            is AlgorithmEvent.OdometryUpdateViewportPose -> viewModelScope.safeLaunch({ handleOdometryUpdateViewportPoseEvent(event) }, OdometryUpdateViewportErrorHandler(this)::onError)
            is AlgorithmEvent.OdometryUpdateFloor -> viewModelScope.safeLaunch({ handleOdometryUpdateFloorEvent(event) }, OdometryUpdateFloorErrorHandler(this)::handleError)
            is AlgorithmEvent.PoseEstimationAddEstimate -> viewModelScope.safeLaunch({ handlePoseEstimationAddEstimateEvent(event) }, PoseEstimationAddEstimateErrorHandler(this)::handleError)
            is AlgorithmEvent.PoseEstimationAdd -> viewModelScope.safeLaunch({ handlePoseEstimationAddEvent(event) }, PoseEstimationAddErrorHandler(this)::handleError)
            is AlgorithmEvent.PoseEstimationRemove -> viewModelScope.safeLaunch({ handlePoseEstimationRemoveEvent(event) }, PoseEstimationRemoveErrorHandler(this)::handleError)
            is AlgorithmEvent.PoseEstimationUpdatePose -> viewModelScope.safeLaunch({ handlePoseEstimationUpdatePoseEvent(event) }, PoseEstimationUpdatePoseErrorHandler(this)::handleError)
            is AlgorithmEvent.PoseEstimationUpdateOdometryState -> viewModelScope.safeLaunch({ handlePoseEstimationUpdateOdometryState(event) }, PoseOdometryErrorHandler(this)::handleError)
            else -> {}
        }
    }

    /**
     * Every handle* method has this shape: the wrapper switches to its engine's thread,
     * withContext returns to the launching coroutine's context, and the result is sent as an
     * effect from there.
     */
    private suspend fun handleInitEvent(event: AlgorithmEvent.Init) {
        // The Init event's outputFilePath is used as the camera parameter path.
        val result = initAlgorithm(event.cameraFrameWidth, event.cameraFrameHeight, event.outputFilePath)
        sendEffect { result }
    }

    private suspend fun handlePanoDepthEstimateDepthEvent(event: AlgorithmEvent.PanoDepthEstimateDepth) {
        val result = panoDepthEstimateDepth(event.panoramaImageInfo, event.outputImagePath)
        sendEffect { result }
    }

    private suspend fun handleOdometryGenerateEvent(event: AlgorithmEvent.OdometryGenerate) {
        // The event's outputPlyPath becomes odometryGenerate's sourcePath, and its
        // outputPreviewPlyPath becomes outputPath.
        val result = odometryGenerate(event.panoramaImageInfo, event.depthImageInfo, event.outputPlyPath, event.outputPreviewPlyPath)
        sendEffect { result }
    }

    private suspend fun handleOdometryLoadEvent(event: AlgorithmEvent.OdometryLoad) {
        // The event's floorId is passed as targetId.
        val result = odometryLoad(event.inputPlyPath, event.pointCloudId, event.floorId)
        sendEffect { result }
    }

    private suspend fun handleOdometryAddEstimateEvent(event: AlgorithmEvent.OdometryAddEstimate) {
        val result = odometryAddEstimate(event.pointCloudId, event.transformArray)
        sendEffect { result }
    }

    private suspend fun handleOdometryAddEvent(event: AlgorithmEvent.OdometryAdd) {
        val result = odometryAdd(event.pointCloudId, event.transformArray)
        sendEffect { result }
    }

    private suspend fun handleOdometryRemoveEvent(event: AlgorithmEvent.OdometryRemove) {
        val result = odometryRemove(event.pointCloudId)
        sendEffect { result }
    }

    private suspend fun handleOdometryUpdatePointCloudPoseEvent(event: AlgorithmEvent.OdometryUpdatePointCloudPose) {
        val result = odometryUpdatePointCloudPose(event.pointCloudId, event.transformArray)
        sendEffect { result }
    }

    private suspend fun handleOdometryUpdateViewportPoseEvent(event: AlgorithmEvent.OdometryUpdateViewportPose) {
        val result = odometryUpdateViewportPose(event.pointCloudId, event.transformArray)
        sendEffect { result }
    }

    private suspend fun handleOdometryUpdateFloorEvent(event: AlgorithmEvent.OdometryUpdateFloor) {
        val result = odometryUpdateFloor(event.pointCloudId, event.floorId)
        sendEffect { result }
    }

    private suspend fun handlePoseEstimationAddEstimateEvent(event: AlgorithmEvent.PoseEstimationAddEstimate) {
        // pointCloudId becomes id and floorId becomes targetId inside the pose estimation wrapper.
        val result = poseEstimationAddEstimate(event.pointCloudId, event.floorId, event.panoramaImageInfo, event.depthImageInfo, event.outputPlyPath)
        sendEffect { result }
    }

    private suspend fun handlePoseEstimationAddEvent(event: AlgorithmEvent.PoseEstimationAdd) {
        // odometryState is passed unchanged as the Int state argument.
        val result = poseEstimationAdd(event.pointCloudId, event.floorId, event.panoramaImageInfo, event.depthImageInfo, event.outputPlyPath, event.transformArray, event.odometryState)
        sendEffect { result }
    }

    private suspend fun handlePoseEstimationRemoveEvent(event: AlgorithmEvent.PoseEstimationRemove) {
        val result = poseEstimationRemove(event.pointCloudId)
        sendEffect { result }
    }

    private suspend fun handlePoseEstimationUpdatePoseEvent(event: AlgorithmEvent.PoseEstimationUpdatePose) {
        val result = poseEstimationUpdatePose(event.pointCloudId, event.transformArray)
        sendEffect { result }
    }

    private suspend fun handlePoseEstimationUpdateOdometryState(event: AlgorithmEvent.PoseEstimationUpdateOdometryState) {
        val result = poseEstimationUpdateOdometryState(event.pointCloudId, event.odometryState)
        sendEffect { result }
    }

    // Sets the camera parameters, then creates the pano depth, odometry and pose estimation instances in turn
    suspend fun initAlgorithm(cameraFrameWidth: Int, cameraFrameHeight: Int, cameraParamPath: String): AlgorithmEffect.InitResult {
        // The fields are stored before the camera parameters are set, so reset and subclasses see
        // the values for this camera.
        this.cameraFrameWidth = cameraFrameWidth
        this.cameraFrameHeight = cameraFrameHeight
        lastCameraParamPath = cameraParamPath
        // configure is called on the calling thread rather than on an engine thread, and it
        // returns before any engine is created.
        algorithmService.cameraParamApi.configure(cameraFrameWidth, cameraFrameHeight, cameraParamPath)
        // Creation is sequential: each step suspends until its engine thread finishes, and its
        // effect is sent before the next step starts.
        val panoDepthResult = createPanoDepthInstance()
        sendEffect { panoDepthResult }
        val odometryResult = createOdometryInstance(cameraParamPath)
        sendEffect { odometryResult }
        val poseEstimationResult = createPoseEstimationInstance(cameraParamPath)
        sendEffect { poseEstimationResult }
        // The pano depth result is left out. With pano depth false, odometry true and pose
        // estimation true, InitResult is still true; if either of the other two fails, it is
        // false.
        return AlgorithmEffect.InitResult(odometryResult.successful && poseEstimationResult.successful)
    }

    internal suspend fun createPanoDepthInstance(): AlgorithmEffect.PanoDepthCreateInstanceResult =
        withContext(panoDepthDispatcher) {
            // Only the Success subtype counts as success; any other PanoDepthResult becomes false.
            AlgorithmEffect.PanoDepthCreateInstanceResult(algorithmService.panoDepthApi.createInstance() is PanoDepthResult.Success)
        }

    /**
     * Runs on the pano depth thread, so it queues behind createInstance and any other pano depth
     * call already submitted.
     */
    internal suspend fun panoDepthEstimateDepth(
        panorama: PanoramaImageInfo,
        outputPath: String
    ): AlgorithmEffect.PanoDepthEstimateDepthResult =
        withContext(panoDepthDispatcher) {
            algorithmService.panoDepthApi.estimateDepth(panorama, outputPath).let {
                // Only a DepthImageResult counts as success; a failure carries an empty placeholder.
                if (it is PanoDepthResult.DepthImageResult) AlgorithmEffect.PanoDepthEstimateDepthResult(true, it.depthImageInfo)
                else AlgorithmEffect.PanoDepthEstimateDepthResult(false, DepthImageInfo("", 0, 0, 0L))
            }
        }

    /** Writes the depth map to its own path (the estimate only keeps the path). */
    internal suspend fun savePanoDepthImage(depth: DepthImageInfo): PanoDepthResult =
        withContext(panoDepthDispatcher) {
            // Returns the service's result as is, without building an effect, so the caller
            // inspects it directly.
            algorithmService.panoDepthApi.saveImage(depth, depth.imagePath)
        }

    internal suspend fun createOdometryInstance(cameraParamPath: String): AlgorithmEffect.OdometryCreateInstanceResult =
        withContext(odometryDispatcher) {
            // Like the other effect-returning engine wrappers, the effect carries both the success
            // flag and the engine's state code.
            algorithmService.odometryApi.createInstance(cameraParamPath).let { AlgorithmEffect.OdometryCreateInstanceResult(it.successful, it.state) }
        }

    /**
     * Suspending counterpart of reset's odometry release: the caller waits for the release to
     * finish on the odometry thread and receives its result.
     */
    internal suspend fun releaseOdometryInstance(): AlgorithmEffect.OdometryReleaseInstanceResult =
        withContext(odometryDispatcher) {
            algorithmService.odometryApi.releaseInstance().let { AlgorithmEffect.OdometryReleaseInstanceResult(it.successful, it.state) }
        }

    internal suspend fun odometryGenerate(
        panorama: PanoramaImageInfo,
        depth: DepthImageInfo,
        sourcePath: String,
        outputPath: String
    ): AlgorithmEffect.OdometryGenerateResult =
        withContext(odometryDispatcher) {
            algorithmService.odometryApi.generatePointCloud(panorama, depth, sourcePath, outputPath)
                .let { AlgorithmEffect.OdometryGenerateResult(it.successful, it.state) }
        }

    /**
     * The path is copied into the result, so a listener can tell which of several interleaved
     * loads finished.
     */
    internal suspend fun odometryLoad(path: String, id: Long, targetId: Long): AlgorithmEffect.OdometryLoadResult =
        withContext(odometryDispatcher) {
            // A file starting with the "ply" magic is the old (ASCII) format.
            algorithmService.odometryApi.loadPointCloud(path, PlyLoadHelper.INSTANCE.isPlyFile(path), id, targetId)
                .let { AlgorithmEffect.OdometryLoadResult(it.successful, it.state, path) }
        }

    /**
     * Returns a plain Boolean and sends no effect; because it runs on the odometry thread, it
     * comes after any odometry call queued before it.
     */
    internal suspend fun odometryExists(id: Long): Boolean =
        withContext(odometryDispatcher) {
            algorithmService.odometryApi.hasLoaded(id)
        }

    internal suspend fun odometryAddEstimate(id: Long, transform: FloatArray): AlgorithmEffect.OdometryAddEstimateResult =
        withContext(odometryDispatcher) {
            // Each call makes a new 16-float buffer, which receives the estimated transform
            // (estimate flag true) and is handed out in the effect, so results from separate calls
            // never share an array.
            FloatArray(16).let { out ->
                algorithmService.odometryApi.addPointCloud(id, true, transform, out)
                    .let { AlgorithmEffect.OdometryAddEstimateResult(it.successful, it.state, out) }
            }
        }

    internal suspend fun odometryAdd(id: Long, transform: FloatArray): AlgorithmEffect.OdometryAddResult =
        withContext(odometryDispatcher) {
            // Same engine call with the estimate flag false; the output buffer is only scratch and
            // is thrown away.
            algorithmService.odometryApi.addPointCloud(id, false, transform, FloatArray(16)).let { AlgorithmEffect.OdometryAddResult(it.successful, it.state) }
        }

    internal suspend fun odometryRemove(id: Long): AlgorithmEffect.OdometryRemoveResult =
        withContext(odometryDispatcher) {
            algorithmService.odometryApi.removePointCloud(id).let { AlgorithmEffect.OdometryRemoveResult(it.successful, it.state) }
        }

    internal suspend fun odometryUpdatePointCloudPose(
        id: Long,
        transform: FloatArray
    ): AlgorithmEffect.OdometryUpdatePointCloudPoseResult =
        withContext(odometryDispatcher) {
            algorithmService.odometryApi.updatePointCloudPose(id, transform)
                .let { AlgorithmEffect.OdometryUpdatePointCloudPoseResult(it.successful, it.state) }
        }

    internal suspend fun odometryUpdateViewportPose(
        id: Long,
        transform: FloatArray
    ): AlgorithmEffect.OdometryUpdateViewportPoseResult =
        withContext(odometryDispatcher) {
            algorithmService.odometryApi.updateViewportPose(id, transform)
                .let { AlgorithmEffect.OdometryUpdateViewportPoseResult(it.successful, it.state) }
        }

    internal suspend fun odometryUpdateFloor(id: Long, floorId: Long): AlgorithmEffect.OdometryUpdateFloorResult =
        withContext(odometryDispatcher) {
            algorithmService.odometryApi.updateFloor(id, floorId).let { AlgorithmEffect.OdometryUpdateFloorResult(it.successful, it.state) }
        }

    // Runs on the pose estimation thread, like the other pose estimation calls
    internal suspend fun createPoseEstimationInstance(cameraParamPath: String): AlgorithmEffect.PoseEstimationCreateInstanceResult =
        withContext(poseEstimationDispatcher) {
            algorithmService.poseEstimationApi.createInstance(cameraParamPath).let { AlgorithmEffect.PoseEstimationCreateInstanceResult(it.successful, it.state) }
        }

    /**
     * Pose estimation add, remove and updates share one thread. Creation runs on that thread
     * too.
     */
    internal suspend fun poseEstimationAddEstimate(
        id: Long,
        targetId: Long,
        panorama: PanoramaImageInfo,
        depth: DepthImageInfo,
        path: String
    ): AlgorithmEffect.PoseEstimationAddEstimateResult =
        withContext(poseEstimationDispatcher) {
            // As in odometryAddEstimate, a fresh 16-float buffer receives the estimated transform
            // and is returned inside the effect.
            FloatArray(16).let { out ->
                algorithmService.poseEstimationApi.addAndEstimatePointCloud(id, targetId, panorama, depth, path, out)
                    .let { AlgorithmEffect.PoseEstimationAddEstimateResult(it.successful, it.state, out) }
            }
        }

    internal suspend fun poseEstimationAdd(
        id: Long,
        targetId: Long,
        panorama: PanoramaImageInfo,
        depth: DepthImageInfo,
        path: String,
        transform: FloatArray,
        state: Int
    ): AlgorithmEffect.PoseEstimationAddResult =
        withContext(poseEstimationDispatcher) {
            // Unlike the estimate variant, the caller supplies the transform and odometry state,
            // and no matrix comes back.
            algorithmService.poseEstimationApi.addPointCloud(id, targetId, panorama, depth, path, transform, state)
                .let { AlgorithmEffect.PoseEstimationAddResult(it.successful, it.state) }
        }

    internal suspend fun poseEstimationRemove(id: Long): AlgorithmEffect.PoseEstimationRemoveResult =
        withContext(poseEstimationDispatcher) {
            algorithmService.poseEstimationApi.removePointCloud(id).let { AlgorithmEffect.PoseEstimationRemoveResult(it.successful, it.state) }
        }

    internal suspend fun poseEstimationUpdatePose(
        id: Long,
        transform: FloatArray
    ): AlgorithmEffect.PoseEstimationUpdatePoseResult =
        withContext(poseEstimationDispatcher) {
            algorithmService.poseEstimationApi.updatePointCloudPose(id, transform).let { AlgorithmEffect.PoseEstimationUpdatePoseResult(it.successful, it.state) }
        }

    internal suspend fun poseEstimationUpdateOdometryState(
        id: Long,
        state: Int
    ): AlgorithmEffect.PoseEstimationUpdateOdometryStateResult =
        withContext(poseEstimationDispatcher) {
            // state is the same kind of Int odometry state that poseEstimationAdd accepts.
            algorithmService.poseEstimationApi.updatePointCloudOdometryState(id, state)
                .let { AlgorithmEffect.PoseEstimationUpdateOdometryStateResult(it.successful, it.state) }
        }

    /**
     * The image wrappers run on Dispatchers.IO rather than on an engine thread, so they can
     * overlap each other and any engine call.
     */
    internal suspend fun loadPanoramaImage(path: String): PanoramaImageInfo =
        withContext(Dispatchers.IO) {
            algorithmService.imageLoaderApi.loadPanoramaImage(path)
        }

    internal suspend fun loadDepthImage(path: String): DepthImageInfo =
        withContext(Dispatchers.IO) {
            algorithmService.imageLoaderApi.loadDepthImage(path)
        }

    internal suspend fun getImageSize(path: String): Pair<Int, Int> =
        withContext(Dispatchers.IO) {
            // An ImageSizeDecoder is built for the path and invoked immediately; its Pair is
            // returned unchanged.
            ImageSizeDecoder(path)()
        }

    internal suspend fun releasePanoramaImage(panorama: PanoramaImageInfo) {
        withContext(Dispatchers.IO) {
            algorithmService.imageLoaderApi.releasePanoramaImage(panorama)
        }
    }

    internal suspend fun recycleDepthImage(depth: DepthImageInfo) {
        // Makes the same service call as releaseDepthImage below.
        withContext(Dispatchers.IO) {
            algorithmService.imageLoaderApi.releaseDepthImage(depth)
        }
    }

    internal suspend fun releaseDepthImage(depth: DepthImageInfo) {
        withContext(Dispatchers.IO) {
            algorithmService.imageLoaderApi.releaseDepthImage(depth)
        }
    }

    /**
     * Not suspending, so the releases are only queued. Each release runs on the thread that owns
     * its instance, after any call already queued there. unregisterNativeEventAPI runs immediately
     * on the caller's thread and can finish before those releases. lastCameraParamPath is left unchanged.
     */
    fun reset() {
        // Zeroed at once on the caller's thread, before any of the queued releases has run.
        cameraFrameWidth = 0
        cameraFrameHeight = 0
        // GlobalScope keeps these launches alive after viewModelScope is cancelled on clearing;
        // each one waits behind any work already queued on its engine thread.
        GlobalScope.launch(panoDepthDispatcher) { algorithmService.panoDepthApi.releaseInstance() }
        GlobalScope.launch(odometryDispatcher) { algorithmService.odometryApi.releaseInstance() }
        GlobalScope.launch(poseEstimationDispatcher) { algorithmService.poseEstimationApi.releaseInstance() }
        algorithmService.unregisterNativeEventAPI()
    }

    /**
     * Indices 12, 13 and 14 hold the translation column in column-major layout. For example, after
     * buildTransformMatrix(Float3(1f, 2f, 3f), rotation), this returns (1, 2, 3) for any rotation,
     * because the rotation adds no translation.
     */
    internal fun toPosition(outTransformArray: FloatArray): Float3 {
        // outTransformArray是4行4列,正好代表x,y,z的位移
        return Float3(outTransformArray[12], outTransformArray[13], outTransformArray[14])
    }

    /**
     * Extracts only the yaw about Y, and x and z are always 0. For a pure Y rotation by θ, m[2] is
     * −sin θ, m[6] is 0 and m[10] is cos θ, so atan2 gives θ folded into [−90, 90], and m[0] (cos
     * θ) picks the half. For example, θ = 150° gives atan2(0.5, 0.866) = 30; since m[0] < 0, the
     * result is 180 − 30 = 150.
     */
    internal fun toRotation(outTransformArray: FloatArray): Float3 {
        return if (outTransformArray[0] > 0) {
            Float3(
                0f,
                Math.toDegrees(
                    atan2(
                        -outTransformArray[2].toDouble(),
                        sqrt(outTransformArray[6].toDouble() * outTransformArray[6] + outTransformArray[10].toDouble() * outTransformArray[10])
                    )
                ).toFloat(),
                0f
            )
        } else {
            // Covers m[0] ≤ 0 and gives results from 90 up to 270. For example, θ = 90° stays 90
            // (180 − 90), and θ = −90° comes back as 270. A positive m[0] gives results strictly
            // between −90 and 90.
            Float3(
                0f,
                180 - Math.toDegrees(
                    atan2(
                        -outTransformArray[2].toDouble(),
                        sqrt(outTransformArray[6].toDouble() * outTransformArray[6] + outTransformArray[10].toDouble() * outTransformArray[10])
                    )
                ).toFloat(),
                0f
            )
        }
    }

    /**
     * rotateM post-multiplies, so the result is T·Rx·Ry·Rz: a point is rotated about Z, then Y,
     * then X, and then translated. Angles are in degrees. Each call returns a fresh array and
     * leaves matrixPool untouched.
     */
    internal fun buildTransformMatrix(translation: Float3, rotation: Float3): FloatArray {
        val matrix = FloatArray(16)
        android.opengl.Matrix.setIdentityM(matrix, 0)
        android.opengl.Matrix.translateM(
            matrix,
            0,
            translation.x,
            translation.y,
            translation.z
        )
        android.opengl.Matrix.rotateM(matrix, 0, rotation.x, 1.0f, 0.0f, 0.0f)
        android.opengl.Matrix.rotateM(matrix, 0, rotation.y, 0.0f, 1.0f, 0.0f)
        android.opengl.Matrix.rotateM(matrix, 0, rotation.z, 0.0f, 0.0f, 1.0f)
        return matrix
    }

    /**
     * Each engine gets one named thread, so calls to a single engine run one at a time in
     * submission order, while the three engines can run in parallel. Being in the companion, these
     * threads are shared by every instance of this class.
     */
    companion object {
        internal val panoDepthDispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable).apply { name = "PanoDepth" }
        }.asCoroutineDispatcher()

        val odometryDispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable).apply { name = "Odometry" }
        }.asCoroutineDispatcher()

        internal val poseEstimationDispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable).apply { name = "PoseEstimation" }
        }.asCoroutineDispatcher()
    }
}
