/*
 * Runs the camera device management screen, which lists saved cameras, finds scanned camera Wi-Fi
 * networks that are not yet saved, and connects to one of them. A connect goes from connectDevice
 * through WifiConnector to handleConnectSuccess or handleConnectFailure; a success saves the
 * device, returns it as the activity result and finishes. The guide, device info and scanned list
 * panels are dialog fragments created once and reused, and the pending flags let closing the guide
 * reopen the panel that led to it. While a device is connected, a handler message refreshes its
 * battery every two seconds until the network is lost or the activity is destroyed.
 */
package com.f101.vrlite.biz.capture.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.f101.vrlite.base.components.AsyncHelper
import com.f101.vrlite.base.components.activity.BaseActivity
import com.f101.vrlite.base.uicomponents.dialog.AlertDialog
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.adapter.DeviceListAdapter
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean
import com.f101.vrlite.biz.capture.device.SavedDeviceManager
import com.f101.vrlite.biz.capture.CaptureUtilsKt.openWifiSettings
import com.f101.vrlite.biz.capture.ui.devicemanage.CameraDeviceInfoFragment
import com.f101.vrlite.biz.capture.ui.devicemanage.DeviceAddingGuideFragment
import com.f101.vrlite.biz.capture.ui.devicemanage.DeviceInfoItemView
import com.f101.vrlite.biz.capture.ui.devicemanage.ScannedCameraDeviceListFragment
import com.bravador.components.CameraBrand
import com.bravador.components.PanoramaSdk
import com.bravador.components.base.api.PanoramaCamera
import com.bravador.components.base.network.NetworkUtils
import com.bravador.components.wifi.ScanWifiBean
import com.bravador.components.wifi.WifiConnector
import com.bravador.components.wifi.WifiUtil
import com.permissionx.guolindev.PermissionX
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class CameraDeviceManageActivity : BaseActivity() {

    companion object {
        /**
         * Result extra key under which the connected bean is returned with RESULT_OK.
         */
        private const val EXTRA_KEY_CONNECTED_DEVICE = "connected_device"

        /**
         * The message what code for battery refresh; the string below is the message obj, and it
         * is the token that stopBatteryMonitor removes by.
         */
        private const val REQUEST_CODE_BATTERY_STATE_CHANGED = 101
        private const val UPDATE_BATTERY_MESSAGE_CONTENT = "BatteryMonitor"

        /* 常量（bundle）*/
        private const val EXTRA_KEY_IS_AUTO_CONNECT = "is_auto_connect"
        /**
         * Read by restoreConnectedDevice; a non-empty SSID marks an already connected device, so
         * no new connect is started.
         */
        private const val EXTRA_KEY_CONNECTED_DEVICE_SSID = "connected_device_ssid"
        private const val EXTRA_KEY_CONNECTED_DEVICE_BATTERY = "connected_device_battery"

        private const val TAG = "CameraDeviceManage"

        // Entry points for the handler, network and connect callbacks (they call no private member directly).
        @JvmStatic fun onHandlerMessage(activity: CameraDeviceManageActivity) = activity.updateBattery()
        @JvmStatic fun onNetworkLost(activity: CameraDeviceManageActivity) = activity.resetConnectState()
        internal fun connect(activity: CameraDeviceManageActivity, bean: CameraDeviceBean) = activity.connectDevice(bean)
        internal fun dismissPanels(activity: CameraDeviceManageActivity) {
            activity.dismissDeviceInfo()
            activity.dismissScannedList()
        }
        internal fun clearClickedDevice(activity: CameraDeviceManageActivity) { activity.clickedDeviceBean = null }
        internal fun onConnectSuccess(activity: CameraDeviceManageActivity, type: CameraBrand, bean: CameraDeviceBean) =
            activity.handleConnectSuccess(type, bean)
        internal fun onConnectFailure(activity: CameraDeviceManageActivity, type: CameraBrand, bean: CameraDeviceBean, code: Int, msg: String?) =
            activity.handleConnectFailure(type, bean, code, msg)
        internal fun getConnectedDevice(activity: CameraDeviceManageActivity) = activity.connectingBean
        internal suspend fun readBatteryPercent(activity: CameraDeviceManageActivity, camera: PanoramaCamera) = with(activity) { camera.awaitBattery() }
    }

    internal lateinit var deviceListAdapter: DeviceListAdapter

    /**
     * Set when the guide was opened from the scanned list, so closing the guide rescans and shows
     * the list again.
     */
    private var isPendingScan = false
    /**
     * Set when the guide was opened from the device info panel, so closing the guide reopens that
     * panel for clickedDeviceBean.
     */
    private var isPendingGuide = false

    @Volatile
    private var connectingBean : CameraDeviceBean? = null

    /**
     * The last saved device tapped in the list, kept so the info panel can be shown again after
     * the guide closes.
     */
    @Volatile
    private var clickedDeviceBean : CameraDeviceBean? = null

    /**
     * Cache for findCachedView; only ids that resolved to a view are stored.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Created on first use, which is the first battery schedule or stop.
     */
    private val messageHandler: Handler by lazy(CameraMessageHandlerProvider(this))

    /**
     * Each panel fragment is built once on first use and then reused; the show methods check
     * isVisible so a visible panel is never shown twice.
     */
    private val guideFragmentToken: DeviceAddingGuideFragment by lazy(GuideFragmentProvider(this))
    private val deviceInfoFragmentToken: CameraDeviceInfoFragment by lazy(DeviceInfoFragmentProvider(this))

    private val scannedListFragmentToken: ScannedCameraDeviceListFragment by lazy(ScannedDeviceListProvider(this))

    /* Cleared after the first onResume */
    private var isFirstLoadWithoutDevice: Boolean = true

    /**
     * Registered in setupUi and unregistered in onDestroy.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = NetworkLossCallback(this)

    /**
     * On denial only a toast is shown; on grant, process still runs only if a location provider is
     * on.
     */
    private fun checkLocationPermission(permissionGranted: Boolean, process: () -> Unit) {
        if (!permissionGranted) {
            showToast("请打开定位权限")
        } else {
            checkGpsEnabled {
                process()
            }
        }
    }

    private fun requestLocationPermission(action: () -> Unit) {
        // allGranted is true only when both coarse and fine location are granted.
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .request { allGranted, _, _ ->
                checkLocationPermission(allGranted, action)
            }
    }

    /**
     * Skipped while the loading dialog shows, so a connect in progress is not disturbed. On the
     * first resume with no saved devices it starts a scan at once; otherwise it refreshes the scan
     * only if the guide or scanned list is already on screen.
     */
    private fun refreshPanel() {
        if (getLoadingHelper().isShowing) {
            return
        }
        if (isFirstLoadWithoutDevice && SavedDeviceManager.isDeviceListEmpty()) {
            startScanWithPermission()
            return
        }

        if (guideFragmentToken.isVisible || scannedListFragmentToken.isVisible) {
            val list = findUnsavedScannedDevices()
            ALog.d(TAG, "deviceWifiList ${list.size}")
            // An empty result swaps the scanned list for the guide; a non-empty one swaps the
            // guide for the list, updating it in place when it is already visible.
            if (list.isEmpty()) {
                dismissScannedList()
                showGuide()
            } else {
                dismissGuide()
                if (scannedListFragmentToken.isVisible) {
                    updateDeviceList(list)
                } else {
                    showScannedList(list)
                }
            }
        }
    }

    /**
     * The dismiss methods post to the UI thread because they are also called from connect and
     * network callbacks.
     */
    private fun dismissGuide() {
        runOnUiThread {
            if (guideFragmentToken.isVisible) {
                guideFragmentToken.dismissAllowingStateLoss()
            }
        }
    }

    private fun dismissDeviceInfo() {
        runOnUiThread {
            if (deviceInfoFragmentToken.isVisible) {
                deviceInfoFragmentToken.dismissAllowingStateLoss()
            }
        }
    }

    private fun dismissScannedList() {
        runOnUiThread {
            if (scannedListFragmentToken.isVisible) {
                scannedListFragmentToken.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Passes skipGuide = true, so an automatic scan that finds nothing shows no panel.
     */
    private fun startScanWithPermission() {
         requestLocationPermission{
            refreshDeviceList(true)
        }
    }


    /**
     * Each call posts the next message two seconds later, so once started, refreshes repeat until
     * stopBatteryMonitor removes pending messages. Rescheduling sits outside the coroutine, so it
     * goes on even when connectingBean is null and the read is skipped.
     */
    private fun updateBattery() {
        ALog.d("CameraDeviceManage", "updateBattery")
        AsyncHelper.launch(lifecycleScope, Dispatchers.IO) {
            val bean = connectingBean ?: return@launch
            val camera = PanoramaSdk.instance.getCamera(bean.cameraType)
            val battery = camera.awaitBattery()
            // The adapter is changed only on the main thread (the read above runs on IO).
            withContext(Dispatchers.Main) { deviceListAdapter.selectDevice(bean.ssid, battery) }
        }
        scheduleBatteryUpdate2nd2s(true)
    }

    /**
     * Handler.removeCallbacksAndMessages(token) removes only messages whose obj is this token
     * string.
     */
    private fun stopBatteryMonitor() {
        messageHandler.removeCallbacksAndMessages(UPDATE_BATTERY_MESSAGE_CONTENT)
    }

    /**
     * An empty Intent with RESULT_CANCELED replaces any result set earlier.
     */
    private fun setCancelledResult() {
        val result = Intent()
        setResult(Activity.RESULT_CANCELED, result)
    }

    private fun registerNetworkCallback() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        // Requests both Wi-Fi and Wi-Fi Aware transports, so a loss on either reaches
        // networkCallback.
        val request = builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE).build()
        cm.registerNetworkCallback(request, networkCallback)
    }

    private fun unregisterNetworkCallback() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.unregisterNetworkCallback(networkCallback)
    }

    /**
     * The field and handler messages are cleared on the calling thread; adapter and panel changes
     * go to the UI thread and are skipped once the activity is finishing or destroyed.
     */
    private fun resetConnectState() {
        /* Just Reset States here but not disconnect wifi ! */
        connectingBean = null
        stopBatteryMonitor()
        setCancelledResult()
        runOnUiThread {
            if (!isDestroyed && !isFinishing) {
                deviceListAdapter.clearSelection()
                if (deviceInfoFragmentToken.isVisible) {
                    deviceInfoFragmentToken.setDisconnectState()
                }
            }
        }
    }

    /* Suspends until the camera reports its battery level through the callback */
    private suspend fun PanoramaCamera.awaitBattery(): Float = suspendCancellableCoroutine { continuation ->
        requestBatteryLevel(FloatResultCallback(continuation))
    }

    /**
     * Listeners are set again on each call because the fragment is reused across devices.
     */
    private fun showDeviceInfo(deviceBean: CameraDeviceBean) {
        deviceInfoFragmentToken.setConnectClickListener(DeviceSelectedHandler(this))
        // Going to the guide from here sets isPendingGuide so the info panel returns when the
        // guide closes.
        deviceInfoFragmentToken.setConnectGuideClickListener {
            isPendingGuide = true
            dismissDeviceInfo()
            showGuide()
        }
        deviceInfoFragmentToken.setOnCloseListener(ClearDeviceSelectionAction(this))
        deviceInfoFragmentToken.setInfo(deviceBean.copy())
        if (!deviceInfoFragmentToken.isVisible) {
            deviceInfoFragmentToken.show(supportFragmentManager, "DeviceInfoPanel")
        }
    }

    /**
     * The device is saved and the OK result is set before finish, so the caller receives the bean.
     */
    private fun handleConnectSuccess(cameraType: CameraBrand, bean: CameraDeviceBean) {
        ALog.i("CameraDeviceManage", "onConnectSuccess $cameraType, bean:$bean")
        if (isDestroyed || isFinishing) return
        SavedDeviceManager.saveDevice(bean)
        hideLoading()
        showToast("连接成功")
        setConnectSuccessResult(bean)
        finish()
    }

    /**
     * If the phone is already on the camera's SSID, the failure lies after the Wi-Fi join and an
     * alert is shown; otherwise the Wi-Fi settings page opens so the user can join by hand.
     */
    private fun handleConnectFailure(cameraType: CameraBrand, bean: CameraDeviceBean, errCode: Int, errMsg: String?) {
        ALog.i("CameraDeviceManage", "onConnectFail cameraType:$cameraType, errCode:$errCode, errMsg:$errMsg, bean:$bean")
        if (isDestroyed || isFinishing) return
        dismissScannedList()
        hideLoading()
        showToast("连接失败")
        val wifiSsid = NetworkUtils.getWifiSsid()
        if (wifiSsid == bean.ssid) {
            showConnectFailedAlert(bean)
        } else {
            openWifiSettings(this)
        }
    }


    /**
     * Listeners and the list are set before show so the fragment has them when it appears.
     */
    private fun showScannedList(list: List<ScanWifiBean>) {
        scannedListFragmentToken.connectClickListener = DeviceConfirmHandler(this)
        scannedListFragmentToken.connectGuideClickListener = View.OnClickListener {
            isPendingScan = true
            dismissScannedList()
            showGuide()
        }
        val deviceList = toCameraDeviceBeans(list)
        scannedListFragmentToken.updateList(deviceList)

        if (!scannedListFragmentToken.isVisible) {
            scannedListFragmentToken.show(supportFragmentManager, "ScanedDeviceList")
        }
    }

    /**
     * skipGuide is true for the automatic scan and false for the add-device menu, which shows the
     * guide when no new camera is found.
     */
    private fun refreshDeviceList(skipGuide: Boolean) {
        val list = findUnsavedScannedDevices()
        if (list.isEmpty()) {
            if (!skipGuide) {
                showGuide()
            }
            return
        }
        showScannedList(list)
    }

    /**
     * connectingBean is set before the connect starts so getConnectedDevice and the battery loop
     * see it; the init callback is started before WifiConnector.connect so it is running when the
     * connector reports back.
     */
    private fun connectDevice(bean: CameraDeviceBean) {
        showLoading("连接中...")
        ALog.i("CameraDeviceManage", "tryConnectDevice bean:$bean")
        connectingBean = bean
        val camera = PanoramaSdk.instance.getCamera(bean.cameraType)
        val initCallback = CameraInitCallback(camera, bean, this)
        initCallback.start()
        WifiConnector.instance.connect(bean.ssid, bean.pwd, bean.cameraType, initCallback)
    }

    /**
     * Either the GPS or the network provider is enough; with both off, action is dropped after a
     * toast.
     */
    private fun checkGpsEnabled(action: () -> Unit) {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (gpsEnabled || networkEnabled) {
            action.invoke()
        } else {
            showToast("请在系统设置中开启定位功能")
        }
    }

    /**
     * Only replaces the list data; the listeners set by showScannedList stay.
     */
    private fun updateDeviceList(list: List<ScanWifiBean>) {
        val deviceList = toCameraDeviceBeans(list)
        scannedListFragmentToken.updateList(deviceList)
    }

    private fun scheduleBatteryUpdate2nd2s(delayed: Boolean) {
        val message = messageHandler.obtainMessage(REQUEST_CODE_BATTERY_STATE_CHANGED, UPDATE_BATTERY_MESSAGE_CONTENT)
        if (delayed) {
            // The delay is 2 * 1000 = 2,000 ms, so the next battery refresh comes two seconds
            // later.
            messageHandler.sendMessageDelayed(message, 2 * 1000L)
        } else {
            messageHandler.sendMessage(message)
        }
    }

    /**
     * Marks the bean whose SSID matches the phone's current Wi-Fi as selected; with no match, the
     * first bean is selected instead. Example: scanned A, B with current Wi-Fi B selects B; with
     * current Wi-Fi C nothing matches, so A is selected. An empty input gives an empty list with
     * nothing selected.
     */
    private fun toCameraDeviceBeans(list: List<ScanWifiBean>): MutableList<CameraDeviceBean> {
        val ssid = NetworkUtils.getWifiSsid()
        var hasSetTrue = false
        return list.map {
            val deviceSsid = it.ssid
            val isSelected = ssid == deviceSsid
            if (!hasSetTrue && isSelected) {
                hasSetTrue = true
            }
            CameraDeviceBean.create(
                it.cameraType,
                deviceSsid,
                it.guessPwd,
                it.cameraModel,
                isSelected
            )
        }
            .toMutableList()
            .apply {
                if (!hasSetTrue) {
                    this.firstOrNull()?.isSelected = true
                }
            }
    }

    private fun showConnectFailedAlert(bean: CameraDeviceBean) {
        runOnUiThread {
            AlertDialog.create(this, ConnectFailedAlert(this, bean)).show()
        }
    }

    /**
     * The bean goes into the Intent as a Parcelable under EXTRA_KEY_CONNECTED_DEVICE.
     */
    private fun setConnectSuccessResult(bean: CameraDeviceBean) {
        ALog.i("CameraDeviceManage", "setResultOnConnectSuccess bean:$bean")
        val result = Intent()
        result.putExtra(EXTRA_KEY_CONNECTED_DEVICE, bean as Parcelable)
        setResult(Activity.RESULT_OK, result)
    }

    /**
     * Keeps scanned networks whose SSID matches no saved device. Example: scanned A, B, C with
     * saved B gives A, C.
     */
    private fun findUnsavedScannedDevices(): List<ScanWifiBean> {
        val scanList = WifiUtil.listDevices()
        val savedList = SavedDeviceManager.getDeviceList()
        return scanList.filter { scanBean ->
            savedList.none { it.ssid == scanBean.ssid }
        }
    }

    private fun openAddDeviceGuide() {
        requestLocationPermission {
            refreshDeviceList(false)
        }
    }

    /**
     * The close listener routes back by the pending flags, then clears both so the next close does
     * nothing extra.
     */
    private fun showGuide() {
        guideFragmentToken.setCloseClickListener {
            dismissGuide()
            if (isPendingScan) {
                refreshDeviceList(true)
            }
            if (isPendingGuide) {
                val bean = clickedDeviceBean
                if (bean != null) {
                    showDeviceInfo(bean)
                }
            }
            isPendingScan = false
            isPendingGuide = false
        }
        if (!guideFragmentToken.isVisible) {
            guideFragmentToken.show(supportFragmentManager, "GuidePanel")
        }
    }

    /**
     * isAutoConnect defaults to true when the extra is absent. With a connected SSID passed in,
     * that row is marked with the passed battery (or -1.0 if missing) and the refresh loop starts;
     * without one, the most recently saved device, if any, is connected anew.
     */
    private fun restoreConnectedDevice() {
        val isAutoConnect = intent.getBooleanExtra(EXTRA_KEY_IS_AUTO_CONNECT, true)
        ALog.i(TAG, "onPageCreate isAutoConnect:$isAutoConnect")
        if (!isAutoConnect) return
        val deviceSsid = intent.getStringExtra(EXTRA_KEY_CONNECTED_DEVICE_SSID)
        ALog.i(TAG, "onPageCreate connectedSsid:$deviceSsid")
        if (!deviceSsid.isNullOrEmpty()) {
            val batteryValue = intent.getFloatExtra(EXTRA_KEY_CONNECTED_DEVICE_BATTERY, -1.0f)
            deviceListAdapter.selectDevice(deviceSsid, batteryValue)
            // Takes whatever the adapter now reports as selected, so the battery loop follows that
            // row.
            connectingBean = deviceListAdapter.getSelectedDevice()
            scheduleBatteryUpdate2nd2s(true)
        } else {
            SavedDeviceManager.getLatestDevice()?.let {
                connectDevice(it)
            }
        }
    }

    /**
     * The non-local return null leaves a missing id uncached, so it is looked up again on the next
     * call.
     */
    override fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

    /**
     * The add-device item starts the permission, scan and guide flow; super still handles the item
     * afterwards.
     */
    override fun handleOptionsItem(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_add_device) {
            openAddDeviceGuide()
        }
        return super.handleOptionsItem(item)
    }

    /**
     * Saves the tapped bean so the info panel can come back after a detour through the guide.
     */
    fun onDeviceItemClick(position: Int) {
        val bean = deviceListAdapter.getItem(position) as CameraDeviceBean
        clickedDeviceBean = bean
        showDeviceInfo(bean)
    }

    override fun getLayoutId(): Int {
        return R.layout.capture_activity_camera_device_manage
    }

    /**
     * Order matters: the adapter must exist before restoreConnectedDevice, which selects a row in
     * it. The saved list is copied into a new ArrayList for the adapter.
     */
    override fun setupUi() {
        super.setupUi()
        registerNetworkCallback()
        val deviceList = SavedDeviceManager.getDeviceList()
        deviceListAdapter = DeviceListAdapter(
            ArrayList(deviceList),
            DeviceInfoItemView.SelectedBcgType.BLUE,
            true
        ).apply {
            setOnItemClickListener(DeviceItemClickListener(this@CameraDeviceManageActivity))
        }
        val view = findCachedView(R.id.rv_devices) as RecyclerView
        view.setHasFixedSize(true)
        view.adapter = deviceListAdapter
        view.layoutManager = LinearLayoutManager(this@CameraDeviceManageActivity)
        restoreConnectedDevice()
    }


    override fun setupToolbar() {
        super.setupToolbar()
        toolbar?.setToolbarTitle("设备管理")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(
            R.menu.capture_menu_camera_device_manage,
            menu
        )
        // Returning true makes the inflated menu show.
        return true
    }

    /**
     * Stopping messages and unregistering the callback keep battery reads and network loss
     * handling from reaching a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopBatteryMonitor()
        unregisterNetworkCallback()
    }

    /**
     * refreshPanel runs before the flag is cleared, so only the first resume can start the
     * automatic scan.
     */
    override fun onResume() {
        super.onResume()
        refreshPanel()
        isFirstLoadWithoutDevice = false
    }

}
