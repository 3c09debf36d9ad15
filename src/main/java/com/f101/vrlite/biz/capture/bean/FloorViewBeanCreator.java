/*
 * Rebuilds a FloorViewBean from a Parcel, reading the fields in the order writeToParcel writes
 * them.
 */
package com.f101.vrlite.biz.capture.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class FloorViewBeanCreator implements Parcelable.Creator<FloorViewBean> {
    @Override
    public FloorViewBean createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Each stored int becomes a boolean by comparison with zero, so any nonzero value reads as
        // true.
        return new FloorViewBean(parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
        );
    }

    @Override
    public FloorViewBean[] newArray(int i) {
        return new FloorViewBean[i];
    }
}
