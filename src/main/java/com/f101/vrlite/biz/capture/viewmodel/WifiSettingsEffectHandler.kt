/*
 * Opens the system Wi-Fi settings screen from the activity through the standard settings intent
 * action.
 */
package com.f101.vrlite.biz.capture.viewmodel

import android.content.Intent
import android.provider.Settings
import com.f101.vrlite.base.components.activity.BaseActivity

@Suppress("FunctionName")
suspend fun BaseActivity.`handleWifiSettingsEffect`() =
    startActivity(
        Intent(Settings.ACTION_WIFI_SETTINGS)
    )
