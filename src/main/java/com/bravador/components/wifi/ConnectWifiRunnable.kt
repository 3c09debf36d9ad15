/*
 * Joins a given Wi-Fi network and reports the outcome through ConnectCallback. run() enables the
 * radio if needed and drops the current connection. It then enables a saved configuration for the
 * SSID or, unless the strategy is ONLY_CONECTED, adds a WPA/WPA2 configuration built from the
 * password. A successful enable is followed by polling the current SSID until it settles on the
 * target. Every step blocks with Thread.sleep, so one run can take several seconds.
 */
package com.bravador.components.wifi

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.bravador.components.PanoramaSdk
import com.bravador.components.base.logging.PanoramaLog
import com.bravador.components.base.network.NetworkUtils

class ConnectWifiRunnable(
    private val ssid: String,
    private val password: String,
    private val callback: ConnectCallback,
    private val strategy: AutoConnectStrategy
) : Runnable {
    
    companion object {
        private const val TAG = "ConnectWifiRunnable"
    }
    
    /**
     * Resolved once, when the runnable is constructed, so the SDK's application context must
     * already exist then.
     */
    private val wifiManager: WifiManager =
        PanoramaSdk.instance.appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    // Succeeds once the target SSID is seen on more than 4 consecutive checks, at most 10 checks.
    private fun checkWifiConnectResult(targetSsid: String): Boolean {
        // Reset to zero on any mismatch, so success needs five matching checks in a row, and a run
        // of matches that starts after check 6 cannot reach five within the ten checks.
        var curTargetWifiCount = 0
        for (i in 1..10) {
            val curSsid = NetworkUtils.getWifiSsid()
            PanoramaLog.debug(TAG, "checkWifiConnectResult i:$i, curTargetWifiCount:$curTargetWifiCount, curSsid:$curSsid")
            if (curSsid != targetSsid)  {
                curTargetWifiCount = 0;
            } else {
                // Pre-increment: with matches from the first check, the count reaches 5 on check
                // 5, which returns after four 600 ms sleeps, about 2.4 s.
                if (++curTargetWifiCount > 4) {
                    return true
                }
            }
            Thread.sleep(600)
        }
        return false
    }

    private fun findConfiguration(targetSSID: String): WifiConfiguration? {
        // Saved ASCII SSIDs are stored in double quotes, so the target is wrapped the same way;
        // the first saved entry with that name wins.
        return wifiManager.configuredNetworks.firstOrNull { it.SSID == "\"${targetSSID}\"" }
    }

    private fun buildConfiguration(
        ssid: String,
        password: String
    ): WifiConfiguration {
        // Describes a WPA/WPA2 personal network accepting TKIP or CCMP, with every bit set cleared
        // before the allowed values are set.
        return WifiConfiguration().apply {
            this.allowedAuthAlgorithms.clear()
            this.allowedGroupCiphers.clear()
            this.allowedKeyManagement.clear()
            this.allowedPairwiseCiphers.clear()
            this.allowedProtocols.clear()
            this.SSID = "\"$ssid\""

            // A quoted preSharedKey marks the password as an ASCII passphrase rather than a hex
            // key.
            this.preSharedKey = "\"" + password + "\""
            this.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            this.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            this.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            this.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            this.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            this.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            this.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
            this.allowedProtocols.set(WifiConfiguration.Protocol.RSN)

            this.status = WifiConfiguration.Status.ENABLED
        }
    }

    /**
     * Both methods are invoked on the thread executing run(); onFailure carries a readable reason.
     */
    interface ConnectCallback {
        fun onSuccess()
        fun onFailure(error: String)
    }

    override fun run() {
        try {
            if (!wifiManager.isWifiEnabled) {
                PanoramaLog.info(TAG, "isWifiEnabled: false")
                wifiManager.isWifiEnabled = true
                Thread.sleep(200)
            }
            // Polls every 200 ms; the counter starts at 1 and the attempt fails when it reaches
            // 10, after nine polls or roughly 1.8 s. Exceptions from the sleep are swallowed and
            // polling goes on.
            var wifiStateTime = 1
            while (wifiManager.wifiState != WifiManager.WIFI_STATE_ENABLED) {
                try {
                    Thread.sleep(200)
                    wifiStateTime++
                    if (wifiStateTime >= 10) {
                        PanoramaLog.info(TAG, "wifiState can't be enabled")
                        callback.onFailure("wifiState can't be enabled")
                        return
                    }
                } catch (_: Throwable) { }
            }
            // Drops the current connection before selecting the target, with a short pause for the
            // platform to act on it.
            wifiManager.disconnect()
            Thread.sleep(200)

            var enableResult: Boolean = false
            val existConfigure = findConfiguration(ssid)
            val isOnlyConected = strategy == AutoConnectStrategy.ONLY_CONECTED
            PanoramaLog.info(TAG, "WifiAutoConnectStrategy: $strategy")
            if (existConfigure != null) {
                PanoramaLog.info(TAG, "[$ssid] isWifiConfigExsits true")
                val netId = existConfigure.networkId
                enableResult = wifiManager.enableNetwork(netId, true)
            } else {
                PanoramaLog.info(TAG, "[$ssid] isWifiConfigExsits false" + ", isOnlyConected: $isOnlyConected")
                // With ONLY_CONECTED and no saved entry nothing is added, enableResult stays false
                // and the failure message names the strategy.
                if (!isOnlyConected) {
                    val wifiConfiguration = buildConfiguration(ssid, password)
                    // addNetwork returns -1 when it rejects the configuration; enableNetwork then
                    // returns false and the failure branch reports it.
                    val netId = wifiManager.addNetwork(wifiConfiguration)
                    enableResult = wifiManager.enableNetwork(netId, true)
                }
            }
            PanoramaLog.info(TAG, "enableNetwork result: $enableResult")
            if (enableResult) {
                val checkResult = checkWifiConnectResult(ssid)
                PanoramaLog.info(TAG, "checkWifiConnectResult: $checkResult")
                if (checkResult) {
                    callback.onSuccess()
                } else {
                    callback.onFailure("curSsid is not target wifi")
                }
            } else {
                val msg = if (isOnlyConected) {
                    "enableNetwork() was false, and isOnlyConected was true"
                } else {
                    "enableNetwork() was false"
                }
                callback.onFailure(msg)
            }
        } catch (throwable: Throwable) {
            // Any throwable, including one from a platform call or an interrupted sleep, is logged
            // and passed to onFailure as its string form.
            PanoramaLog.error(TAG, throwable.toString(), throwable)
            callback.onFailure("throwable: $throwable")
        }
    }
}
