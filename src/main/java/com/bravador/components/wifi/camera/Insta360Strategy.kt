/*
 * Recognises one camera brand's SSIDs by model markers and derives each model's default password
 * and display name. Every public method goes through detectModel, so all three agree on the model
 * through the same ordered, case-insensitive marker check.
 */
package com.bravador.components.wifi.camera

import com.bravador.components.CameraBrand

class Insta360Strategy : CameraWifiRule {

    companion object {
        private const val ONE_X2_DEFAULT_PASSWORD = "88888888"
        private const val ONE_X_DEFAULT_PASSWORD = "88888888"
        private const val ONE_R_DEFAULT_PASSWORD = "88888888"
    }

    enum class Model { ONE_X2, ONE_X, ONE_R, NANO_S, UNKNOWN }

    private fun detectModel(ssid: String): Model {
        // Upper-casing makes the markers case-insensitive, and each marker is accepted with or
        // without its space.
        val upper = ssid.uppercase()
        return when {
            // ONE X2 must be checked before ONE X, since "ONE X" also matches "ONE X2"
            upper.contains("ONE X2") || upper.contains("ONEX2") -> Model.ONE_X2
            upper.contains("ONE X")  || upper.contains("ONEX")  -> Model.ONE_X
            upper.contains("ONE R")  || upper.contains("ONER")  -> Model.ONE_R
            upper.contains("NANO S") || upper.contains("NANOS") -> Model.NANO_S
            else -> Model.UNKNOWN
        }
    }

    override fun getCameraType(): CameraBrand
        = CameraBrand.Insta360

    override fun matchesSsid(ssid: String?): Boolean {
        val s = ssid ?: return false
        if (s.isEmpty()) return false
        return detectModel(s) != Model.UNKNOWN
    }

    override fun getDefaultPassword(ssid: String): String? {
        // The three ONE models return fixed constants, only NANO_S derives its password from the
        // SSID, and unmatched SSIDs get null.
        return when (detectModel(ssid)) {
            Model.ONE_X2 -> ONE_X2_DEFAULT_PASSWORD
            Model.ONE_X  -> ONE_X_DEFAULT_PASSWORD
            Model.ONE_R  -> ONE_R_DEFAULT_PASSWORD
            Model.NANO_S -> {
                // 取出后缀作为密码（示例: "Nano S BV9KB" -> "BV9KB88"）。
                val afterBlank = ssid.replace("Nano S", "").replace(".OSC", "")
                // Another trace: "Nano S ABC12.OSC" becomes " ABC12", which is trimmed to "ABC12",
                // giving "ABC1288".
                afterBlank.trim() + "88"
            }
            else -> null
        }
    }

    override fun getDisplayName(ssid: String): String = when (detectModel(ssid)) {
        Model.ONE_X2 -> "Insta360 ONE X2"
        Model.ONE_X -> "Insta360 ONE X"
        Model.ONE_R -> "Insta360 ONE R"
        Model.NANO_S -> "Insta360 Nano S"
        else -> "Insta360"
    }


}
