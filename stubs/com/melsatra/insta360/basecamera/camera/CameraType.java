// Stand-in for the camera SDK's camera type enum: each model and the type string it reports.
package com.melsatra.insta360.basecamera.camera;

public enum CameraType {
    NANOS("Insta360 Nano S"),
    ONEX("Insta360 ONE X"),
    ONEX2("Insta360 ONE X2"),
    AKIKO("Insta360 ONE R"),
    ONERS("Insta360 ONE RS"),
    X("Insta360 X"),
    X3("Insta360 X3"),
    GO("Insta360 GO"),
    GO2("Insta360 GO 2"),
    DRONE("Insta360 Drone"),
    UNKNOWN("");

    public final String type;

    CameraType(String type) {
        this.type = type;
    }

    /** The type whose type string is given, or UNKNOWN. */
    public static CameraType getForType(String type) {
        for (CameraType value : values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
