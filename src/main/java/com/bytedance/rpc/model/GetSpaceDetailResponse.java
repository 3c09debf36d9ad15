/*
 * Detail reply wrapping status and message around a SpaceDetailData payload that pairs a spaceInfo
 * with a vrInfo.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;

import java.io.Serializable;

public class GetSpaceDetailResponse implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    public SpaceDetailData data;
    public String message;
    public long status;

}
