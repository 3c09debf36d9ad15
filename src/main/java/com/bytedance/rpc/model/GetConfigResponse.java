/*
 * Config reply holding status and message plus a data object of type config, which itself declares
 * no instance fields.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;

import java.io.Serializable;

public class GetConfigResponse implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    public config data;
    public String message;
    public long status;

}
