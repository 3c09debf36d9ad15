/*
 * Key-value entry whose key and type are fixed, while its string value starts empty and can be
 * replaced.
 */
package com.bytedance.sdk.xbridge.cn.runtime.model;

import kotlin.jvm.internal.Intrinsics;

public final class TypedEntry {
    private final String key;
    private final EntryType type;
    private String value;

    public TypedEntry(String key, EntryType type) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(type, "type");
        this.key = key;
        this.type = type;
        this.value = "";
    }

    /**
     * Null is rejected with an exception, so value is never null.
     */
    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
