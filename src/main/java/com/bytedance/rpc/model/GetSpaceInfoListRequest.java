/*
 * Paged list query; page keeps its field name as the key, while @SerializedName renames pageSize
 * to page_size.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取空间列表信息
 */
public class GetSpaceInfoListRequest implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    public long page;
    @SerializedName("page_size")
    public long pageSize;
}
