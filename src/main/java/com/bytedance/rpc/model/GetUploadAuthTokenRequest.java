/*
 * Declares no instance fields, so an instance carries no data beyond its type.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;

import java.io.Serializable;

/**
 * 获取上传授权 Token
 */
public class GetUploadAuthTokenRequest implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;
}
