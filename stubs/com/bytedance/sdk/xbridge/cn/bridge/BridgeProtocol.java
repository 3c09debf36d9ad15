// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.bridge;

import com.bytedance.sdk.xbridge.cn.call.ApiCall;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;

import java.util.Map;

/**
 * How one platform turns its call data into a method's params and the method's reply back into
 * its data, and how it words an error.
 */
public abstract class BridgeProtocol<DATATYPE> {
    public abstract DataConverter<DATATYPE> getDataConverter();

    public abstract DATATYPE toErrorResult(int code, String msg);

    /** Records the failure on the call and builds the error reply. */
    public final DATATYPE createError(ApiCall<?> call, int code, String msg) {
        call.setStatusCode(code);
        call.setMessage(msg);
        call.setFinished(false);
        return toErrorResult(code, msg);
    }

    /** Decodes the call's data for the method and runs it; the reply completes callback. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void handle(ApiCall call, DATATYPE data, XBridgeAccessControl method, BridgeContext context, BridgeCallback callback) {
        Map<String, Object> params = getDataConverter().toMapForMethod(data, method.getClass());
        method.handle(context, params, new ResultCallback(this, call, callback, method));
    }
}
