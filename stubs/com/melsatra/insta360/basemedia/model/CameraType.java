// The media SDK's camera model list (plain Java, not served by any registry): each constant
// carries the camera-type string written in a file's metadata. Distinct from
// com.melsatra.insta360.basecamera.camera.CameraType, the connected-camera list.
package com.melsatra.insta360.basemedia.model;

public enum CameraType {
    UNKNOWN(""),
    NANOS("Insta360 Nano S"),
    ONEX("Insta360 ONE X"),
    ONEX2("Insta360 ONE X2"),
    ONERS("Insta360 ONE RS"),
    AKIKO("Insta360 ONE R"),
    GO2("Insta360 GO 2"),
    DRONE("Insta360 Drone"),
    X3("Insta360 X3");

    public final String type;

    CameraType(String type) {
        this.type = type;
    }

    /** The constant whose type string matches, ignoring case; UNKNOWN for null or unknown. */
    public static CameraType getForType(String type) {
        if (type != null) {
            for (CameraType cameraType : values()) {
                if (cameraType != UNKNOWN && cameraType.type.equalsIgnoreCase(type.trim())) {
                    return cameraType;
                }
            }
        }
        return UNKNOWN;
    }
}
