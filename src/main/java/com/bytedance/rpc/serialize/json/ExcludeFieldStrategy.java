/*
 * Gson exclusion strategy that drops fields by annotation, with the direction fixed at
 * construction. When serializing, fields marked RpcFieldTo are skipped, and when deserializing,
 * fields marked RpcFieldFrom are skipped. Fields marked RpcField are skipped in both directions,
 * and no class is ever excluded as a whole.
 */
package com.bytedance.rpc.serialize.json;

import com.bytedance.rpc.annotation.RpcField;
import com.bytedance.rpc.annotation.RpcFieldFrom;
import com.bytedance.rpc.annotation.RpcFieldTo;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class ExcludeFieldStrategy implements ExclusionStrategy {

    /**
     * True for the serialize direction and false for deserialize; it selects which one-way
     * annotation shouldSkipField checks.
     */
    boolean mSerialize;

    public ExcludeFieldStrategy(boolean serialize) {
        this.mSerialize = serialize;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // serialize
        if (mSerialize) {
            if (f.getAnnotation(RpcFieldTo.class) != null) {
                return true;
            }
        } else {//deserialize
            if (f.getAnnotation(RpcFieldFrom.class) != null) {
                return true;
            }
        }
        if (f.getAnnotation(RpcField.class) != null) {
            return true;
        }
        return false;
    }

}
