package com.f101.vrlite.biz.capture.view

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.f101.renderengine.asset.FilamentInitializer
import com.f101.vrlite.base.components.activity.BaseActivity
import com.f101.vrlite.base.components.eventtrace.ClickOptionsEvent
import com.f101.vrlite.base.components.eventtrace.TraceEvent
import com.f101.vrlite.base.components.eventtrace.TraceRouterKt
import com.f101.vrlite.base.components.launchSafe
import com.f101.vrlite.base.uicomponents.dialog.AlertDialog
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter
import com.f101.vrlite.base.uicomponents.toast.ToastStatus
import com.f101.vrlite.base.uicomponents.screenadapt.DimenUtils
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.CaptureUtilsKt.isTouchInside
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract
import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract
import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract
import com.f101.vrlite.biz.capture.contract.RestoreContract
import com.f101.vrlite.biz.capture.ui.CameraInfoBottomSheet
import com.f101.vrlite.biz.capture.ui.EnabledChecker
import com.f101.vrlite.biz.capture.ui.FloatingContentPopup
import com.f101.vrlite.biz.capture.ui.FloatingErrorPopup
import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup
import com.f101.vrlite.biz.capture.ui.FloorSelectorView
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.FloorAlignmentViewModel
import com.f101.vrlite.biz.capture.viewmodel.PanoramaCameraViewModel
import com.f101.vrlite.biz.capture.viewmodel.PointCloudCaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.PointCloudPanelViewModel
import com.f101.vrlite.biz.capture.viewmodel.RestoreViewModel
import com.f101.vrlite.biz.center.api.algorithm.IAlgorithmService
import com.f101.vrlite.biz.center.api.recovery.IVRRecoveryService
import com.f101.vrlite.biz.center.api.recovery.model.FeedbackPage
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.depend.config.CaptureSettings
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract
import com.f101.vrlite.biz.depend.point_cloud.grid.PointCloudGridManager
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.f101.vrlite.common.core.activity.ActivityMonitor
import com.f101.vrlite.common.core.context.impl.AppInfoLocator
import com.f101.vrlite.common.core.util.ResourceUtils
import com.f101.vrlite.common.settings.VrLiteSettingsHolder
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.biz.depend.camera.CameraViewModel
import com.bravador.components.CameraBrand
import com.bytedance.router.SmartRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Registers itself with ActivityMonitor in onCreate and removes itself in onDestroy, so
 * onForeground and onBackground can only be called between those two.
 */
class CaptureActivity : BaseActivity(), ActivityMonitor.ActivityListener {

    /**
     * Launch parameters set in onBeforeSetup. The initial values here stay whenever the matching
     * extra is absent, and spaceCreateTime also keys the point cloud grid and the feedback
     * project.
     */
    private var spaceCreateTime: Long = 0L
    private var spaceName = ""
    private var vrId: Long = 0L
    private var isNewProject: Boolean = false
    /**
     * Cell size for PointCloudGridManager. These are read only as typed Int extras, so a link that
     * carries them as strings leaves both at 0.
     */
    private var cellWidth = 0
    private var cellHeight = 0
    /**
     * Defaults to the first floor when neither a link value nor a typed extra is given.
     */
    private var floor: Long = 1L
    private var spaceId = ""

    /**
     * Holds only the status at launch, which is passed once in InitSpace; onBackPressed reads the
     * live status from captureViewModel.state instead.
     */
    private var projectStatus = SpaceWorkStatus.IDLE
    /**
     * Each view model is created lazily on first access and is scoped to this activity, so it
     * outlives configuration changes. They are internal so that helpers in the module can reach
     * them.
     */
    internal val captureViewModel by viewModels<CaptureViewModel>()
    internal val verticalViewViewModel by viewModels<VerticalViewViewModel>()
    internal val pointCloudViewModel by viewModels<PointCloudViewModel>()
    internal val algorithmWorkflowViewModel by viewModels<AlgorithmWorkflowViewModel>()
    internal val restoreViewModel by viewModels<RestoreViewModel>()
    internal val panoramaCameraViewModel by viewModels<PanoramaCameraViewModel>()
    internal val floorAlignmentViewModel by viewModels<FloorAlignmentViewModel>()
    internal val pointCloudPanelViewModel by viewModels<PointCloudPanelViewModel>()
    internal val pointCloudCaptureViewModel by viewModels<PointCloudCaptureViewModel>()
    internal val cameraViewModel by viewModels<CameraViewModel>()

