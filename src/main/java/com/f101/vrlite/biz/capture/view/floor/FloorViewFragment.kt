/*
 * Shows a multi-floor point cloud screen built from a FilamentView, a floor selector and an
 * alignment button. When the view is created, the fragment hands five view models to the floor
 * alignment view model in a single BindViewModel event. It then collects floor view state and
 * effects through collector objects that take the fragment itself. In onStart it passes the view's
 * Filament engine, when one exists, to the alignment view model. createFloorEditingView builds a
 * selected editing view for one FloorGroup, bound to this fragment's own floor view model.
 */
package com.f101.vrlite.biz.capture.view.floor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.f101.renderengine.engine.config.EngineConfig
import com.f101.renderengine.view.FilamentView
import com.f101.vrlite.base.components.fragment.BaseFragment
import com.f101.vrlite.base.uicomponents.button.FlatButton
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract
import com.f101.vrlite.biz.capture.ui.FloorSelectorView
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.FloorAlignmentViewModel
import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract
import com.f101.vrlite.biz.depend.point_cloud.model.HighlightState
import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.FloorGroup
import com.f101.vrlite.biz.depend.point_cloud.view.floor.FloorPointCloudEditingView
import com.f101.vrlite.biz.depend.point_cloud.view.floor.FloorPointCloudEditingViewContainer
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.FloorViewViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudDefaults
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import kotlinx.coroutines.launch

class FloorViewFragment : BaseFragment() {
    /**
     * This view model is scoped to the fragment, so each fragment instance gets its own. The other
     * five are scoped to the activity and shared with any fragment in the same activity.
     */
    private val floorViewViewModel: FloorViewViewModel by viewModels()
    val floorAlignmentViewModel: FloorAlignmentViewModel by activityViewModels()
    val captureViewModel: CaptureViewModel by activityViewModels()
    private val pointCloudViewModel: PointCloudViewModel by activityViewModels()
    private val algorithmWorkflowViewModel: AlgorithmWorkflowViewModel by activityViewModels()
    private val verticalViewViewModel: VerticalViewViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.capture_fragment_multi_floor

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lifecycle and engine scale are set on the FilamentView here, before onStart reads
        // its engine.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            findViewById<FilamentView>(R.id.flv_floor)?.apply {
                setLifecycle(this@FloorViewFragment.lifecycle)
                setEngineConfig(
                    EngineConfig(
                        scale = PointCloudDefaults.INSTANCE.scale
                    )
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // If the view is gone when the coroutine runs, view!! throws. If the engine is null,
            // no InitState event is sent. Because onStart runs on every restart, InitState can be
            // sent more than once.
            view!!.findViewById<FilamentView>(R.id.flv_floor).filamentEngine?.let {
                floorAlignmentViewModel.sendEvent(
                    FloorAlignmentContract.FloorAlignmentEvent.InitState(it)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The BindViewModel event is sent first, before the selector is loaded and the alignment
        // button is wired.
        initFloorViewModel()
        initSelectorWindow()
        initAlignmentView()
    }

    private fun initAlignmentView() {
        view!!.findViewById<FlatButton>(R.id.fbt_alignment).setOnClickListener {
            lifecycleScope.launch {
                // Each tap launches its own coroutine in the fragment's lifecycle scope, not the
                // view's lifecycle scope.
                floorViewViewModel.sendEvent(FloorViewContract.FloorViewEvent.FloorAlign.Instance)
            }
        }
    }

    private fun initFloorViewModel() {
        floorAlignmentViewModel.sendEvent(
            FloorAlignmentContract.FloorAlignmentEvent.BindViewModel(
                captureViewModel,
                floorViewViewModel,
                pointCloudViewModel,
                algorithmWorkflowViewModel,
                verticalViewViewModel,
            )
        )
        // Every floor view state redraws the floor view; its effects place the floor handle.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope, so it stops when the view is destroyed
            // and starts again with each new view.
            floorViewViewModel.stateFlow.collect(FloorViewStateCollector<Any>(this@FloorViewFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            floorViewViewModel.effectSharedFlow.collect(FloorViewEffectCollector<Any>(this@FloorViewFragment))
        }
    }

    private fun initSelectorWindow() {
        view!!.findViewById<FloorSelectorView>(R.id.btn_floor_change_floor).apply {
            setAlignBtnVisible(false)
            setListener(FloorSelectorCallback(this@FloorViewFragment))
            reloadFloors()
            // The cast throws a ClassCastException if the capture state is some other type. The
            // selector is set to the floor held in the current capture state.
            selectFloorById((captureViewModel.state as CaptureContract.CaptureState).floor)
        }
    }

    fun createFloorEditingView(group: FloorGroup): FloorPointCloudEditingView {
        // Passing false for attachToRoot means the container only supplies layout params and the
        // view is not added to it. The cast throws if the inflated root is not a
        // FloorPointCloudEditingView.
        return layoutInflater.inflate(
            R.layout.layout_floor_editing_view,
            view!!.findViewById<FloorPointCloudEditingViewContainer>(R.id.fec_container),
            false
        ).let { it as FloorPointCloudEditingView }.apply {
            bind(group, floorViewViewModel)
            selectState = HighlightState.SELECTED
            addLabel(group)
        }
    }

}

/**
 * Copies the label number from the group, then converts the inflated layout params into
 * ConstraintLayout params.
 */
private fun FloorPointCloudEditingView.addLabel(group: FloorGroup): FloorPointCloudEditingView {
    this.labelNumber = group.floorLabel
    val labelView = this.findViewById<View>(R.id.tv_floor_editing_label)
    val constraintLayoutParams =
        ConstraintLayout.LayoutParams(layoutParams)
    // Four constraints set to the parent (id 0)
    constraintLayoutParams.topToTop = 0
    constraintLayoutParams.bottomToBottom = 0
    constraintLayoutParams.startToStart = 0
    constraintLayoutParams.endToEnd = 0
    // Reassigning layoutParams applies the four constraints. The method returns the same view so
    // calls can be chained.
    layoutParams = constraintLayoutParams
    return this
}
