/*
 * Holds one camera's Wi-Fi ssid and password, its model and its brand. The brand is kept as a
 * lowercase string and is mapped to CameraBrand and to an icon type on each read; create turns a
 * CameraBrand back into that string. The bean is written to and read from a Parcel in a fixed
 * field order, and two beans are equal whenever their ssid matches.
 */
package com.f101.vrlite.biz.capture.bean

import android.os.Parcel
import android.os.Parcelable
import com.f101.vrlite.biz.capture.ui.devicemanage.DeviceInfoItemView
import com.bravador.components.CameraBrand

data class CameraDeviceBean(
    private val cameraBrand: String,
    val ssid: String,
    val pwd: String,
    val cameraModel: String,
    @Transient var isSelected: Boolean
) : Parcelable {

    /**
     * Any brand string other than xhw, xixun or insta360 falls through to Ricoh, so "ricoh" gives
     * Ricoh and "abc" gives Ricoh as well.
     */
    val cameraType: CameraBrand
        get() = when (cameraBrand) {
            CAMERA_BRAND_XHW -> CameraBrand.XHW
            CAMERA_BRAND_XIXUN -> CameraBrand.XiXun
            CAMERA_BRAND_INSTA360 -> CameraBrand.Insta360
            else -> CameraBrand.Ricoh
        }

    /**
     * Only xhw and xixun get their own icon type, and every other brand string gets the Ricoh
     * type.
     */
    val deviceIcon: DeviceInfoItemView.DeviceType
        get() {
            return when (cameraBrand) {
                CAMERA_BRAND_XHW ->
                    DeviceInfoItemView.DeviceType.XHW
                CAMERA_BRAND_XIXUN ->
                    DeviceInfoItemView.DeviceType.XiXun
                else ->
                    DeviceInfoItemView.DeviceType.Ricoh
            }
        }

    /**
     * This is not written to the parcel, so a bean read back from a parcel holds -1 here.
     */
    @Transient
    var batteryPercent: Float = -1f

    // Copies the constructor properties only; batteryPercent starts over at its default.
    fun copy(): CameraDeviceBean = CameraDeviceBean(cameraBrand, ssid, pwd, cameraModel, isSelected)

    /**
     * The field order must match createFromParcel. isSelected is written as 1 or 0 and is read
     * back as true for any nonzero value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cameraBrand)
        out.writeString(ssid)
        out.writeString(pwd)
        out.writeString(cameraModel)
        out.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * Only ssid is compared, so pwd, model, brand and selection are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CameraDeviceBean) {
            ssid == other.ssid
        } else {
            false
        }
    }

    // Devices are identified by ssid, so the hash must agree with equals.
    override fun hashCode(): Int = ssid.hashCode()

    companion object {
        private const val CAMERA_BRAND_XHW = "xhw"
        private const val CAMERA_BRAND_XIXUN = "xixun"
        private const val CAMERA_BRAND_RICOH = "ricoh"
        private const val CAMERA_BRAND_INSTA360 = "insta360"

        @JvmField
        val CREATOR: Parcelable.Creator<CameraDeviceBean> = object : Parcelable.Creator<CameraDeviceBean> {
            // A null string in the parcel throws at the !! check.
            override fun createFromParcel(parcel: Parcel): CameraDeviceBean = CameraDeviceBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CameraDeviceBean?> = arrayOfNulls(size)
        }

        // Enum values other than XHW, XiXun and Insta360 are stored as "ricoh", so cameraType
        // returns Ricoh for them.
        fun create(
            cameraType: CameraBrand,
            ssid: String,
            pwd: String,
            cameraModel: String,
            isSelected: Boolean
        ): CameraDeviceBean {
            val brandName = when (cameraType) {
                CameraBrand.XHW -> CAMERA_BRAND_XHW
                CameraBrand.XiXun -> CAMERA_BRAND_XIXUN
                CameraBrand.Insta360 -> CAMERA_BRAND_INSTA360
                else -> CAMERA_BRAND_RICOH
            }
            return CameraDeviceBean(brandName, ssid, pwd, cameraModel, isSelected)
        }
    }
}
