/*
 * List payload whose spaceInfoList maps to space_info_list and holds spaceInfo entries. It stays
 * null, not empty, when the key is absent.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SpaceInfoListData implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("space_info_list")
    public List<spaceInfo> spaceInfoList;

}
