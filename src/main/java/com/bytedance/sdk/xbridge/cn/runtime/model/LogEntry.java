/*
 * Immutable log record built in a single constructor call: label and tag are required, while
 * subTag, message, source, detail and extras may be null.
 */
package com.bytedance.sdk.xbridge.cn.runtime.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class LogEntry {
    private final String detail;
    private final Map<String, Object> extras;
    private final String label;
    private final String message;
    private final String source;
    private final String subTag;
    private final String tag;

    public LogEntry(String label, String tag, String subTag, String message, String source, String detail, Map<String, ? extends Object> extras) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.label = label;
        this.tag = tag;
        this.subTag = subTag;
        this.message = message;
        this.source = source;
        this.detail = detail;
        // The wildcard map is cast unchecked and stored as it is, so later changes the caller
        // makes to that map show up in this entry.
        this.extras = (Map<String, Object>) extras;
    }
}
