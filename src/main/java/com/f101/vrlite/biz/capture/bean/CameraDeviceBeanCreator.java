/*
 * Rebuilds a CameraDeviceBean from a Parcel and creates sized arrays for it, as the Android
 * Parcelable system requires.
 */
package com.f101.vrlite.biz.capture.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CameraDeviceBeanCreator implements Parcelable.Creator<CameraDeviceBean> {
    @Override
    public CameraDeviceBean createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads four strings and then an int, so the writer must use exactly that order; any
        // nonzero int becomes true.
        return new CameraDeviceBean(parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
        );
    }

    @Override
    public CameraDeviceBean[] newArray(int i) {
        return new CameraDeviceBean[i];
    }
}
