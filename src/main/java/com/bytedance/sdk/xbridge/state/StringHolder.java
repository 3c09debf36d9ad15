/*
 * Holds one mutable string value; this class only exposes a setter.
 */
package com.bytedance.sdk.xbridge.state;

public final class StringHolder {
    private String value;

    public final void setValue(String value) {
        this.value = value;
    }
}
