/*
 * Reply to a space deletion with only a status code and a message, keyed by their field names.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;

import java.io.Serializable;

public class DelSpaceResponse implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    public String message;
    public long status;

}
