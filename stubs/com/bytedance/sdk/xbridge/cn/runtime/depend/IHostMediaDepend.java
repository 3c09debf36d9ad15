// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's media picker and camera.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import android.content.Context;

import com.bytedance.sdk.xbridge.cn.runtime.model.CaptureOptions;

public interface IHostMediaDepend {
    void handleJsInvoke(Context context, CaptureOptions options, IChooseMediaResultCallback callback);
}
