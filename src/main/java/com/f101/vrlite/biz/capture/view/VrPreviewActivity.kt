/*
 * Shows a VR space preview as a web page in a bridged web view, with a toolbar title and a status
 * popup built from values passed in the intent. onBeforeSetup copies the intent extras into
 * fields. setupUi then loads previewUrl, registers the bridge methods and starts the view model
 * collectors, so it relies on those fields already being set. The popup closes on any touch down,
 * and back and resume are passed to the page as bridge events. The companion functions let helper
 * classes in this package read and change the private state, including the rename path that
 * refreshes the title.
 */
package com.f101.vrlite.biz.capture.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.f101.vrlite.base.components.activity.BaseActivity
import com.f101.vrlite.base.uicomponents.screenadapt.DimenUtils
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.contract.VrPreviewContract
import com.f101.vrlite.biz.capture.jsb.RecordingControl
import com.f101.vrlite.biz.capture.jsb.SpaceInfoCallback
import com.f101.vrlite.biz.capture.jsb.ViewCloseLoadingMethod
import com.f101.vrlite.biz.capture.jsb.VrProjectStatusChangeMethod
import com.f101.vrlite.biz.capture.jsb.VrRecaptureMethod
import com.f101.vrlite.biz.capture.jsb.VrSubmittedMethod
import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup
import com.f101.vrlite.biz.capture.viewmodel.BusinessViewModel
import com.f101.vrlite.biz.capture.viewmodel.VrPreviewViewModel
import com.f101.vrlite.biz.center.api.jsb.IJsbService
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.common.h5.view.VrLiteWebView
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.launch

class VrPreviewActivity : BaseActivity() {

    /**
     * Maps the effect onto the popup's content: isAlertStatus becomes highlighted and
     * statusErrorMessage becomes reason.
     */
    private fun showProjectStatusPopup(
        effect: VrPreviewContract.VrPreviewEffect.ShowProjectStatusPopupWindow
    ) = showProjectStatusPopup(
        FloatingMenuPopup.MenuContent(
            name = effect.name,
            vrID = effect.vrId,
            status = effect.status,
            highlighted = effect.isAlertStatus,
            reason = effect.statusErrorMessage,
            btns = effect.buttons
        )
    )

    private fun updateSpaceName(newName: String) {
        spaceName = newName
        // Keeps the space_name extra in step with the field, so a later read of the intent, as in
        // onBeforeSetup, gets the new name.
        intent.putExtra("space_name", newName)
        // The rename sheet has saved the name; the view model's state takes it asynchronously.
        // The title below is refreshed without waiting for it.
        lifecycleScope.launch {
            RefreshToolbarContinuation(this@VrPreviewActivity, newName).invokeSuspend()
        }
        // The safe call skips getToolbarTitle entirely when there is no toolbar, so its toolbar!!
        // is never reached from here.
        toolbar?.setToolbarTitle(getToolbarTitle())
    }

    private fun showProjectStatusPopup(content: FloatingMenuPopup.MenuContent) {
        // Without a toolbar to anchor to, the popup is not shown at all.
        val toolbar = toolbar ?: return
        popupWindow.bindContent(content)
        // The negative y offset lifts the popup 48dp above the toolbar's bottom edge, for example
        // 144px on a density 3 screen.
        popupWindow.showAsDropDown(toolbar, 0, -DimenUtils.dpToPx(this, 48f))
    }

    /**
     * These defaults hold until onBeforeSetup fills the fields from the intent.
     */
    private var previewUrl: String = ""

    private var spaceId: String = ""

    private var spaceName: String = ""

    private var spaceCreateTime: Long = 0

    private var vrId: Long = 0

    /**
     * Picks the title suffix; setProjectStatus only assigns it, so the title changes on the next
     * getToolbarTitle call.
     */
    private var projectStatus: SpaceWorkStatus = SpaceWorkStatus.IDLE

    private var showEditCaptureButton = true

    private var captureParams: Bundle = Bundle.EMPTY

    private val vrPreviewViewModel: VrPreviewViewModel by viewModels()

    private val businessViewModel: BusinessViewModel by viewModels()

    /**
     * Lazy, so the popup is built on first use, which can be the first touch down through
     * dispatchTouchEvent.
     */
    private val popupWindow by lazy { FloatingMenuPopup(this) }

