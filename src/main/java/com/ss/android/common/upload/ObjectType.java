/*
 * Maps each upload kind to the type code string it reports; file, video and audio all share "1",
 * and only image uses "2".
 */
package com.ss.android.common.upload;

public enum ObjectType {
    file("1"),
    video("1"),
    audio("1"),
    image("2");

    private final String objectType;

    private ObjectType(String objectType) {
        this.objectType = objectType;
    }

    public final String getObjectType() {
        return this.objectType;
    }
}
