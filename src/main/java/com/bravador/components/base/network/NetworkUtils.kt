/*
 * Reads Wi-Fi state from Android system services through the SDK's application context: whether
 * the radio is switched on, whether any current network runs over Wi-Fi, and the SSID of the
 * connected network. Each call looks up its service again, so the object keeps no state between
 * calls.
 */
package com.bravador.components.base.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import com.bravador.components.PanoramaSdk
import com.bravador.components.base.logging.PanoramaLog

public object NetworkUtils {

    /**
     * Reports only whether the Wi-Fi radio is enabled, not whether a Wi-Fi network is connected.
     */
    public fun isWifiEnabled(): Boolean  {
        val applicationContext = PanoramaSdk.instance.appContext.applicationContext
        return (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled
    }

    /**
     * True when at least one network known to ConnectivityManager has Wi-Fi transport; a network
     * whose capabilities come back null counts as not Wi-Fi.
     */
    public fun hasWifiTransport() : Boolean {
        val applicationContext = PanoramaSdk.instance.appContext.applicationContext
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.allNetworks.any {
            cm.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }
    }

    /**
     * 当前连接的wifi名称
     */
    fun getWifiSsid() : String? {
        var ssid : String? = null
        val sdkVersion = Build.VERSION.SDK_INT
        val applicationContext = PanoramaSdk.instance.appContext.applicationContext
        try {
            // This range holds only O_MR1, so the ConnectivityManager branch below runs there and
            // the WifiManager branch below runs on every other version.
            if (sdkVersion > Build.VERSION_CODES.O && sdkVersion < Build.VERSION_CODES.P) {
                if (sdkVersion != Build.VERSION_CODES.O_MR1) {
                    val wifiMgr = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val winfo = wifiMgr.connectionInfo
                    if (winfo != null) {
                        ssid = winfo.ssid
                    }
                } else {
                    // On O_MR1 the name comes from the active network's extraInfo, with quotes
                    // removed, and only while that network is connected.
                    val connManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val isWifi = connManager?.activeNetworkInfo
                    if (isWifi != null && isWifi.isConnected) {
                        ssid = isWifi.extraInfo?.replace("\"", "");
                    }
                }
            } else {
                val wifiMgr = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val winfo = wifiMgr.connectionInfo
                if (winfo != null) {
                    // Below KITKAT the SSID is kept as returned; from KITKAT on, every double
                    // quote is stripped.
                    ssid = if (sdkVersion < Build.VERSION_CODES.KITKAT) {
                        winfo.ssid
                    } else {
                        winfo.ssid.replace("\"", "")
                    }
                }
            }
        } catch (t: Throwable) {
            PanoramaLog.error("WifiUtil", "getWifiSsid err: $t", t)
        } finally {
            PanoramaLog.info("WifiUtil", "getWifiSsid: $ssid")
            // Returning from finally means any Throwable caught above is only logged, and the
            // caller gets whatever ssid held, often null.
            return ssid
        }
    }
}
