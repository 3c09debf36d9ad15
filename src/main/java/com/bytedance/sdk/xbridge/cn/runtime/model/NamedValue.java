/*
 * Pairs a name with an untyped value and exposes both through getters only.
 */
package com.bytedance.sdk.xbridge.cn.runtime.model;

public final class NamedValue {
    private String name;
    private Object value;

    public final String getName() {
        return this.name;
    }

    public final Object getValue() {
        return this.value;
    }
}
