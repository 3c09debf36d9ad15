/*
 * Connects to a Ricoh camera through an OSC client and holds the connected flag, the device info
 * and a Wi-Fi watcher that tears that state down. A connect first reads device info, then,
 * depending on the model, checks firmware and sets the client version; on success activateDevice
 * registers the monitor and stores the state. connect runs these steps on the primary background
 * executor and reports to a listener, while connectBlocking runs them on the calling thread and
 * returns a Boolean. Losing Wi-Fi, or invoking disconnectListener, runs innerDisconnect, which
 * unregisters the monitor, clears the state and resets the Resettable given to setStateListener.
 */
package com.bravador.components.device.ricoh

import android.os.Looper
import com.bravador.components.CameraBrand
import com.bravador.components.base.api.CameraStateListener
import com.bravador.components.base.api.Disposable
import com.bravador.components.base.api.Resettable
import com.bravador.components.base.exception.MainThreadException
import com.bravador.components.base.logging.PanoramaLog
import com.bravador.components.capture.OscClient
import com.bravador.components.executor.BackgroundExecutors
import com.bravador.components.result.DeviceInfo
import com.bravador.components.result.OSCReqResult
import java.util.Locale

object RicohConnectManager : Disposable, WifiDisconnectMonitor.Callback {

    /**
     * 连接成功时的设备信息
     */
    @Volatile
    private var deviceInfo: DeviceInfo? = null

    /**
     * Guards innerDisconnect so that teardown runs once per activation.
     */
    @Volatile
    private var connected = false

    /**
     * Reset on every disconnect and cleared by dispose.
     */
    @Volatile
    private var connectCallback: Resettable? = null

    /**
     * Built on first activation and pointed back at this object, so its onLost reaches
     * innerDisconnect.
     */
    private val monitor: Lazy<WifiDisconnectMonitor> = lazy {
        WifiDisconnectMonitor().apply { setCallback(RicohConnectManager) }
    }

    /**
     * A function value that other code can hold as a disconnect hook; it only runs
     * innerDisconnect.
     */
    val disconnectListener: () -> Unit = { innerDisconnect() }

    /**
     * Gets a session id, then sets the client version with it. A session failure whose message
     * contains unknownCommand is treated as success. Any other failure from either request is
     * returned unchanged.
     */
    private fun setClientVersion(client: OscClient): OSCReqResult<*> {
        val sessionResult = client.getSessionId()
        if (sessionResult.isSuccess) {
            val sessionId = sessionResult.data!!
            val setClientVersionResult = client.setClientVersion(sessionId)
            if (!setClientVersionResult.isSuccess) {
                return setClientVersionResult
            }
        } else {
            if (!isUnknownCommand(sessionResult)) {
                return sessionResult
            }
        }
        return OSCReqResult.success(Unit)
    }

    /**
     * Only the exact strings for THETA SC and THETA S get the version step, and THETA S must first
     * pass isFirmwareTooLow or fail with code 1001. Every other model passes without a request.
     */
    private fun checkFirmwareVersion(client: OscClient, deviceInfo: DeviceInfo) : OSCReqResult<*> {
        return when (deviceInfo.model) {
            "RICOH THETA SC" -> {
                setClientVersion(client)
            }
            "RICOH THETA S" -> {
                if (isFirmwareTooLow(deviceInfo)) {
                    OSCReqResult.failure<Unit>(
                        1001,
                        "FirmwareVersionTooLow",
                        "ConnectManager#setClientVersion2IfNeed()"
                    )
                } else {
                    setClientVersion(client)
                }
            }
            else -> {
                OSCReqResult.success(Unit)
            }
        }
    }

    private fun notifyError(callback: CameraStateListener, code: Int, msg: String?) {
        callback.onFailed(CameraBrand.Ricoh,code, msg)
    }

    /**
     * State is set before onConnected, so the listener already sees getDeviceInfo as non-null.
     */
    private fun notifyConnected(callback: CameraStateListener, deviceInfo: DeviceInfo) {
        activateDevice(deviceInfo)
        callback.onConnected(CameraBrand.Ricoh)
    }

    /**
     * Synchronized with innerDisconnect so a disconnect cannot see the monitor registered while
     * the flag and device info are only half set.
     */
    @Synchronized
    private fun activateDevice(deviceInfo: DeviceInfo) {
        monitor.value.register()
        setConnected(true)
        setDeviceInfo(deviceInfo)
    }

    @Synchronized
    private fun setConnected(value: Boolean) {
        connected = value
    }

    private fun isUnknownCommand(result: OSCReqResult<*>): Boolean {
        // A null errMsg counts as not unknownCommand.
        return result.errMsg?.contains("unknownCommand") ?: false
    }

    /**
     * Compares dot-separated parts as integers from left to right; a part that isn't a number, or
     * is missing, counts as 0. For "1.7" against "01.62", 1 equals 1 and then 7 < 62, so the
     * result is false. For "01.62.1", the extra 1 > 0 gives true.
     */
    private fun isVersionAtLeast(current: String, target: String): Boolean {
        val currentVersion = current.trim().split(".").map { str -> str.toIntOrNull() ?: 0 }
        val targetVersion = target.trim().split(".").map { str -> str.toIntOrNull() ?: 0 }
        val maxSize = maxOf(currentVersion.size, targetVersion.size)

        for (i in 0 until maxSize) {
            val c = currentVersion.getOrNull(i) ?: 0
            val t = targetVersion.getOrNull(i) ?: 0
            if (c > t) {
                return true
            }
            if (c < t) {
                return false
            }
        }
        // All parts are equal, so an equal version counts as at least the target.
        return true
    }

