/*
 * Hosts the point-cloud panel inside a capture screen and turns its button clicks into panel
 * events or local flows. It connects the panel view model to six other view models and starts two
 * state collectors. The panel view model and the collectors call back into the public update
 * methods, which toggle views. Clicks are dropped while the panel reports it is processing.
 * Changing floors loads the floor list, marks the current floor, and shows a wheel selector whose
 * confirmation goes to FloorChangeHandler.
 */
package com.f101.vrlite.biz.capture.view

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.f101.vrlite.base.components.ViewUtils
import com.f101.vrlite.base.components.eventtrace.ClickOptionsEvent
import com.f101.vrlite.base.components.eventtrace.TraceEvent
import com.f101.vrlite.base.components.eventtrace.TraceRouterKt.nullToBeNull
import com.f101.vrlite.base.components.fragment.BaseFragment
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.contract.CaptureContract.CaptureState
import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract.PointCloudPanelEvent
import com.f101.vrlite.biz.capture.store.FloorListBuilder
import com.f101.vrlite.biz.capture.ui.FloorWheelSelectorBottomFragment
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.ControlPanelViewModel
import com.f101.vrlite.biz.capture.viewmodel.PanoramaCameraViewModel
import com.f101.vrlite.biz.capture.viewmodel.PointCloudPanelViewModel
import com.f101.vrlite.biz.capture.viewmodel.RestoreViewModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import kotlinx.coroutines.launch

class PointCloudPanelFragment : BaseFragment(), View.OnClickListener {

    /**
     * Activity-scoped, so this instance is shared with any other fragment in the same activity
     * that asks for the same type.
     */
    val pointCloudPanelViewModel by activityViewModels<PointCloudPanelViewModel>()

    /**
     * Scoped to the parent fragment, so this fragment must be nested; requireParentFragment throws
     * otherwise.
     */
    private val controlPanelViewModel by viewModels<ControlPanelViewModel>({ requireParentFragment() })

    internal val captureViewModel by activityViewModels<CaptureViewModel>()

    private val verticalViewViewModel by activityViewModels<VerticalViewViewModel>()

    private val pointCloudViewModel by activityViewModels<PointCloudViewModel>()

    internal val algorithmWorkflowViewModel by activityViewModels<AlgorithmWorkflowViewModel>()

    private val restoreViewModel by activityViewModels<RestoreViewModel>()

    private val panoramaCameraViewModel by activityViewModels<PanoramaCameraViewModel>()

    internal val storeService: IVRStoreManager by lazy(VrStoreManagerProvider.INSTANCE)

    /**
     * Built lazily on the first processing start, and the same instance is reused for every later
     * start and cancel.
     */
    private val processingAnimation: Animation by lazy(RotationAnimationProvider(this))

    override fun getLayoutId(): Int {
        return R.layout.capture_fragment_point_cloud_panel
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // The seven ids registered here match the seven branches of onClick, so an id added here
        // also needs a branch there.
        ViewUtils.setOnClickListeners(
            this,
            this,
            R.id.iv_close,
            R.id.button_panorama_image,
            R.id.button_unlock_point_cloud,
            R.id.button_auto_align,
            R.id.button_remove_point_cloud,
            R.id.button_lock_point_cloud,
            R.id.button_change_floor,
        )
        initViewModel()
    }

    private fun initViewModel() {
        // BindViewModel hands the panel view model its collaborators before the collectors below
        // start reading state.
        pointCloudPanelViewModel.sendEvent(
            PointCloudPanelEvent.BindViewModel(
                controlPanelViewModel,
                captureViewModel,
                verticalViewViewModel,
                pointCloudViewModel,
                algorithmWorkflowViewModel,
                restoreViewModel
            )
        )
        // The panel's toasts go through the fragment.
        registerBaseViewModel(pointCloudPanelViewModel)
        // launchWhenCreated and launchWhenStarted suspend the block while the lifecycle is below
        // that state, so algorithm collection pauses whenever the fragment stops.
        lifecycleScope.launchWhenCreated { collectPointCloudViewModel(this@PointCloudPanelFragment) }
        lifecycleScope.launchWhenStarted { collectPointCloudAlgorithm(this@PointCloudPanelFragment) }
    }

    override fun onClick(view: View?) {
        // Forwards the click to the instrumentation agent before the processing guard, so dropped
        // clicks are still recorded.
        ClickAgent.onClick(view)
        // Clicks are ignored while the panel is processing
        if (pointCloudPanelViewModel.readState().isProcessing) return
        // A null view or an unregistered id matches no branch and does nothing.
        when (view?.id) {
            R.id.iv_close -> {
                pointCloudPanelViewModel.sendEvent(PointCloudPanelEvent.Close.INSTANCE)
            }
            R.id.button_panorama_image -> {
                previewPanoramaImage()
            }
            R.id.button_unlock_point_cloud -> {
                pointCloudPanelViewModel.sendEvent(PointCloudPanelEvent.Unlock.INSTANCE)
            }
            R.id.button_auto_align -> {
                pointCloudPanelViewModel.sendEvent(PointCloudPanelEvent.AutoAlignAndLock.INSTANCE)
            }
            R.id.button_lock_point_cloud -> {
                pointCloudPanelViewModel.sendEvent(PointCloudPanelEvent.ManuallyAlignAndLock.INSTANCE)
            }
            R.id.button_change_floor -> {
                onChangeFloorClick()
            }
            R.id.button_remove_point_cloud -> {
                pointCloudPanelViewModel.sendEvent(PointCloudPanelEvent.Remove.INSTANCE)
            }
        }
    }

