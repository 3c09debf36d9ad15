/*
 * Shows a point cloud in a FilamentView with a container of overlay editing views, wired to two
 * activity-scoped view models. onCreateView gives the FilamentView the fragment's lifecycle and an
 * engine config. onViewCreated then starts coroutines that wait for STARTED, bind the view's
 * engine into each view model and collect their flows into collector objects that receive this
 * fragment. The public pointCloudEditingView methods apply effects by adding, removing, placing or
 * updating editing views in the container, keyed by pointCloudId.
 */
package com.f101.vrlite.biz.depend.point_cloud.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.f101.renderengine.engine.config.EngineConfig
import com.f101.renderengine.view.FilamentView
import com.f101.vrlite.base.components.fragment.BaseFragment
import com.f101.vrlite.biz.depend.point_cloud.R
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudDefaults
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel

class VerticalViewFragment : BaseFragment() {

    /**
     * Taken from the activity's ViewModelStore, so any other fragment of the same activity shares
     * this instance and it outlives this fragment's view.
     */
    val verticalViewViewModel: VerticalViewViewModel by activityViewModels()

    val pointCloudViewModel: PointCloudViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_vertical_view
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Configures the FilamentView in the inflated layout before it is returned; the safe call
        // skips the setup if the layout has no view with that id.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            findViewById<FilamentView>(R.id.flv_point_cloud)?.apply {
                setLifecycle(this@VerticalViewFragment.lifecycle)
                // The other values come from the shared PointCloudDefaults instance; geometry
                // farther than 95 from the camera falls past the far plane.
                setEngineConfig(
                    EngineConfig(
                        forward = PointCloudDefaults.INSTANCE.forward,
                        offset = PointCloudDefaults.INSTANCE.offset,
                        origin = PointCloudDefaults.INSTANCE.zero,
                        scale = PointCloudDefaults.INSTANCE.scale,
                        nearPlane = 0f,
                        farPlane = 95f
                    )
                )
            }
        }
    }

    /**
     * requireView() is already valid here because the fragment holds the view returned by
     * onCreateView before this callback runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPointCloudView()
        initSceneViewModel()
        initPointCloudViewModel()
    }

    override fun onResume() {
        super.onResume()

        // post runs the resume on the UI thread's queue, or once the view is attached; a null
        // filamentEngine makes it a no-op.
        requireView().findViewById<FilamentView>(R.id.flv_point_cloud).post {
            requireView().findViewById<FilamentView>(R.id.flv_point_cloud).filamentEngine?.resume()
        }
    }

    private fun initPointCloudView() {
        // Runs for every MotionEvent, not just taps, and returns false so the touch is not
        // consumed and the FilamentView's own handling still runs.
        requireView().findViewById<FilamentView>(R.id.flv_point_cloud).setOnTouchListener { _, _ ->
            verticalViewViewModel.sendEvent(VerticalViewContract.VerticalViewEvent.PointCloudViewClicked.INSTANCE)
            // Only when the state holds a point cloud does an unselect event for it follow the
            // click event.
            val pointCloud = verticalViewViewModel.state.pointCloud
            if (pointCloud != null) {
                verticalViewViewModel.sendEvent(
                    VerticalViewContract.VerticalViewEvent.PointCloudUnselect(pointCloud)
                )
            }
            return@setOnTouchListener false
        }
    }

    private fun initPointCloudViewModel() {
        // Waits until the view lifecycle reaches STARTED; if the engine is still null then,
        // binding is skipped and not retried for this view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val filamentEngine =
                requireView().findViewById<FilamentView>(R.id.flv_point_cloud).filamentEngine
                    ?: return@launchWhenStarted
            pointCloudViewModel.sendEvent(
                PointCloudContract.PointCloudEvent.BindEngine(
                    filamentEngine
                )
            )
        }
        // Each flow has its own coroutine because collect suspends until cancellation, so a second
        // collect in the same block would never start.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            pointCloudViewModel.stateFlow.collect(PointCloudStateCollector<Any>(this@VerticalViewFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            pointCloudViewModel.eventFlow.collect(PointCloudEventCollector<Any>(this@VerticalViewFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            pointCloudViewModel.effectFlow.collect(PointCloudEffectCollector<Any>(this@VerticalViewFragment))
        }
    }

    private fun initSceneViewModel() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val filamentEngine =
                requireView().findViewById<FilamentView>(R.id.flv_point_cloud).filamentEngine
                    ?: return@launchWhenStarted
            verticalViewViewModel.sendEvent(
                VerticalViewContract.VerticalViewEvent.BindEngine(
                    filamentEngine
                )
            )
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            verticalViewViewModel.stateFlow.collect(VerticalViewStateCollector<Any>(this@VerticalViewFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            verticalViewViewModel.effectFlow.collect(VerticalViewEffectCollector<Any>(this@VerticalViewFragment))
        }
        // The grid is created as its own block and is suspended while the fragment's view is
        // below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { createGridAction() }
    }

    /**
     * number is zero-based while the label is one-based, e.g. index 0 shows label 1.
     */
    private fun createEditingView(pointCloud: PointCloud, number: Int): PointCloudEditingView {
        // The container is passed only so inflate builds layout params from the XML; with
        // attachToRoot false, adding is left to addEditingView. The cast requires the layout's
        // root to be a PointCloudEditingView.
        val editingView = layoutInflater.inflate(
            R.layout.layout_editing_view,
            requireView().findViewById(R.id.container),
            false
        ) as PointCloudEditingView
        editingView.bind(pointCloudViewModel, verticalViewViewModel, pointCloud)
        editingView.selectState = pointCloud.selectionState
        editingView.lockState = pointCloud.lockState
        editingView.labelNumber = number + 1
        val params = ConstraintLayout.LayoutParams(editingView.layoutParams)
        // Constrain the editing view to all four edges of its parent
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        editingView.layoutParams = params
        return editingView
    }

    /**
     * Icons are refreshed after the select and lock states are set, so they match those states
     * before the view is shown.
     */
    fun pointCloudEditingViewAdd(effect: VerticalViewContract.VerticalViewEffect.PointCloudEditingViewAdd) {
        val editingView = createEditingView(effect.pointCloud, effect.index)
        editingView.refreshIcons()
        requireView().findViewById<PointCloudEditingViewContainer>(R.id.container)
            .addEditingView(effect.pointCloud.pointCloudId, editingView)
    }

    fun pointCloudEditingViewRemove(effect: VerticalViewContract.VerticalViewEffect.PointCloudEditingViewRemove) {
        requireView().findViewById<PointCloudEditingViewContainer>(R.id.container)
            .removeEditingView(effect.pointCloud.pointCloudId)
    }

    fun pointCloudEditingViewRemoveAll() {
        requireView().findViewById<PointCloudEditingViewContainer>(R.id.container)
            .clearAll()
    }

    /**
     * An effect for an id with no editing view is dropped. doOnLayout runs at once when the view
     * is laid out and no layout is pending, otherwise after its next layout.
     */
    fun pointCloudEditingViewUpdatePose(effect: VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdatePose) {
        requireView().findViewById<PointCloudEditingViewContainer>(R.id.container)
            .getEditingView(effect.pointCloud.pointCloudId)
            ?.doOnLayout {
                // Center the view on the given point, because x and y set the top-left corner. For
                // example, hX = 300 and width = 120 give x = 240. The 1f factor makes the division
                // a float division. A view just added waits for its first layout (its size and left).
                it.x = effect.centerX - ((1f * it.width) / 2f)
                it.y = effect.centerY - ((1f * it.height) / 2f)
                // View.rotation is in degrees about the pivot, which defaults to the view's
                // center, so the view turns in place around the point set above.
                it.rotation = effect.rotation
            }
    }

    /**
     * A null selectState or lockState leaves that property as it is, so one effect can change
     * either or both. Icons are redrawn only when isByForce is set, but the container is refreshed
     * whenever the view exists.
     */
    fun pointCloudEditingViewUpdateState(effect: VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState) {
        requireView().findViewById<PointCloudEditingViewContainer>(R.id.container)
            .getEditingView(effect.pointCloud.pointCloudId)
            ?.apply {
                effect.selectState?.let {
                    selectState = it
                }
                effect.lockState?.let {
                    lockState = it
                }
                if (effect.isByForce) {
                    refreshIcons()
                }
                requireView().findViewById<PointCloudEditingViewContainer>(R.id.container).refresh()
            }
    }

    /**
     * Applies to every editing view in the container at once, not to the one point cloud.
     */
    fun pointCloudEditingViewUpdateVisibility(effect: VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateVisibility) {
        requireView().findViewById<PointCloudEditingViewContainer>(R.id.container)
            .setAllVisible(effect.isVisible)
    }
}
