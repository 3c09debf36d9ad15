/*
 * Watches for lost Wi-Fi networks through ConnectivityManager and passes each loss to a single
 * Callback. register and unregister are synchronized and use the registered flag, so calling
 * either one twice in a row does nothing the second time. setCallback can be called before or
 * after register.
 */
package com.bravador.components.device.ricoh

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.bravador.components.PanoramaSdk

class WifiDisconnectMonitor {

    interface Callback {
        fun onLost()
    }

    @Volatile
    private var callback: Callback? = null

    @Volatile
    private var registered = false


    /**
     * Does nothing when no callback is set.
     */
    fun notifyLost() {
        callback?.onLost()
    }

    /**
     * One instance is reused, so unregister removes the same object that register added.
     */
    private val networkCallback: Lazy<ConnectivityManager.NetworkCallback> = lazy {
        object : ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                notifyLost()
            }
        }
    }

    @Synchronized
    fun register() {
        if (registered) return
        val connectivity = PanoramaSdk.instance.appContext.getSystemService(
            Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A request with several transport types matches networks that have any of them, so losing
        // any Wi-Fi or Wi-Fi Aware network triggers onLost.
        connectivity.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                .build(), networkCallback.value)
        registered = true
    }

    @Synchronized
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    @Synchronized
    fun unregister() {
        if (!registered) return
        val connectivity = PanoramaSdk.instance.appContext.getSystemService(
            Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivity.unregisterNetworkCallback(networkCallback.value)
        registered = false
    }
}
