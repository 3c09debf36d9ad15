/*
 * Holds one entry of a floor picker: a fixed floor id and label, plus enabled and selected flags
 * that can be changed later. The bean travels through an Android Parcel: writeToParcel writes the
 * fields one by one, and FloorViewBeanCreator reads them back in the same order. The Companion
 * turns a floor number into its display label. Equality and hashing cover all four fields, so
 * flipping either flag changes both.
 */
package com.f101.vrlite.biz.capture.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FloorViewBean implements Parcelable {
    public static final FloorViewBean.Companion Companion = new FloorViewBean.Companion(null);
    public static final Parcelable.Creator<FloorViewBean> CREATOR = new FloorViewBeanCreator();
    private final long floorId;
    private final String txt;
    /**
     * enable and isSelect are the only mutable fields; changing them while the bean sits in a
     * hash-based set or map changes its hash code under it.
     */
    private boolean enable;
    private boolean isSelect;

    public FloorViewBean(long floorId, String txt, boolean enable, boolean isSelect) {
        Intrinsics.checkNotNullParameter(txt, "txt");
        this.floorId = floorId;
        this.txt = txt;
        this.enable = enable;
        this.isSelect = isSelect;
    }

    // Bit 8 of the mask makes isSelect fall back to false
    public FloorViewBean(long floorId, String txt, boolean enable, boolean isSelect, int defaultMask,
            DefaultConstructorMarker marker) {
        // When the mask has the value 8 set, the isSelect argument is discarded and false is used;
        // no other bit of the mask is examined.
        this(floorId, txt, enable, (defaultMask & 8) != 0 ? false : isSelect);
    }

    public final long getFloorId() {
        return floorId;
    }

    public final void setEnable(boolean enable) {
        this.enable = enable;
    }

    public final String getTxt() {
        return txt;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public final boolean getEnable() {
        return enable;
    }

    public final boolean isSelect() {
        return isSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FloorViewBean)) {
            return false;
        }
        FloorViewBean other = (FloorViewBean) o;
        if (floorId != other.floorId) {
            return false;
        }
        if (!Intrinsics.areEqual(txt, other.txt)) {
            return false;
        }
        if (enable != other.enable) {
            return false;
        }
        return isSelect == other.isSelect;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with the usual 31 multiplier, counting each
        // boolean as 1 or 0.
        int result = (Long.hashCode(floorId) * 31 + txt.hashCode()) * 31;
        result = (result + (enable ? 1 : 0)) * 31;
        return result + (isSelect ? 1 : 0);
    }

    @Override
    public String toString() {
        return "FloorViewBean(id=" + floorId + ", txt=" + txt + ", enable=" + enable + ", isSelect=" + isSelect + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Write order must match the reads in FloorViewBeanCreator: long, string, then the two
        // flags as ints.
        out.writeLong(floorId);
        out.writeString(txt);
        out.writeInt(enable ? 1 : 0);
        out.writeInt(isSelect ? 1 : 0);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getLabel(long floor) {
            Long value;
            String prefix;
            // Example: 3 gives "F3", -2 gives "B2" through Math.abs, and 0 skips both prefixes and
            // returns "0".
            if (floor > 0L) {
                value = floor;
                prefix = "F";
            } else {
                if (floor >= 0L) {
                    return String.valueOf(floor);
                }
                value = Math.abs(floor);
                prefix = "B";
            }
            return Intrinsics.stringPlus(prefix, value);
        }
    }
}
