/*
 * Wraps one nullable Integer count, fixed at construction.
 */
package com.bytedance.sdk.xbridge.cn.runtime.model;

public final class CountHolder {
    private final Integer count;

    public CountHolder(Integer count) {
        this.count = count;
    }
}
