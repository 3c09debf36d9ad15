/*
 * A lookup table from DefaultType ordinals to case numbers (DOUBLE 1, LONG 2, INT 3) that lets
 * switch code branch on a DefaultType by a plain int.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.DefaultType;

// Ordinal lookup table for switches over DefaultType.
public final class DefaultTypeMapping {
    /**
     * The array is sized to the enum's constant count, so each constant not set below keeps the
     * default 0.
     */
    public static final int[] $SwitchMap$com$bytedance$sdk$xbridge$cn$registry$core$annotation$DefaultType = new int[DefaultType.values().length];

    static {
        $SwitchMap$com$bytedance$sdk$xbridge$cn$registry$core$annotation$DefaultType[DefaultType.DOUBLE.ordinal()] = 1;
        $SwitchMap$com$bytedance$sdk$xbridge$cn$registry$core$annotation$DefaultType[DefaultType.LONG.ordinal()] = 2;
        $SwitchMap$com$bytedance$sdk$xbridge$cn$registry$core$annotation$DefaultType[DefaultType.INT.ordinal()] = 3;
    }
}
