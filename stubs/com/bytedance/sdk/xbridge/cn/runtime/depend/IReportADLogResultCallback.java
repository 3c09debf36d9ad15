// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the answer to an ad log report.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

public interface IReportADLogResultCallback {
    void onSuccess(String msg);

    void onFailure(int code, String msg);
}
