/*
 * Maps Wi-Fi SSIDs to camera entries by trying an ordered list of per-brand CameraWifiRule
 * implementations. toDevice asks each rule whether it matches and has a default password.
 * listDevices feeds the platform's cached scan results through toDevice, and isCurrentSupported
 * checks the connected SSID against the same rules.
 */
package com.bravador.components.wifi

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import com.bravador.components.PanoramaSdk
import com.bravador.components.base.logging.PanoramaLog
import com.bravador.components.base.network.NetworkUtils
import com.bravador.components.wifi.camera.CameraWifiRule
import com.bravador.components.wifi.camera.Insta360Strategy
import com.bravador.components.wifi.camera.RicohStrategy
import com.bravador.components.wifi.camera.XhwWifiRule
import com.bravador.components.wifi.camera.XiXunWifiRule

/**
 * 统一负责：
 * 1. Wifi SSID -> (所属相机类型、默认密码、是否受支持)
 * 2. Wifi 扫描 -> 当前可用相机候选列表（含显示名）
 *
 * 厂商识别与命名规则来自：
 * [CameraWifiRule.matchesSsid]、[CameraWifiRule.getDefaultPassword]、[CameraWifiRule.getDisplayName]
 */
object WifiUtil {

    /**
     * Order matters: toDevice returns the first rule that both matches and yields a non-empty
     * password, so an SSID claimed by two rules goes to the earlier one.
     */
    private val strategies: List<CameraWifiRule> = listOf(
        RicohStrategy(),
        Insta360Strategy(),
        XhwWifiRule(),
        XiXunWifiRule()
    )

    /**
     * Non-matching SSIDs are dropped and nothing is deduplicated, so one SSID seen from several
     * access points appears once per scan result.
     */
    private fun toDevices(list: List<ScanResult>): List<ScanWifiBean> {
        val result = mutableListOf<ScanWifiBean>()
        for (item in list) {
            val ssid = item.SSID
            val scanWifiBean = toDevice(ssid)
            if (scanWifiBean != null) {
                result.add(scanWifiBean)
            }
        }

        return result
    }

    /**
     * 将 SSID 映射为 [ScanWifiBean]；无法匹配或没有默认密码时返回 null。
     */
    fun toDevice(ssid: String?): ScanWifiBean? {
        val s = ssid?.takeUnless { it.isEmpty() } ?: return null
        for (strategy in strategies) {
            if (!strategy.matchesSsid(s)) {
                continue
            }
            val psw = strategy.getDefaultPassword(s)
            if (psw.isNullOrEmpty()) {
                continue
            }
            return ScanWifiBean(
                s,
                psw,
                strategy.cameraType,
                strategy.getDisplayName(s)
            )
        }
        return null
    }

    /**
     * 扫描当前环境下的 Wifi，过滤出可连接的相机 SSID 列表（含默认密码）。
     * 过滤逻辑来自 [CameraWifiRule.matchesSsid] 和 [CameraWifiRule.getDefaultPassword]。
     */
    fun listDevices(): List<ScanWifiBean> {
        try {
            val wifiManager = PanoramaSdk.instance.appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Reads the last cached results without starting a new scan; any throwable is logged
            // and an empty list is returned.
            val scanResults = wifiManager.scanResults
            return toDevices(scanResults)
        } catch (throwable: Throwable) {
            PanoramaLog.error("TmpWifiUtil", "getDeviceWifiList err: $throwable")
        }
        return listOf()
    }

    /**
     * Only matchesSsid is consulted, so an SSID reported as supported here can still map to null
     * in toDevice when its rule gives no password.
     */
    fun isCurrentSupported(): Boolean {
        val curSsid = NetworkUtils.getWifiSsid()
        for (strategy in strategies) {
            if (strategy.matchesSsid(curSsid)) {
                return true
            }
        }
        return false
    }
}
