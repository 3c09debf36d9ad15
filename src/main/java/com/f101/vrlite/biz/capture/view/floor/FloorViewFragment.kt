package com.f101.vrlite.biz.capture.view.floor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.f101.renderengine.engine.config.EngineConfig
import com.f101.renderengine.view.FilamentView
import com.f101.vrlite.base.components.fragment.BaseFragment
import com.f101.vrlite.base.uicomponents.button.FlatButton
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.bean.FloorLabel
import com.f101.vrlite.biz.capture.bean.FloorViewBean
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract
import com.f101.vrlite.biz.capture.repository.FloorRepository
import com.f101.vrlite.biz.capture.ui.FloorSelectorView
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.FloorAlignmentViewModel
import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract
import com.f101.vrlite.biz.depend.point_cloud.model.HighlightState
import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.FloorGroup
import com.f101.vrlite.biz.depend.point_cloud.view.floor.FloorPointCloudEditingView
import com.f101.vrlite.biz.depend.point_cloud.view.floor.FloorPointCloudEditingViewContainer
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.FloorViewViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudDefaults
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FloorViewFragment : BaseFragment() {
    /**
     * Only this view model is scoped to the fragment; the others below are shared with the
     * activity, so their state outlives this fragment.
     */
    private val floorViewViewModel: FloorViewViewModel by viewModels()
    private val floorAlignmentViewModel: FloorAlignmentViewModel by activityViewModels()
    private val captureViewModel: CaptureViewModel by activityViewModels()
    private val pointCloudViewModel: PointCloudViewModel by activityViewModels()
    private val algorithmWorkflowViewModel: AlgorithmWorkflowViewModel by activityViewModels()
    private val verticalViewViewModel: VerticalViewViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.capture_fragment_multi_floor

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Ties the renderer to the fragment lifecycle and sets its scale before any frame is
        // drawn.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            findViewById<FilamentView>(R.id.flv_floor)?.apply {
                setLifecycle(this@FloorViewFragment.lifecycle)
                setEngineConfig(
                    EngineConfig(
                        scale = PointCloudDefaults.scale
                    )
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.c {
            // InitState is only sent once the engine exists; when filamentEngine is null, no event
            // is sent.
            view!!.findViewById<FilamentView>(R.id.flv_floor).filamentEngine?.let {
                floorAlignmentViewModel.sendEvent(
                    FloorAlignmentContract.FloorAlignmentEvent.InitState(it)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the shared view models first, so the collectors and the selector listener work
        // against a bound alignment view model.
        initFloorViewModel()
        initSelectorWindow()
        initAlignmentView()
    }

    private fun initAlignmentView() {
        view!!.findViewById<FlatButton>(R.id.fbt_alignment).setOnClickListener {
            lifecycleScope.launch {
                floorViewViewModel.sendEvent(FloorViewContract.FloorViewEvent.FloorAlign)
            }
        }
    }

    private fun initFloorViewModel() {
        // Hands every shared view model to the alignment view model in one event.
        floorAlignmentViewModel.sendEvent(
            FloorAlignmentContract.FloorAlignmentEvent.BindViewModel(
                captureViewModel,
                floorViewViewModel,
                pointCloudViewModel,
                algorithmWorkflowViewModel,
                verticalViewViewModel,
            )
        )
        lifecycleScope.launch {
            // The align button is shown only while filament rendering is not frozen.
            floorViewViewModel.uiState.collect { state ->
                view!!.findViewById<FloorSelectorView>(R.id.btn_floor_change_floor)
                    .alignBtnVisible = !state.filamentRenderFrozen
            }
        }

        lifecycleScope.launch {
            floorViewViewModel.effects.collect { effect ->
                when (effect) {
                    is FloorViewContract.FloorViewEffect.ExitWithPoint -> {
                        // The point is read from the current state when the effect arrives, not
                        // when it was emitted.
                        pointCloudViewModel.sendEvent(
                            PointCloudContract.PointCloudEvent.Exit(
                                floorViewViewModel.state.point,
                                true
                            )
                        )
                    }
                    FloorViewContract.FloorViewEffect.ExitWithoutPoint -> {
                        pointCloudViewModel.sendEvent(PointCloudContract.PointCloudEvent.Exit(null, true))
                    }
                    is FloorViewContract.FloorViewEffect.HideAllFloorSelectorViewFloors -> {
                        // Safe calls mean the effect is dropped when no view is present.
                        view?.findViewById<FloorSelectorView?>(R.id.btn_floor_change_floor)
                            ?.apply {
                                hideAllFloors(effect.blackListLabel)
                            }
                    }
                    FloorViewContract.FloorViewEffect.ResetFloorSelection -> {
                        // Re-running setup hides the align button, reselects the floor from the
                        // capture state and registers a new listener.
                        initSelectorWindow()
                    }
                    FloorViewContract.FloorViewEffect.ShowAlignmentSuccessToast -> {
                        context?.let { ctx ->
                            Toast.makeText(ctx, R.string.floor_align_succ_hint, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun initSelectorWindow() {
        view!!.findViewById<FloorSelectorView>(R.id.btn_floor_change_floor).apply {
            alignBtnVisible = false
            // The initial selection follows the floor stored in the capture state.
            selectFloorById(FloorLabel.toFloorLabel(captureViewModel.state.floor))
            setListener(
                object : FloorSelectorView.Callback {
                    override fun onSelectFloor(floorBean: FloorViewBean?) {
                        floorViewViewModel.sendEvent(
                            FloorViewContract.FloorViewEvent.FloorSelect(floorBean?.content)
                        )
                    }

                    override fun onHoveredOnFloor(floorBean: FloorViewBean) {
                        floorViewViewModel.sendEvent(
                            FloorViewContract.FloorViewEvent.HoverOnFloorName(floorBean?.content)
                        )
                    }

                    override fun onHoveredFinish(floorBean: FloorViewBean?) {
                        floorViewViewModel.sendEvent(
                            FloorViewContract.FloorViewEvent.HoverFinished(floorBean?.content)
                        )
                    }

                    override fun onFloorChange(src: String, dest: String) {
                        // FloorChange is sent before FloorChangeFromTo, so the view model gets the
                        // generic change first, then its endpoints.
                        floorViewViewModel.sendEvent(FloorViewContract.FloorViewEvent.FloorChange)
                        floorViewViewModel.sendEvent(
                            FloorViewContract.FloorViewEvent.FloorChangeFromTo(src, dest)
                        )
                        showToastAtViewLifeCycle(
                            resources.getString(
                                R.string.floor_align_change_hint,
                                src,
                                dest
                            )
                        )
                    }

                    override fun getFloorsOnExpand(): List<Long> {
                        // Blocks the calling thread until the repository returns, because this
                        // callback must return the list directly.
                        val floors = runBlocking {
                            FloorRepository().getFloors(captureViewModel.state.captureId)
                        }
                        return floors
                    }
                }
            )
        }
    }

    private fun createFloorEditingView(group: FloorGroup): FloorPointCloudEditingView {
        // Inflating against the container gives the view that container's layout params, but with
        // attachToRoot false the caller must add it.
        return layoutInflater.inflate(
            R.layout.layout_floor_editing_view,
            view!!.findViewById<FloorPointCloudEditingViewContainer>(R.id.fec_container),
            false
        ).let { it as FloorPointCloudEditingView }.apply {
            bind(group, floorViewViewModel)
            // New editing views start highlighted as selected.
            selectState = HighlightState.SELECTED
            addLabel(group)
        }
    }

}

private fun FloorPointCloudEditingView.addLabel(group: FloorGroup): FloorPointCloudEditingView {
    this.labelNumber = group.floorLabel
    val labelView = this.findViewById<View>(R.id.tv_floor_editing_label)
    // Copies width and height from the existing params, which must be non-null; inflating with a
    // parent provides them.
    val constraintLayoutParams =
        ConstraintLayout.LayoutParams(layoutParams)
    // Four constraints set to the parent (id 0)
    constraintLayoutParams.t = 0
    constraintLayoutParams.u = 0
    constraintLayoutParams.i = 0
    constraintLayoutParams.k = 0
    layoutParams = constraintLayoutParams
    return this
}
