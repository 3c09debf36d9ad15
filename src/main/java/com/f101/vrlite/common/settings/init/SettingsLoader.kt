/*
 * Fetches remote settings for the settings framework through its RequestService interface. request
 * checks connectivity, sends one GET with fixed parameters through GeneralService, and maps the
 * data object of the JSON body into a Response. Failures in the request or the parsing are logged
 * or swallowed rather than thrown.
 */
package com.f101.vrlite.common.settings.init

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.bytedance.news.common.settings.api.RequestService
import com.bytedance.news.common.settings.api.Response
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.rpc.service.GeneralService
import com.f101.vrlite.common.core.context.impl.AppContextLocator
import org.json.JSONObject

class SettingsLoader : RequestService {

    /**
     * Uses the active network only; any exception while querying it counts as offline.
     */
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
     * Returns an empty Response with success left unset when offline, when the request throws or yields
     * nothing, when message is not "success", or when parsing throws. success becomes true only after
     * the data object has been read.
     */
    override fun request(): Response {
        val result = Response()

        if (!isNetworkAvailable(AppContextLocator.getAppContext().getApplication())) {
            return result
        }

        val params = mapOf("app" to "1", "default" to "1")

        // Starts empty, so a failed request falls through to the empty check below.
        var responseBody = ""
        try {
            responseBody = GeneralService.get("https://api.example/service/settings/v3/", params, String::class.java)
        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
        }

        // isNullOrEmpty also covers a null coming back from the Java-typed call.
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

                // settingsObj is null when the key is absent, and is passed on as null.
                val settingsObj = dataObject.optJSONObject("settings")
                val snapshot = SettingsData(settingsObj, null)
                result.settingsData = snapshot
                // Null when vid_info is absent or is not an object.
                result.vidInfo = dataObject.optJSONObject("vid_info")
                // optString gives "" when ctx_infos is absent, so ctxInfos is never null here.
                result.ctxInfos = dataObject.optString("ctx_infos")

                result.success = true
            }
        } catch (ignore: Exception) {
        }

        return result
    }

    /**
     * A null object or a missing message gives false.
     */
    fun isSuccess(responseObj : JSONObject?): Boolean {
        return "success" == responseObj?.optString("message")
    }

    companion object {
        private const val TAG = "settings"
    }
}