    private fun onChangeFloorClick() {
        // Floors are loaded first so the list exists before the current floor is marked
        // selected and the sheet is built.
        lifecycleScope.launch { loadPointCloudFloors(this@PointCloudPanelFragment).let {
            // The cast throws ClassCastException if the capture state is not a CaptureState.
            FloorListBuilder().applyFloorSelection(it, (captureViewModel.state as CaptureState).floor)
        }.let {
            // Falls back to 0 when there is no point cloud, so the label then reads 01.
            val index = verticalViewViewModel.state.pointCloud?.let { pointCloud ->
                pointCloudPanelViewModel.floorIndexOf(pointCloud)
            } ?: 0
            val pointNumber = index + 1
            // Writes the tens and units digits of the 1-based number, so index 4 gives 05, index
            // 11 gives 12, and index 99 gives 100.
            FloorWheelSelectorBottomFragment.newInstance(it, "点位 ${pointNumber / 10}${pointNumber % 10}")
        }.apply { setOnConfirmCallback(FloorChangeHandler(this@PointCloudPanelFragment)) }.show(requireActivity().supportFragmentManager, "FloorSelectorFragment") }
    }

    private fun previewPanoramaImage() {
        // Runs in lifecycleScope, so the preview work is cancelled when the fragment is destroyed.
        this.lifecycleScope.launch { PreviewPanoramaImageContinuation(this@PointCloudPanelFragment).invokeSuspend() }
    }

    /**
     * Every view access uses view!!, so calling this before the view is created or after it is
     * destroyed throws.
     */
    fun updateProcessing(isProcessing: Boolean) {
        if (isProcessing) {
            view!!.findViewById<LinearLayout>(R.id.ll_processing).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.iv_processing).startAnimation(processingAnimation)
        } else {
            // INVISIBLE keeps the indicator's layout space, so the other views do not shift when
            // processing toggles.
            view!!.findViewById<LinearLayout>(R.id.ll_processing).visibility = View.INVISIBLE
            processingAnimation.cancel()
        }
    }

    fun updatePointCloudName(index: Int) {
        // 1-based index shown with two digits
        val realIndex = index + 1
        // For example, index 0 gives 01 and index 9 gives 10.
        view!!.findViewById<TextView>(R.id.tv_point_cloud_name).text = "点位 ${realIndex / 10}${realIndex % 10}"
    }

    /**
     * The four views always flip together, so exactly one of the lock button and the unlock frame
     * is visible. Auto-align and change-floor appear only while unlocked.
     */
    fun updateLockedAndManuallyAlign(locked: Boolean) {
        if (locked) {
            view!!.findViewById<AppCompatButton>(R.id.button_lock_point_cloud).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.fl_unlock_point_cloud).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.fl_auto_align).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.fl_change_floor).visibility = View.GONE
        } else {
            view!!.findViewById<AppCompatButton>(R.id.button_lock_point_cloud).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.fl_unlock_point_cloud).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.fl_auto_align).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.fl_change_floor).visibility = View.VISIBLE
        }
    }

    /**
     * Device fields come from the panorama camera controller. When the controller or a field is
     * null, that value passes through nullToBeNull before it is attached.
     */
    private fun reportClickOptions(clickPosition: String, configBlock: ((TraceEvent) -> Unit)? = null) {
        val createTime = (captureViewModel.state as CaptureState).spaceCreateTime.toString()
        val cameraController = panoramaCameraViewModel.cameraController
        val deviceType = nullToBeNull(cameraController?.model)
        val deviceVersion = nullToBeNull(cameraController?.firmwareVersion)
        val deviceId = nullToBeNull(cameraController?.serialNumber)
        ClickOptionsEvent(clickPosition)
            .attachActivity(requireActivity())
            .putTraceParam("create_time", createTime)
            .putTraceParam("device_version", deviceVersion)
            .putTraceParam("device_id", deviceId)
            .putTraceParam("device_type", deviceType)
            .also {
                // The caller's block runs after the standard parameters are set and before report,
                // so it can add parameters or replace them.
                configBlock?.invoke(it)
            }
            .report()
    }

    fun reportAdsorbent(isAdsorbent: Boolean, spaceCreateTime: Long) {
        // Reports under the adsorbent position, and the extra trace parameters come from
        // SnapResultReporter, built from the given create time and flag.
        reportClickOptions("adsorbent", SnapResultReporter(spaceCreateTime, isAdsorbent))
    }

}
