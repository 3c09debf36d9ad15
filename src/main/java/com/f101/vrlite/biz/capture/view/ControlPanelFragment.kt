/*
 * Shows the capture control panel. It mirrors the panorama camera's connection state, battery
 * level and model in the status icons and the capture button, and turns taps into events for
 * ControlPanelViewModel. Three collectors on PanoramaCameraViewModel's state flow drive
 * changeCameraState, updateBattery and updateDeviceIcon while the fragment is started. Connecting
 * is a chain: a location permission request, then a location provider check, then the connect
 * event, with each popup sent as an effect to CaptureViewModel. A picked image's URI is resolved
 * to a file path and sent on as a Debug event.
 */
package com.f101.vrlite.biz.capture.view

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.f101.vrlite.base.components.ViewUtils
import com.f101.vrlite.base.components.eventtrace.ClickOptionsEvent
import com.f101.vrlite.base.components.fragment.BaseFragment
import com.f101.vrlite.base.uicomponents.button.setDebouncedClickListener
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.contract.CaptureConnectState
import com.f101.vrlite.biz.capture.contract.CaptureContract
import com.f101.vrlite.biz.capture.contract.ControlPanelContract
import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.ControlPanelViewModel
import com.f101.vrlite.biz.capture.viewmodel.PanoramaCameraViewModel
import com.f101.vrlite.biz.capture.viewmodel.RestoreViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.bravador.components.CameraBrand
import com.bravador.components.base.api.PanoramaCamera
import com.permissionx.guolindev.PermissionX
import kotlinx.android.synthetic.main.capture_fragment_control_panel.*
import kotlinx.coroutines.flow.collect
import java.io.File

/**
 * Implements View.OnClickListener so that the three status icons share one handler, onClick.
 */
class ControlPanelFragment : BaseFragment(), View.OnClickListener {

  private val pointCloudViewModel: PointCloudViewModel by activityViewModels()
  private val algorithmWorkflowViewModel: AlgorithmWorkflowViewModel by activityViewModels()
  private val verticalViewViewModel: VerticalViewViewModel by activityViewModels()

  private val captureViewModel: CaptureViewModel by activityViewModels()

  internal val panoramaCameraViewModel: PanoramaCameraViewModel by activityViewModels()

  /**
   * Scoped to this fragment, unlike the other view models, which are shared with everything else
   * in the same activity.
   */
  val controlPanelViewModel: ControlPanelViewModel by viewModels()

  val restoreViewModel: RestoreViewModel by activityViewModels()

  override fun getLayoutId(): Int {
    return R.layout.capture_fragment_control_panel
  }

  override fun initViews(view: View) {
    super.initViews(view)
    // Makes this fragment the click listener for the three status icons; onClick sends any of them
    // into the camera-connect flow.
    ViewUtils.setOnClickListeners(this, this, R.id.iv_wifi_status, R.id.iv_camera_icon, R.id.iv_battery)

    initViewModel()

  }


  private fun initViewModel() {
    // Each of the three collectors runs on every state emission, so connection UI, battery and
    // device icon are all re-applied even when only one field changed; collection pauses while the
    // fragment is stopped.
    lifecycleScope.launchWhenStarted {
      panoramaCameraViewModel.stateFlow.collect { changeCameraState(it.cameraStatus) }
    }
    lifecycleScope.launchWhenStarted {
      panoramaCameraViewModel.stateFlow.collect { updateBattery(it.progress) }
    }
    lifecycleScope.launchWhenStarted {
      panoramaCameraViewModel.stateFlow.collect { updateDeviceIcon(it.cameraType) }
    }

    // Gives the panel view model references to the five activity-scoped view models it works with.
    controlPanelViewModel.sendEvent(
      ControlPanelContract.ControlPanelEvent.BindViewModel(
        pointCloudViewModel,
        algorithmWorkflowViewModel,
        verticalViewViewModel,
        captureViewModel,
        panoramaCameraViewModel,
      )
    )
    // The panel's loading overlays and gallery picker (its actions) run through this fragment.
    registerBaseViewModel(controlPanelViewModel)
    // Point cloud panel visibility (shown while a point is selected on the top view) is only
    // updated while the fragment is resumed.
    lifecycleScope.launchWhenResumed { collectControlPanelEffects(this@ControlPanelFragment) }

    // Hints start collecting once the fragment is created, earlier than the camera collectors:
    // shown while there is no point and the restore is done, on a change of either.
    lifecycleScope.launchWhenCreated { collectControlPanelViewModel(this@ControlPanelFragment) }
    lifecycleScope.launchWhenCreated { collectControlPanelRestore(this@ControlPanelFragment) }
  }

  /**
   * Reads the current state once rather than collecting it: hint text shows only while there is no
   * point cloud.
   */
  private fun updateCaptureHintsVisible() {
    var hasPointCloud = controlPanelViewModel.state.hasPointCloud

    setCaptureHintVisible(!hasPointCloud)
  }

