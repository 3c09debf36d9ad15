/*
 * List reply with status, message and a SpaceInfoListData payload whose space_info_list holds
 * spaceInfo entries.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;

import java.io.Serializable;

public class GetSpaceInfoListResponse implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    public SpaceInfoListData data;
    public String message;
    public long status;

}
