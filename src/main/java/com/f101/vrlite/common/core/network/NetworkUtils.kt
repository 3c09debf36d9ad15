/*
 * Reports whether the active network offers internet and which transport it uses, reading fresh
 * NetworkCapabilities from ConnectivityManager on each call; a missing service, active network or
 * capabilities makes the shared helper return null.
 */
package com.f101.vrlite.common.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.f101.vrlite.common.core.context.impl.AppContextLocator

/**
 * The app's view of its network connection, read from ConnectivityManager.
 */
object NetworkUtils {
    private fun capabilities(): NetworkCapabilities? {
        val cm = AppContextLocator.getAppContext().application
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = cm.activeNetwork ?: return null
        return cm.getNetworkCapabilities(network)
    }

    fun isConnected(): Boolean =
        capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun getNetworkType(): NetworkType {
        val caps = capabilities() ?: return NetworkType.NET_NO_CONNECT
        return when {
            // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports counts
            // as NET_WIFI.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NET_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.NET_MOBILE
            else -> NetworkType.NET_UNKNOWN
        }
    }
}