    override fun getLayoutId(): Int = R.layout.capture_activity_vr_preview

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Caches only views that were found, so an id with no view is looked up again on every call.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun getPageType(): String = "vr_view"

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Dismisses before the touch is dispatched, so a tap closes the popup and still
            // reaches the view beneath.
            popupWindow.dismiss()
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Order matters: the web view gets its callback and URL, the bridge methods are registered,
     * and then the view model observers start.
     */
    override fun setupUi() {
        super.setupUi()
        initWebView()
        registerJsbBridges()
        initViewModelObservers()
    }

    /**
     * The callback is set before the URL loads, so events from the first load reach the adapter.
     */
    private fun initWebView() {
        (findCachedView(R.id.webView) as VrLiteWebView).setWebViewCallback(WebViewCallbackAdapter())
        (findCachedView(R.id.webView) as VrLiteWebView).loadUrlWithEnv(previewUrl)
    }

    /**
     * Built with this activity when it is constructed; public so other classes can reach the
     * handler and the listener.
     */
    val captureJsbHandler: RecordingControl = CaptureJsbHandler(this)
    val captureJsbListener: SpaceInfoCallback = PreviewSpaceInfoCallback(this)
    private val webBridgeHandler: VrSubmittedCallback = VrSubmittedCallback(this)

    private fun initViewModelObservers() {
        // The actions of both view models (dialogs, toasts, activity blocks) run in this activity.
        observeViewModel(vrPreviewViewModel)
        observeViewModel(businessViewModel)
        // Hands the values read from the intent in onBeforeSetup to the view model.
        vrPreviewViewModel.sendEvent(
            VrPreviewContract.VrPreviewEvent.InitSpace(
                spaceCreateTime,
                spaceName,
                vrId,
                projectStatus,
                spaceId,
            )
        )
        // Each collector gets its own coroutine because collecting suspends while the flow is
        // active; run one after the other, the second would wait on the first.
        lifecycleScope.launchWhenCreated {
            VrPreviewEffectCollector(this@VrPreviewActivity).invokeSuspend()
        }
        lifecycleScope.launchWhenCreated {
            AccountStateCollector(this@VrPreviewActivity).invokeSuspend()
        }
    }

    private fun registerJsbBridges() {
        // The bridge is registered on the web view first; each ?. call below silently skips its
        // registration when webBDXBridge is null.
        val jsbService = ServiceLocator.get(IJsbService::class.java)
        jsbService.registerBridge(findCachedView(R.id.webView) as VrLiteWebView)
        (findCachedView(R.id.webView) as VrLiteWebView).webBDXBridge
            ?.registerMethod(VrRecaptureMethod::class.java, VrRecaptureMethod())
        (findCachedView(R.id.webView) as VrLiteWebView).webBDXBridge
            ?.registerMethod(VrProjectStatusChangeMethod::class.java, VrProjectStatusChangeMethod())
        (findCachedView(R.id.webView) as VrLiteWebView).webBDXBridge
            ?.registerMethod(VrSubmittedMethod::class.java, VrSubmittedMethod())
        (findCachedView(R.id.webView) as VrLiteWebView).webBDXBridge
            ?.registerService(VrSubmittedMethod.VrSubmittedListener::class.java, webBridgeHandler)
        (findCachedView(R.id.webView) as VrLiteWebView).webBDXBridge
            ?.registerMethod(ViewCloseLoadingMethod::class.java, ViewCloseLoadingMethod())
    }

    override fun getToolbarTitle(): String {
        // Throws if the toolbar is missing; the 213dp value is the widest the title may be drawn.
        val textView = toolbar!!.titleTextView
        val textPaint = textView.paint
        val minTextWidth = DimenUtils.dpToPx(this, 213f)
        val statusSuffix = when (projectStatus) {
            SpaceWorkStatus.RESOLVED_SUCCESS,
            SpaceWorkStatus.PUBLISHED -> ""
            else -> "（预览）"
        }
        // Shorten the space name so that name, ellipsis and suffix fit the toolbar
        if (textPaint.measureText("$spaceName$statusSuffix") > minTextWidth) {
            // Adds characters until the prefix plus ellipsis and suffix overflows, then drops the
            // last one. For example, if "ABCD..." is the first too wide, the title is "ABC...". If
            // even one character overflows, only the ellipsis and suffix remain.
            val stringBuilder = StringBuilder()
            val ellipsis = "...$statusSuffix"
            for (c in spaceName.toCharArray()) {
                stringBuilder.append(c)
                val measureText = textPaint
                    .measureText(stringBuilder.toString() + ellipsis)
                if (measureText > minTextWidth) {
                    stringBuilder.deleteCharAt(stringBuilder.length - 1)
                    break
                }
            }
            return stringBuilder.toString() + ellipsis
        }
        return "$spaceName$statusSuffix"
    }

