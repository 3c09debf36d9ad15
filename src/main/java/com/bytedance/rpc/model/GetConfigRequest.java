/*
 * Carries no instance fields, so an instance holds no request data of its own.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;

import java.io.Serializable;

/**
 * 获取各种配置
 */
public class GetConfigRequest implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;
}
