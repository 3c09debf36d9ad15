// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its media classes in the tree.
package com.bytedance.sdk.xbridge.cn.media.support;

import com.google.gson.annotations.SerializedName;

/** An upload server's answer: {"data": {"uri", "url_list"}}. */
public final class UploadUrlResponse {
    @SerializedName("data")
    private UploadResponse data;

    public UploadResponse getData() {
        return data;
    }
}