    /**
     * Exit confirmation built once in setupFloorSelector and reused on every cancel click; it
     * stays null before setupUi.
     */
    private var dialog: AlertDialog? = null

    @Volatile
    private var isCameraConnecting: Boolean = false

    /**
     * The three popups are built on first use and then reused, each one rebinding its content
     * before it is shown.
     */
    private val statusPopup: FloatingMenuPopup by lazy {
        FloatingMenuPopup(this)
    }
    private val errorPopup by lazy {
        FloatingErrorPopup(this)
    }
    private val contentPopup by lazy {
        FloatingContentPopup(this)
    }

    /**
     * Must be registered while the activity is being created, as the activity result API requires;
     * it receives the result of openCameraDeviceManage.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            Log.i("CaptureActivity", "ActivityResult")
            val cameraDevice = it.data?.getParcelableExtra<CameraDeviceBean>("connected_device")
            // A canceled result, or an OK result without a parcelled device, changes nothing: the
            // firmware banner stays up and no event is sent.
            if (cameraDevice == null) return@registerForActivityResult
            isCameraConnecting = false

            // Drops the firmware banner from showFirmwareBanner, since the device it warned about
            // has been replaced by a new connection.
            contentPopup.dismiss()
            Log.i("CaptureActivity", "ActivityResult $cameraDevice")
            panoramaCameraViewModel.sendEvent(
                PanoramaCameraContract.PanoramaCameraEvent.CameraConnectedFromManagePage(cameraDevice)
            )
        }
    }

    override fun getToolbarTitle(): String {
        // Throws when no toolbar exists, so this may only be called once the toolbar is set up.
        val toolbar = getToolbar()!!
        val textView = toolbar.titleTextView

        // 标题过长时按固定宽度截断并添加省略号
        val paint = textView.paint
        // The available width in pixels. For example, at a density of 3 this is 639 px.
        val fixedWidth = DimenUtils.dpToPx(this, 213F).toFloat()
        val textWidth = paint.measureText(spaceName)
        return if (textWidth > fixedWidth) {
            val builder = StringBuilder()
            // Builds the longest prefix whose width, with "..." added, still fits. With 40 px per
            // character and 30 px for "...", 15 characters plus "..." measure 630 px and fit,
            // while 16 measure 670 px, so the 16th is removed and the loop stops. Because the full
            // name alone is already too wide, the loop always breaks before it reaches the end.
            for (char in spaceName.toCharArray()) {
                builder.append(char)
                val newWidth = paint.measureText("$builder...")
                if (newWidth > fixedWidth) {
                    builder.deleteCharAt(builder.length - 1)
                    break
                }
            }
            "$builder..."
        } else {
            spaceName
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.capture_activity_capture
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Sets the raw name here; only updateSpaceName shows the truncated form from
        // getToolbarTitle. spaceName must already be read, or the title is empty.
        getToolbar()?.setToolbarTitle(spaceName)
    }

    override fun onBeforeSetup() {
        super.onBeforeSetup()
        // For each key a parseable link string wins. Otherwise the typed extra is used, and an
        // unparseable string such as "abc" under vr_id makes getLongExtra fall back to its default
        // of 0, since the key holds a String.
        spaceCreateTime = linkExtra("space_create_time")?.toLongOrNull() ?: intent.getLongExtra("space_create_time", 0L)
        spaceName = intent.getStringExtra("space_name") ?: ""
        vrId = linkExtra("vr_id")?.toLongOrNull() ?: intent.getLongExtra("vr_id", 0L)
        // A vrlite:// link carries project_status as the status name. If it is missing or unknown,
        // IDLE is used.
        projectStatus = linkExtra("project_status")?.let { s -> SpaceWorkStatus.values().firstOrNull { it.name == s } }
            ?: intent.getSerializableExtra("project_status") as? SpaceWorkStatus ?: SpaceWorkStatus.IDLE
        // Only "true", in any letter case, gives true. Any other link string, such as "1", gives
        // false rather than the default true, which applies only when the key is missing
        // altogether.
        isNewProject = linkExtra("is_new_project")?.toBoolean() ?: intent.getBooleanExtra("is_new_project", true)
        cellWidth = intent.getIntExtra("cell_width", 0)
        cellHeight = intent.getIntExtra("cell_height", 0)
        // An absent space_id becomes an empty string, which the companion's getSpaceId hands on as
        // it is.
        spaceId = intent.getStringExtra("space_id") ?: ""
        floor = linkExtra("current_floor")?.toLongOrNull() ?: intent.getLongExtra("current_floor", 1L)
    }

    /** The extras of a vrlite:// link are all strings; a typed extra reads as null here. */
    private fun linkExtra(key: String): String? = intent.extras?.get(key) as? String

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Uses the live view model status. While it is UPLOADING the default back handling is
        // skipped and the home route is opened instead.
        if (captureViewModel.state.projectStatus == SpaceWorkStatus.UPLOADING) {
            // 上传中时返回直接跳转到首页
            SmartRouter.buildRoute(this, "vrlite://home")
                .open()
        } else {
            super.onBackPressed()
        }
    }

    private fun setupVerticalButtons() {
        // Vertical view starts selected. The two buttons keep exactly one of them selected, and
        // the floor selector is shown only in vertical view.
        findViewById<AppCompatButton>(R.id.button_vertical_view).apply {
            isSelected = true
            setOnClickListener {
                // Leaving the 3D model sends the camera switch first and then the pose refresh;
                // the 3D button sends only the switch.
                verticalViewViewModel.sendEvent(
                    VerticalViewContract.VerticalViewEvent
                        .SwitchCameraModel(false)
                )
                verticalViewViewModel.sendEvent(
                    VerticalViewContract.VerticalViewEvent.EditingViewImageUpdateAllPose.INSTANCE
                )
                this@CaptureActivity.findViewById<AppCompatButton>(R.id.button_vertical_view).isSelected = true
                this@CaptureActivity.findViewById<AppCompatButton>(R.id.button_model_3d).isSelected = false
                // 切回垂直视图时, 显示多楼层按钮
                this@CaptureActivity.findViewById<FloorSelectorView>(R.id.btn_change_floor).visibility = View.VISIBLE
            }
        }

        findViewById<AppCompatButton>(R.id.button_model_3d).apply {
            isSelected = false
            setOnClickListener {
                verticalViewViewModel.sendEvent(
                    VerticalViewContract.VerticalViewEvent
                        .SwitchCameraModel(true)
                )
                this@CaptureActivity.findViewById<AppCompatButton>(R.id.button_vertical_view).isSelected = false
                this@CaptureActivity.findViewById<AppCompatButton>(R.id.button_model_3d).isSelected = true
                // 模型状态下隐藏多楼层按钮
                this@CaptureActivity.findViewById<FloorSelectorView>(R.id.btn_change_floor).visibility = View.GONE
            }
        }
    }

    private fun setupFloorSelector() {
        // Initialises Filament before the floor selector and the collectors are set up.
        FilamentInitializer.INSTANCE.init()

        dialog = AlertDialog.create(this) { ExitConfirmAlert(this).invoke(it) }
        findViewById<FloorSelectorView>(R.id.btn_change_floor)
            .setListener(FloorSelectorAdapter(this))
        // post defers reloadFloors until after the current pass on the main thread. The lookup
        // inside uses a safe call, so a null result skips the reload.
        findViewById<FloorSelectorView>(R.id.btn_change_floor).post {
            findViewById<FloorSelectorView>(R.id.btn_change_floor)?.reloadFloors()
        }
        // Cancel only asks for confirmation through the shared dialog. Finish quits floor
        // alignment at once with FloorQuit(true).
        findViewById<TextView>(R.id.tv_multi_floor_cancel).setOnClickListener {
            dialog?.show()
        }
        findViewById<TextView>(R.id.tv_multi_floor_finish).setOnClickListener {
            floorAlignmentViewModel.sendEvent(
                FloorAlignmentContract.FloorAlignmentEvent.FloorQuit(true)
            )
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Acts only on ACTION_DOWN, before the views see the touch, and always passes the event on
        // through super, so it still reaches the touched view.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            findViewById<FloorSelectorView>(R.id.btn_change_floor)?.let {
                // A touch on the floor selector closes the point cloud panel and keeps the
                // selector open; a touch anywhere else collapses it.
                if (isTouchInside(it, ev)) {
                    pointCloudPanelViewModel
                        .sendEvent(PointCloudPanelContract.PointCloudPanelEvent.Close.INSTANCE)
                } else {
                    it.hideSelector()
                }
            }
            // The second selector only collapses on outside touches and never closes the panel.
            findViewById<FloorSelectorView>(R.id.btn_floor_change_floor)?.let {
                if (isTouchInside(it, ev).not()) {
                    it.hideSelector()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setupUi() {
        super.setupUi()
        // Order matters: the view toggles and the floor dialog exist before bindAll starts
        // collectors that may act on them.
        setupVerticalButtons()
        setupFloorSelector()
        bindAll()
    }

    private fun bindAll() {
        // The capture view model receives InitSpace and its bindings before the restore view
        // model's Restore event is sent in the next call.
        bindCaptureViewModel()
        bindRestoreViewModel()
        bindPointCloudViewModel()
        bindPanoramaViewModel()
        observeFloorAlignment()
        bindPointCloudCaptureViewModel()
        bindCameraViewModel()
        observePageEvents()
    }

    private fun observePageEvents() {
        // launchWhenCreated keeps page events flowing while paused or stopped. The
        // launchWhenResumed collectors below suspend until the next resume.
        // The view models' actions (dialogs, toasts, activity blocks) run in this activity.
        observeViewModel(captureViewModel)
        observeViewModel(restoreViewModel)
        observeViewModel(panoramaCameraViewModel)
        observeViewModel(floorAlignmentViewModel)
        observeViewModel(pointCloudPanelViewModel)
        lifecycleScope.launchWhenCreated {
            VerticalEventCollector(this@CaptureActivity).collect()
        }
        lifecycleScope.launchWhenCreated {
            VerticalEffectCollector(this@CaptureActivity).collect()
        }
    }

    private fun bindCameraViewModel() {
        // Runs in the Activity's lifecycleScope on Dispatchers.IO, so it ends when the Activity is
        // destroyed.
        lifecycleScope.launchSafe(Dispatchers.IO) {
            trackQuality(this@CaptureActivity)
        }
        val traceParams = getTraceParams()
        // Hands the same camera view model to both the quality tracking and the panorama setup,
        // along with the page's trace parameters.
        algorithmWorkflowViewModel.initQualityTrackViewModel(cameraViewModel)
        panoramaCameraViewModel.setup(cameraViewModel, traceParams)
    }

    private fun bindPointCloudCaptureViewModel() {
        // Binds the capture view model to the workflow, capture and panorama view models; this
        // runs before bindCameraViewModel calls panoramaCameraViewModel.setup.
        pointCloudCaptureViewModel.bind(
            algorithmWorkflowViewModel,
            captureViewModel,
            panoramaCameraViewModel
        )
    }

    private fun bindPanoramaViewModel() {
        // launchWhenResumed collectors suspend whenever the page is paused and resume on the next
        // onResume. All of them end when the activity is destroyed.
        lifecycleScope.launchWhenResumed {
            PanoramaEffectCollector(this@CaptureActivity).invokeSuspend()
        }
        lifecycleScope.launchWhenResumed {
            PanoramaStateCollector(this@CaptureActivity).collect()
        }
    }

    private fun observeFloorAlignment() {
        lifecycleScope.launchWhenResumed {
            FloorAlignmentEffectCollector(this@CaptureActivity).collect()
        }
    }

    private fun bindCaptureViewModel() {
        lifecycleScope.launchWhenResumed {
            CaptureEffectCollector(this@CaptureActivity).collect()
        }
        lifecycleScope.launchWhenResumed {
            CaptureStateCollector(this@CaptureActivity).invokeSuspend()
        }
        // Sends the values read in onBeforeSetup. Later changes to these fields, such as a rename,
        // are not sent through InitSpace again.
        captureViewModel.sendEvent(
            CaptureContract.CaptureEvent.InitSpace(
                spaceCreateTime, spaceName, vrId, projectStatus, isNewProject, floor
            )
        )
        // Passes the six other view models that the capture view model coordinates;
        // InitTranslation is sent after this binding.
        captureViewModel.sendEvent(
            CaptureContract.CaptureEvent.BindViewModel(
                verticalViewViewModel,
                pointCloudViewModel,
                algorithmWorkflowViewModel,
                pointCloudCaptureViewModel,
                panoramaCameraViewModel,
                restoreViewModel
            )
        )
        captureViewModel.sendEvent(
            CaptureContract.CaptureEvent.InitTranslation.INSTANCE
        )
    }

    private fun bindRestoreViewModel() {
        lifecycleScope.launchWhenResumed {
            RestoreStateCollector(this@CaptureActivity).collect()
        }

        // The restore view model is bound to the same set of view models as the capture view
        // model, with captureViewModel in place of itself.
        restoreViewModel.sendEvent(
            RestoreContract.RestoreEvent.BindViewModel(
                captureViewModel,
                pointCloudViewModel, algorithmWorkflowViewModel, verticalViewViewModel,
                panoramaCameraViewModel, pointCloudCaptureViewModel
            )
        )

        // Restore runs only for an existing project. Since is_new_project defaults to true, a
        // launch without that flag never restores.
        if (isNewProject.not()) {
            restoreViewModel.sendEvent(RestoreContract.RestoreEvent.Restore.INSTANCE)
        }
    }

    private fun bindPointCloudViewModel() {
        // Configures the shared grid singleton with this space's create time and cell size before
        // any point cloud effect is collected.
        PointCloudGridManager.getInstance().setup(spaceCreateTime, cellWidth, cellHeight)
        lifecycleScope.launchWhenResumed {
            PointCloudEffectCollector(this@CaptureActivity).collect()
        }
    }

    private fun openFeedback() {
        val project = Project.create(spaceCreateTime, spaceName)
        ServiceLocator.get(IVRRecoveryService::class.java).openFeedback(
            this,
            FeedbackPage.CAPTURE_PAGE, project
        )
    }

    private fun resetAlgorithmIfNoPoints() {
        // Called through onPointCloudRemoved. Both the workflow and its restore state are reset
        // only once no batch is left in the map.
        if (pointCloudViewModel.state.system.map.batches.isEmpty()) {
            algorithmWorkflowViewModel.reset()
            algorithmWorkflowViewModel.resetRestoreState()
        }
    }

    private fun showUploading() {
        // GONE rather than INVISIBLE, so the uploading bar takes no layout space while hidden.
        findViewById<LinearLayout>(R.id.ll_uploading).visibility = View.VISIBLE
    }

    private fun hideUploading() {
        findViewById<LinearLayout>(R.id.ll_uploading).visibility = View.GONE
    }

    private fun updateSpaceName(name: String) {
        spaceName = name
        // Storing the new name in the intent means the extras sent with ShowProjectStatus from the
        // options menu carry the renamed value.
        intent.putExtra("space_name", name)
        lifecycleScope.launch {
            refreshToolbar(this@CaptureActivity, name)
        }
        // Sets the truncated title straight away, separately from the refreshToolbar coroutine
        // launched above.
        getToolbar()?.setToolbarTitle(getToolbarTitle())
    }

    private fun showUploadSuccess() {
        val toast = ToastPresenter.FACTORY.createIconToast(this, "上传成功")
        toast.show()
    }

    private fun showUploadFailed() {
        val toast = ToastPresenter.FACTORY.createIconToast(
            this, "上传失败",
            ToastStatus.FAIL)
        toast.show()
    }

    private fun dismissStatusPopup() {
        statusPopup.dismiss()
    }

    private fun dismissErrorPopup() {
        errorPopup.dismiss()
    }

    private fun showErrorPopup(effect: CaptureContract.CaptureEffect.ShowErrorPopupWindow) {
        val errorInfo = FloatingErrorPopup.LabelInfo(
            effect.firstLabel, effect.firstContent, effect.isFirstOrangeColor
        )

        // The second label appears only when both its label and its content are non-empty.
        val info2 =
            if (effect.secondLabel.isNotEmpty() && effect.secondContent.isNotEmpty()) {
                FloatingErrorPopup.LabelInfo(
                    effect.secondLabel, effect.secondContent, effect.isSecondOrangeColor
                )
            } else null

        // Without button text there is no button. With it, the check is true unless clickBlock
        // returns false, so a missing clickBlock (null) counts as enabled.
        val button = if (effect.button.isNotEmpty()) {
            effect.button to EnabledChecker { effect.clickBlock?.invoke() != false }
        } else null

        val info = FloatingErrorPopup.ContentInfo(errorInfo, info2, button, effect.tag)
        showErrorContent(info)
    }

    private fun showProjectStatusPopup(effect: CaptureContract.CaptureEffect.ShowProjectStatusPopupWindow) {
        showStatusContent(FloatingMenuPopup.MenuContent(
            effect.name, effect.vrId, effect.status,
            effect.isAlertStatus, effect.statusErrorMessage, effect.btns
        ))
    }

    private fun showErrorContent(content: FloatingErrorPopup.ContentInfo) {
        // Without a toolbar there is no anchor, so the popup is silently not shown; the same holds
        // for the status popup and the firmware banner.
        val toolbar = getToolbar() ?: return
        errorPopup.bindContent(content)
        errorPopup.showAsDropDown(
            toolbar,
            0,
            ResourceUtils.dpToPx(8)
        )
    }

    private fun showStatusContent(content: FloatingMenuPopup.MenuContent) {
        val toolbar = getToolbar() ?: return
        statusPopup.bindContent(content)
        // The negative offset lifts the status menu 40 dp up over the toolbar, while the error
        // popup sits 8 dp below it.
        statusPopup.showAsDropDown(
            toolbar,
            0,
            -ResourceUtils.dpToPx(40)
        )
    }

    private fun showNewUserGuides(types: List<Int>) {
        // The route receives a java.util.ArrayList copy, not the caller's list.
        val types1 = ArrayList<Int>()
        types1.addAll(types)
        SmartRouter.buildRoute(this, "vrlite://new_user_guide_dialog")
            .withParam("guide_types", types1)
            .open()
    }

    private fun openCameraDeviceManage(autoConnect: Boolean, ssid: String? = null, battery: Float = -1F) {
        // ssid may be null, and battery keeps -1F unless the caller passes a value; both go to the
        // route unchanged.
        val intent = SmartRouter.buildRoute(this, "vrlite://camera_device_manage")
            .withParam("connected_device_ssid", ssid)
            .withParam("connected_device_battery", battery)
            .withParam("is_auto_connect", autoConnect)
            .buildIntent()
        // Launching through launcher routes the chosen device back to its callback rather than to
        // onActivityResult.
        launcher.launch(intent)
    }

    private fun showCameraInfo() {
        AlertDialog.create(this) { CameraModelMismatchAlert(this).invoke(it) }.show()
    }

    private fun showFirmwareOutdated(brand: CameraBrand) {
        AlertDialog.create(this) { FirmwareOutdatedAlert(this, brand).invoke(it) }.show()
    }

    private fun showNetworkRequired(brand: CameraBrand) {
        AlertDialog.create(this) {
            openWeb(brand)
        }.show()
    }

    private fun showCameraInfoSheet() {
        CameraInfoBottomSheet.show(this)
    }

    private fun showCameraStatusAlert() {
        contentPopup.dismiss()
    }

    private fun reportUpload() {
        val event = ClickOptionsEvent("upload")
        fillTraceParams(event.event)
        pointCloudCaptureViewModel.reportClick(event)
    }

    private fun openWeb(brand: CameraBrand) {
        SmartRouter.buildRoute(this, "vrlite://web")
            .withParam("url", getWebUrl(brand))
            .open()
    }

    private fun getWebUrl(brand: CameraBrand): String {
        val webConfig = VrLiteSettingsHolder.INSTANCE.getWebConfig()
        // The when covers every brand listed here, with XHW and XiXun sharing one upgrade page. A
        // new CameraBrand value needs its own branch here.
        return when(brand) {
            CameraBrand.Insta360 -> webConfig.firmwareUpgradeInsta360
            CameraBrand.Ricoh -> webConfig.firmwareUpgradeTheta
            CameraBrand.XHW, CameraBrand.XiXun ->
                webConfig.firmwareUpgradeXhw
        }
    }

    private fun showFirmwareBanner(brand: CameraBrand) {
        val toolbar = getToolbar() ?: return
        // The link configurer runs before the spanned text is set, and the banner sits 16 dp below
        // the toolbar until a device connects through the manage page.
        contentPopup.configureContent { ContentLinkConfigurer.INSTANCE.configureLinks(it) }
        contentPopup.setSpannedContent(buildFirmwareSpan(brand))
        contentPopup.showAsDropDown(
            toolbar,
            0,
            ResourceUtils.dpToPx(16),
        )
    }

    private fun dismissDialogIfSame(title: String?) {
        if (title == null) return
        if (errorPopup.message == title) errorPopup.dismiss()
    }

    private fun buildFirmwareSpan(brand: CameraBrand): SpannableStringBuilder {
        val content = "固件版本过低，" + "点击去升级"
        val spanned = SpannableStringBuilder(content)
        val span = DialogLinkSpan(this, brand)
        // The first literal has 7 characters, so indices 7 to 12 cover exactly the 5 characters of
        // the second. Changing either literal shifts these bounds.
        spanned.setSpan(span, 7, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spanned
    }

    private fun reportCameraEvent(name: String) {
        // Reads the create time from the view model state rather than the launch field.
        val createTime = captureViewModel.state.spaceCreateTime.toString()
        val camera = panoramaCameraViewModel.getCameraController()
        // With no camera controller each value starts as null and is passed through nullToBeNull
        // before it is attached.
        val type = TraceRouterKt.nullToBeNull(camera?.getCameraType()?.name)
        val version = TraceRouterKt.nullToBeNull(camera?.firmwareVersion)
        val id = TraceRouterKt.nullToBeNull(camera?.serialNumber)

        TraceEvent(name).attachActivity(this)
            .putTraceParam("create_time", createTime)
            .putTraceParam("device_version", version)
            .putTraceParam("device_id", id)
            .putTraceParam("device_type", type)
            .report()
    }

    override fun getPageType(): String {
        return "item_edit"
    }

    override fun onForeground() {
        // Back in the foreground, the page checks the saved camera's connection again.
        lifecycleScope.launchSafe {
            appForeground(this@CaptureActivity)
        }
    }

    override fun onBackground() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Asks the algorithm service to redirect standard output once per creation.
        val algorithmService = ServiceLocator.get(IAlgorithmService::class.java)
        algorithmService.redirectStd()

        val monitor = ActivityMonitor.getInstance()
        // Registration makes this activity receive onForeground and onBackground; onDestroy
        // removes it again.
        monitor.addListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.capture_menu_capture, menu)
        val cameraInfo = menu?.findItem(R.id.menu_item_camera_info)
        // The camera info item is shown only in local test builds.
        cameraInfo?.isVisible = AppInfoLocator.getAppInfo().isLocalTest
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        val monitor = ActivityMonitor.getInstance()
        monitor.removeListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_project_status -> {
                // Sends the current intent extras, which include any name set by updateSpaceName;
                // they can be null.
                captureViewModel.sendEvent(
                    CaptureContract.CaptureEvent.ShowProjectStatus(intent?.extras)
                )
                true
            }
            R.id.menu_item_camera_info -> {
                showCameraInfoSheet()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so the guide opens again each time the camera is connected
        // while auto-connect is off.
        if (panoramaCameraViewModel.isCameraConnected()
            && CaptureSettings.isAutoConnect().not()) {
            showNewUserGuides(listOf(1))
        }
    }

    /** Set while a firmware check runs; its result is dropped then (CaptureEffectObserver). */
    @Volatile
    private var isFirmwareChecking = false

    /**
     * The accessors the Java helpers of this page (collectors, alert actions) call on the
     * activity; each hands on to the activity's own member.
     */
    companion object {
        @JvmStatic fun getViewModel(a: CaptureActivity) = a.captureViewModel
        @JvmStatic fun getCapturePresenter(a: CaptureActivity) = a.captureViewModel
        @JvmStatic fun getPanoramaViewModel(a: CaptureActivity) = a.panoramaCameraViewModel
        @JvmStatic fun getFloorAlignmentPresenter(a: CaptureActivity) = a.floorAlignmentViewModel
        @JvmStatic fun getRestoreViewModel(a: CaptureActivity) = a.restoreViewModel
        @JvmStatic fun getCreateTime(a: CaptureActivity) = a.spaceCreateTime
        @JvmStatic fun getProjectName(a: CaptureActivity) = a.spaceName
        @JvmStatic fun getVrId(a: CaptureActivity) = a.vrId
        @JvmStatic fun getSpaceId(a: CaptureActivity) = a.spaceId
        @JvmStatic fun showProjectStatusPopupWindow(
            a: CaptureActivity, e: CaptureContract.CaptureEffect.ShowProjectStatusPopupWindow
        ) = a.showProjectStatusPopup(e)
        @JvmStatic fun showProblemFeedback(a: CaptureActivity) = a.openFeedback()
        @JvmStatic fun showErrorPopupWindow(
            a: CaptureActivity, e: CaptureContract.CaptureEffect.ShowErrorPopupWindow
        ) = a.showErrorPopup(e)
        @JvmStatic fun hideAllErrorPopupWindows(a: CaptureActivity) = a.dismissErrorPopup()
        @JvmStatic fun hideErrorPopupWindow(a: CaptureActivity, tag: String?) = a.dismissDialogIfSame(tag)
        @JvmStatic fun showUploadSuccessToast(a: CaptureActivity) = a.showUploadSuccess()
        @JvmStatic fun showUploadFailureToast(a: CaptureActivity) = a.showUploadFailed()
        @JvmStatic fun showUploadingState(a: CaptureActivity) = a.showUploading()
        @JvmStatic fun hideUploadingState(a: CaptureActivity) = a.hideUploading()
        @JvmStatic fun isCameraFirmwareChecking(a: CaptureActivity) = a.isFirmwareChecking
        /**
         * Inverts its argument: done = true clears isFirmwareChecking and false sets it.
         */
        @JvmStatic fun setFirmwareCheckDone(a: CaptureActivity, done: Boolean) {
            a.isFirmwareChecking = !done
        }
        @JvmStatic fun showFirmwareUpdateDialog(a: CaptureActivity, brand: CameraBrand) = a.showFirmwareOutdated(brand)
        @JvmStatic fun showFirmwareCheckFailure(a: CaptureActivity) = a.showCameraStatusAlert()
        @JvmStatic fun showCameraModelInvalid(a: CaptureActivity) = a.showCameraInfo()
        @JvmStatic fun showNoNetworkOnUpload(a: CaptureActivity) =
            AlertDialog.create(a) { NetworkRequiredAlert(a).invoke(it) }.show()
        @JvmStatic fun reportClickOptionsForUpload(a: CaptureActivity) = a.reportUpload()
        @JvmStatic fun onPointCloudAction(a: CaptureActivity, name: String) = a.reportCameraEvent(name)
        @JvmStatic fun showNewUserGuides(a: CaptureActivity, types: List<Int>) = a.showNewUserGuides(types)
        @JvmStatic fun onPointCloudRemoved(a: CaptureActivity) = a.resetAlgorithmIfNoPoints()
        @JvmStatic fun onPointCloudViewClicked(a: CaptureActivity) = a.pointCloudPanelViewModel
            .sendEvent(PointCloudPanelContract.PointCloudPanelEvent.Close.INSTANCE)
        /**
         * Opens the device manage page; a connected device comes back through launcher.
         */
        @JvmStatic fun updateCameraConnection(a: CaptureActivity, autoConnect: Boolean, ssid: String?, battery: Float) =
            a.openCameraDeviceManage(autoConnect, ssid, battery)
        @JvmStatic fun continueWithFirmware(a: CaptureActivity, brand: CameraBrand) = a.showFirmwareBanner(brand)
        @JvmStatic fun upgradeFirmware(a: CaptureActivity, brand: CameraBrand) = a.openWeb(brand)
        /**
         * Updates the field, the intent extra and the toolbar title together.
         */
        @JvmStatic fun renameProject(a: CaptureActivity, name: String) = a.updateSpaceName(name)
    }
}
