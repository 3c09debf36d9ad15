// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the answer to a media pick.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import com.bytedance.sdk.xbridge.cn.runtime.model.FileList;

public interface IChooseMediaResultCallback {
    void onSuccess(FileList result, String msg);

    void onFailure(int errorCode, String msg);
}
