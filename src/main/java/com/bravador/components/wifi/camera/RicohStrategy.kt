/*
 * Recognises one camera brand's SSIDs, which must contain a fixed marker and end in .OSC. It reads
 * the default password from the trailing digits of the SSID.
 */
package com.bravador.components.wifi.camera

import com.bravador.components.CameraBrand
import com.bravador.components.base.network.isDigitsOnly

class RicohStrategy : CameraWifiRule {
    override fun getCameraType(): CameraBrand
        = CameraBrand.Ricoh

    override fun matchesSsid(ssid: String?): Boolean {
        if (ssid.isNullOrEmpty()) {
            return false
        }
        return ssid.contains("THETA") && ssid.endsWith(".OSC")
    }

    override fun getDefaultPassword(ssid: String): String? {
        // The password is the tail starting at the first digit: "AB12345678.OSC" gives "12345678".
        // Null is returned when there is no digit, when the SSID starts with one, when the tail is
        // under 8 characters, or when a non-digit follows, as in "AB1234X5678".
        var firstDigitStartIndex = -1
        val noOscTail = ssid.replace(".OSC", "")
        for (index in noOscTail.indices) {
            val char = noOscTail[index]
            if (char.isDigit()) {
                firstDigitStartIndex = index
                break
            }
        }
        if (firstDigitStartIndex < 1) {
            return null
        }

        val pwd = noOscTail.substring(firstDigitStartIndex)
        if (pwd.length < 8) {
            return null
        }
        if (!pwd.isDigitsOnly()) {
            return null
        }
        return pwd
    }

    override fun getDisplayName(ssid: String): String {
        // Model code substrings are checked in order and the first match wins, with a base label
        // for any other SSID.
        if (ssid.contains("THETAXS")) return "\u7406\u5149 S"
        if (ssid.contains("THETAYJ")) return "\u7406\u5149 SC"
        if (ssid.contains("THETAYP")) return "\u7406\u5149 SC2"
        if (ssid.contains("THETAYL")) return "\u7406\u5149 V"
        if (ssid.contains("THETAYN")) return "\u7406\u5149 Z1"
        return "\u7406\u5149"
    }
}