    override fun onBeforeSetup() {
        super.onBeforeSetup()
        previewUrl = intent.getStringExtra("preview_url") ?: ""
        spaceId = intent.getStringExtra("space_id") ?: ""
        spaceName = intent.getStringExtra("space_name") ?: ""
        // A vrlite:// link carries its values as strings (project_status as the status name); other
        // callers pass longs and a SpaceWorkStatus. If project_status is missing or unknown, IDLE is used.
        spaceCreateTime = (intent.extras?.get("space_create_time") as? String)?.toLongOrNull() ?: intent.getLongExtra("space_create_time", 0)
        vrId = (intent.extras?.get("vr_id") as? String)?.toLongOrNull() ?: intent.getLongExtra("vr_id", 0)
        // A string status must match an enum name exactly: "PUBLISHED" maps to PUBLISHED, while
        // "published" falls through to the serializable extra and then IDLE.
        projectStatus = (intent.extras?.get("project_status") as? String)?.let { s -> SpaceWorkStatus.values().firstOrNull { it.name == s } }
            ?: intent.getSerializableExtra("project_status") as? SpaceWorkStatus ?: SpaceWorkStatus.IDLE
        // Defaults to false here, unlike the field's initial true, so a missing extra hides the
        // button.
        showEditCaptureButton = intent.getBooleanExtra("show_edit_capture_button", false)
        // A missing bundle is replaced with a new empty Bundle rather than left as Bundle.EMPTY.
        captureParams = intent.getBundleExtra("capture_params") ?: Bundle()
    }

    // Back navigation is handed to the web page
    override fun onBackPressed() {
        (findCachedView(R.id.webView) as VrLiteWebView)
            .webBDXBridge?.dispatchEvent("view.quit", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.capture_menu_vr_preview, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    override fun onDestroy() {
        (findCachedView(R.id.webView) as VrLiteWebView).destroyWebView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_project_status -> {
                // Only the project status item is handled here; every selection still falls
                // through to super.
                vrPreviewViewModel.sendEvent(VrPreviewContract.VrPreviewEvent.ShowProjectStatus.INSTANCE)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        (findCachedView(R.id.webView) as VrLiteWebView).pause()
    }

    override fun onResume() {
        super.onResume()
        (findCachedView(R.id.webView) as VrLiteWebView).resume()
        (findCachedView(R.id.webView) as VrLiteWebView)
            .webBDXBridge?.dispatchEvent("view.onResume", null)
    }

    /**
     * Gives package helpers access to private state. setSpaceName goes through updateSpaceName,
     * which also updates the intent and the title, while setProjectStatus only assigns the field.
     */
    companion object {
        @JvmStatic fun getVrPreviewViewModelOf(activity: VrPreviewActivity) = activity.vrPreviewViewModel
        @JvmStatic fun getBusinessViewModelOf(activity: VrPreviewActivity) = activity.businessViewModel
        @JvmStatic fun handleShowProjectStatus(
            activity: VrPreviewActivity,
            effect: VrPreviewContract.VrPreviewEffect.ShowProjectStatusPopupWindow
        ) = activity.showProjectStatusPopup(effect)
        @JvmStatic fun getSpaceCreateTime(activity: VrPreviewActivity) = activity.spaceCreateTime
        @JvmStatic fun getSpaceId(activity: VrPreviewActivity) = activity.spaceId
        @JvmStatic fun getSpaceName(activity: VrPreviewActivity) = activity.spaceName
        @JvmStatic fun setSpaceName(activity: VrPreviewActivity, name: String) = activity.updateSpaceName(name)
        @JvmStatic fun setProjectStatus(activity: VrPreviewActivity, status: SpaceWorkStatus) {
            activity.projectStatus = status
        }
        @JvmStatic fun isShowEditCaptureButton(activity: VrPreviewActivity) = activity.showEditCaptureButton
        @JvmStatic fun getCaptureParams(activity: VrPreviewActivity) = activity.captureParams
        @JvmStatic fun getPreviewUrl(activity: VrPreviewActivity) = activity.previewUrl
    }
}
