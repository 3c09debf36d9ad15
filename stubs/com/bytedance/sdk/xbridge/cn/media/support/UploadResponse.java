// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its media classes in the tree.
package com.bytedance.sdk.xbridge.cn.media.support;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** What an upload server returns for a file: its uri and the urls it can be read from. */
public final class UploadResponse {
    @SerializedName("uri")
    private String uri;
    @SerializedName("url_list")
    private List<String> urlList;

    public String getUri() {
        return uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    /** The uri, as the result's "uri" reports it. */
    @Override
    public String toString() {
        return uri == null ? "" : uri;
    }
}