    /**
     * Blocks the calling thread on camera requests. Each result branch ends in either
     * notifyConnected or notifyError with the failing step's code and message.
     */
    fun realConnect(callback: CameraStateListener) {
        PanoramaLog.debug("RicohConnectManager", "realConnect")
        val client = OscClient()
        // 先获取设备信息
        val getDeviceInfoResult = client.getDeviceInfo()
        PanoramaLog.debug("RicohConnectManager", "realConnect getDeviceInfo() result: $getDeviceInfoResult")
        if (getDeviceInfoResult.isSuccess) {
            // Relies on a successful result always carrying data.
            val deviceInfo = getDeviceInfoResult.data!!
            // OSC版本号设置
            val setClientVersionResult = checkFirmwareVersion(client, deviceInfo)
            PanoramaLog.debug("RicohConnectManager", "realConnect setClientVersionResult() result: $setClientVersionResult")
            val isConnectSuccess = setClientVersionResult.isSuccess
            if (isConnectSuccess) {
                notifyConnected(callback, deviceInfo)
            } else {
                val errCode = setClientVersionResult.errCode
                val errMsg = setClientVersionResult.errMsg
                PanoramaLog.info("RicohConnectManager", "realConnect errCode-p1:${errCode}, errMsg:${errMsg}")
                notifyError(callback, errCode, errMsg)
            }
        } else {
            // 链接失败，获取设备信息失败
            PanoramaLog.info("RicohConnectManager", "realConnect errCode-p2:${getDeviceInfoResult.errCode}, errMsg:${getDeviceInfoResult.errMsg}")
            notifyError(callback,getDeviceInfoResult.errCode, getDeviceInfoResult.errMsg)
        }
    }

    /**
     * An empty model or version counts as too low. Otherwise only a model equal to "RICOH THETA S"
     * (ignoring case) with version 01.62 or later passes; for example "01.61" is too low.
     */
    private fun isFirmwareTooLow(deviceInfo: DeviceInfo): Boolean {
        val model = deviceInfo.model
        val deviceVersion = deviceInfo.deviceVersion
        if (model.isEmpty() || deviceVersion.isEmpty()) {
            return true
        }
        return !(deviceInfo.model.uppercase(Locale.ROOT) == "RICOH THETA S" && isVersionAtLeast(deviceVersion, "01.62"))
    }

    @Synchronized
    private fun setDeviceInfo(deviceInfo: DeviceInfo) {
        this.deviceInfo = deviceInfo
    }

    @Synchronized
    private fun clearDeviceInfo() {
        this.deviceInfo = null
    }

    @Synchronized
    fun innerDisconnect() {
        // Makes repeated calls, such as onLost followed by disconnectListener, do nothing after
        // the first.
        if (!connected) {
            return
        }
        monitor.value.unregister()

        PanoramaLog.info("RicohConnectManager", "innerDisconnect")
        setConnected(false)
        clearDeviceInfo()
        // Reads the field once, because dispose can null it without taking the lock.
        val callback = connectCallback
        if (callback != null) {
            callback.reset()
        }
    }

    /**
     * Returns at once; the outcome arrives later through the listener on the executor thread.
     */
    public fun connect(callback: CameraStateListener) {
        PanoramaLog.debug("RicohConnectManager", "connect submit")
        BackgroundExecutors.INSTANCE.getPrimaryExecutor().submit(Runnable { realConnect(callback) })
    }

    @Synchronized
    fun setStateListener(callback : Resettable?) {
        connectCallback = callback
    }

    /**
     * Null whenever not connected; a listener that reads it in onConnected already sees the new
     * value.
     */
    fun getDeviceInfo() = deviceInfo

    /**
     * Follows the same steps as realConnect without logging or a listener. It throws
     * MainThreadException on the main looper, because the requests below block.
     */
    fun connectBlocking(): Boolean {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw MainThreadException()
        }
        val client = OscClient()
        val getDeviceInfoResult = client.getDeviceInfo()
        if (!getDeviceInfoResult.isSuccess) {
            // 链接失败，获取设备信息失败
            return false
        }
        val deviceInfo = getDeviceInfoResult.data!!
        // OSC版本号设置
        val setClientVersionResult = checkFirmwareVersion(client, deviceInfo)
        val isConnectSuccess = setClientVersionResult.isSuccess
        if (!isConnectSuccess) {
            return false
        }
        activateDevice(deviceInfo)
        return true
    }

    /**
     * Runs on the ConnectivityManager callback thread whenever a matching Wi-Fi network is lost.
     */
    public override fun onLost() {
        PanoramaLog.debug("RicohConnectManager", "WifiDisconnectMonitor.Callback onLost")
        // 会主动断连
        innerDisconnect()
    }

    /**
     * Drops only the reset target; the connected state and the monitor registration stay as they
     * are.
     */
    override fun dispose() {
        connectCallback = null
    }
}
