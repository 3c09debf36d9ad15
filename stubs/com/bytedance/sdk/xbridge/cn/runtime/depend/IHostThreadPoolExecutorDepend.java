// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's thread pool.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import java.util.concurrent.ExecutorService;

public interface IHostThreadPoolExecutorDepend {
    ExecutorService getNormalThreadExecutor();
}
