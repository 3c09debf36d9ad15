package com.f101.vrlite.common.settings.init

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.bytedance.news.common.settings.api.b_2
import com.bytedance.news.common.settings.api.c_2
import com.bytedance.news.common.settings.api.e_2
import com.bytedance.rpc.service.GeneralService
import com.f101.vrlite.common.core.context.impl.AppContextLocator
import org.json.JSONObject

class SettingsLoader : b_2 {

    private fun isNetworkAvailable(context: Context): Boolean {
        try {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetworkInfo
            if (network != null && network.isConnected) {
                return true
            }
        } catch (ignore: Exception) {
        }
        return false
    }

    /**
     * Returns an empty c_2 with a left unset when offline, when the request throws or yields
     * nothing, when message is not "success", or when parsing throws. a becomes true only after
     * the data object has been read.
     */
    override fun a(): c_2 {
        val result = c_2()

        if (!isNetworkAvailable(AppContextLocator.getAppContext().getApplication())) {
            return result
        }

        val params = mapOf("app" to "1", "default" to "1")

        var responseBody = ""
        try {
            responseBody = GeneralService.get("https://api.example/service/settings/v3/", params, String::class.java)
        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
        }

        // A failed request leaves responseBody as "", so the result is returned empty here.
        if (responseBody.isNullOrEmpty()) {
            return result
        }

        try {
            val responseObject = JSONObject(responseBody)
            if (!isSuccess(responseObject)) {
                return result
            }

            val dataObject = responseObject.optJSONObject("data")
            if (dataObject != null) {

                val settingsObj = dataObject.optJSONObject("settings")
                val snapshot = e_2(settingsObj, null)
                result.b = snapshot
                result.c = dataObject.optJSONObject("vid_info")
                // optString gives "" when ctx_infos is absent, so d is never null here.
                result.d = dataObject.optString("ctx_infos")

                result.a = true
            }
        } catch (ignore: Exception) {
        }

        return result
    }

    fun isSuccess(responseObj : JSONObject?): Boolean {
        // A null object yields null, which never equals "success".
        return "success" == responseObj?.optString("message")
    }

    companion object {
        private const val TAG = "settings"
    }
}