  /**
   * Hints show only while the camera is Connected or CameraIdle. Any other status hides the text
   * and returns before the circles are touched, so the circles keep their visibility; e.g.
   * Capturing with showHints true leaves the text GONE and the circles unchanged.
   */
  fun updateHints(showHints: Boolean) {
    val rs = when (panoramaCameraViewModel.state.cameraStatus) {
      CaptureConnectState.Connected, CaptureConnectState.CameraIdle -> true
      else -> false
    }
    if (!rs) {
      setCaptureHintVisible(false)
      return
    }
    setCaptureHintVisible(showHints)
    iv_capture_hint_circles.visibility = if (!showHints) View.GONE else View.VISIBLE
  }


  private fun setCaptureHintVisible(isVisible: Boolean) {
    // GONE rather than INVISIBLE, so the layout closes up the space the hint took.
    tv_capture_hint.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  /**
   * Connected look: blue button whose tap reports the start_shooting event and then sends
   * CaptureForClick.
   */
  private fun setConnectedStatusUI() {
    btn_capture.setBackgroundResource(R.drawable.capture_btn_bcg_rect_radius_4_solid_0050ff)
    btn_capture.text = "点击拍摄"
    // Each state switch binds a new click action to the same button, so its action follows the
    // latest state applied.
    btn_capture.setDebouncedClickListener {
      reportStartShooting()
      controlPanelViewModel.sendEvent(ControlPanelContract.ControlPanelEvent.CaptureForClick.INSTANCE)

    }
    iv_wifi_status.setImageResource(R.drawable.capture_icon_camera_wifi_connect)
  }

  /**
   * Builds the trace event; with no camera controller, model, firmware version and serial number
   * are each sent as "be_null".
   */
  private fun reportStartShooting() {
    val createTime =
      captureViewModel.state.spaceCreateTime.toString()

    val cameraController: PanoramaCamera? = panoramaCameraViewModel.cameraController

    val deviceType = cameraController?.model ?: "be_null"
    val deviceVersion = cameraController?.firmwareVersion ?: "be_null"
    val deviceId = cameraController?.serialNumber ?: "be_null"


    ClickOptionsEvent("start_shooting").attachActivity(requireActivity())
      .putTraceParam("create_time", createTime)
      .putTraceParam("device_version", deviceVersion)
      .putTraceParam("device_id", deviceId)
      .putTraceParam("device_type", deviceType)
      .report()
  }

  /**
   * Disconnected look: red button whose tap starts the connect flow, with disconnect,
   * invalid-battery and no-wifi icons.
   */
  private fun setDisconnectStatusUI() {
    btn_capture.setBackgroundResource(R.drawable.capture_btn_bcg_rect_radius_4_solid_d81c1c)
    btn_capture.text = "前往连接相机"
    btn_capture.setDebouncedClickListener {
      checkConnectCameraPermissionsForConnectClick()
    }
    iv_camera_icon.setImageResource(R.drawable.capture_camera_disconnect_status)
    iv_battery.setImageResource(R.drawable.capture_battery_invalid)
    iv_wifi_status.setImageResource(R.drawable.capture_icon_camera_wifi_disconnect)
  }

  /**
   * Asks for coarse and fine location together. If either is denied, CaptureViewModel gets the
   * permission popup effect; otherwise the popup is hidden and the provider check runs. Both
   * effects carry the same tag string.
   */
  private fun checkConnectCameraPermissionsForConnectClick() {
    var permissions = PermissionX.init(this)
      .permissions(
        *arrayOf(
          android.Manifest.permission.ACCESS_COARSE_LOCATION,
          android.Manifest.permission.ACCESS_FINE_LOCATION
        )
      )

    permissions.request { allGranted, grantedList, deniedList ->
      if (!allGranted) {
        captureViewModel.sendEffect(LocationPermissionPopupProvider("checkLocationEnable"))
      } else {
        captureViewModel.sendEffect(HideErrorPopupProvider("checkLocationEnable"))
        checkLocationEnable()
      }
    }

  }

  /**
   * Connecting needs at least one of the GPS or network providers on; only when both are off is
   * the settings popup sent. Example: GPS off and network on sends ConnectCameraForClick and
   * dismisses the popup.
   */
  private fun checkLocationEnable() {
    val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val networkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    if (!gpsEnable && !networkEnable) {
      captureViewModel.sendEffect(LocationSettingsPopupProvider("LocationEnable"))
    } else {
      controlPanelViewModel.sendEvent(ControlPanelContract.ControlPanelEvent.ConnectCameraForClick.INSTANCE)
      captureViewModel.sendEffect(DismissErrorPopupProvider("LocationEnable"))
    }
  }


  private fun showCaptureHintCircles() {
    iv_capture_hint_circles.visibility = View.VISIBLE

  }

  /**
   * Disconnect and ConnectFailed hide the hint text. Connecting leaves the hint text as it is and
   * adds the loading overlay. Capturing only shows loading. Any other status, such as CameraIdle,
   * leaves the UI untouched.
   */
  fun changeCameraState(connectStatus: CaptureConnectState) {
    when (connectStatus) {
      CaptureConnectState.Disconnect, CaptureConnectState.ConnectFailed -> {
        setCaptureHintVisible(false)
        setDisconnectStatusUI()
        showCaptureHintCircles()
      }
      CaptureConnectState.Connecting -> {
        setDisconnectStatusUI()
        showCaptureHintCircles()
        showLoading("相机连接中...")
      }

      CaptureConnectState.Connected -> {

        // Hint visibility comes from the point cloud state before the button is switched to its
        // connected look.
        updateCaptureHintsVisible()
        setConnectedStatusUI()
      }
      CaptureConnectState.Capturing -> {
        showLoading("拍摄中...")
      }
      else -> {
      }
    }
  }

  override fun onClick(v: View?) {
    // Passes the view to the click tracker before dispatching.
    ClickAgent.onClick(v)
    when (v?.id) {
      // Icon taps run the same permission chain as the disconnected button.
      R.id.iv_wifi_status, R.id.iv_camera_icon, R.id.iv_battery -> checkConnectCameraPermissionsForConnectClick()
    }
  }

  fun updateBattery(batteryPercent: Float) {
    // A negative percent shows the full-battery icon, e.g. -1 gives the 100 percent image; other
    // values go to BatteryPercentResolver.
    if (batteryPercent < 0) {
      iv_battery.setImageResource(R.drawable.capture_battery_percent_100)
      return
    }
    iv_battery.setImageResource(BatteryPercentResolver.resolveBatteryIcon(batteryPercent))
  }

  fun updateDeviceIcon(deviceBrand: CameraBrand?) {
    // Two pairs of brands each share one small icon; null or any other brand gets the generic
    // connected icon.
    val drawable = when (deviceBrand) {
      CameraBrand.XiXun, CameraBrand.XHW -> R.drawable.capture_img_device_xhw_small
      CameraBrand.Ricoh, CameraBrand.Insta360 -> R.drawable.capture_img_device_ricoh_small
      else -> R.drawable.capture_device_connected
    }
    iv_camera_icon.setImageResource(drawable)
  }

  // Resolves a file path for an image picked from a document provider or a content URI.
  private fun handleImage(mUri: Uri?): String {
    var mUri = mUri
    var imagePath = ""

    // Document URIs are resolved by their provider authority.
    if (DocumentsContract.isDocumentUri(requireActivity(), mUri)) {
      val docId = DocumentsContract.getDocumentId(mUri)


      when (mUri?.authority) {
        "com.android.providers.media.documents" -> {
          // A media document id has the form type:id, and the part after the colon is the row _ID;
          // e.g. "image:42" queries external images with the selection "_id=42".
          val id = docId.split(":")[1]
          val selection = MediaStore.Images.Media._ID + "=" + id
          return getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
        }
        "com.android.providers.downloads.documents" -> {
          // The URI is rewritten and the switch falls through to the query below. A docId that
          // is not wholly numeric returns an empty path.
          mUri = ContentUris.withAppendedId(
            Uri.parse("content://downloads/public_downloads"),
            docId.toLongOrNull() ?: return imagePath
          )
        }
        "com.android.externalstorage.documents" -> {
          // The part after the colon is appended to the external storage root; e.g.
          // "primary:DCIM/a.jpg" becomes that root plus "/DCIM/a.jpg".
          val id = docId.split(":")[1]
          return Environment.getExternalStorageDirectory().path + File.separator + id
        }
        else -> return imagePath
      }
    } else if (!"content".equals(mUri?.scheme, ignoreCase = true)) {
      // Also reached for a null URI, since a null scheme does not match "content", so the result
      // is an empty path.
      return imagePath
    }

    // Reached by plain content URIs and by rewritten download URIs, both queried with no
    // selection.
    imagePath = getImagePath(mUri, null)
    return imagePath

  }

  /**
   * Reads the DATA column of the first row. Returns an empty string when the cursor is null, has
   * no rows or lacks the column. Callers reach it only with a non-null URI.
   */
  private fun getImagePath(uri: Uri?, selection: String?): String {
    var path = ""
    val cursor: Cursor? = requireContext().contentResolver.query(uri!!, null, selection, null, null)
    if (cursor != null) {
      try {
        if (cursor.moveToFirst()) {
          val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
          if (index >= 0) path = cursor.getString(index)
        }
      } finally {
        // Closing in finally releases the cursor even if reading the row throws.
        cursor.close()
      }
    }
    return path
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 0 with RESULT_OK is handled. A null intent is ignored, and the resolved
    // path may be empty when it is sent as a Debug event.
    if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
      data ?: return
      val path = handleImage(data.data)
      controlPanelViewModel.sendEvent(ControlPanelContract.ControlPanelEvent.Debug(path))
    }
  }

  /**
   * INVISIBLE rather than GONE, so the point cloud container keeps its space in the layout while
   * hidden.
   */
  fun hidePointCloudPanel() {
    val fragmentContainerView = view!!.findViewById<FragmentContainerView>(R.id.fragmentContainerView_point_cloud)
    fragmentContainerView.visibility = View.INVISIBLE
  }

  fun showPointCloudPanel() {
    val fragmentContainerView = view!!.findViewById<FragmentContainerView>(R.id.fragmentContainerView_point_cloud)
    fragmentContainerView.visibility = View.VISIBLE
  }


}
