// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the IDLs its media methods in the tree implement, written from them.
package com.bytedance.sdk.xbridge.cn.media.idl;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl.Access;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import java.util.List;
import java.util.Map;

/** Declares "x.uploadImage": posts a local file to url; the server's uri and first url come back. */
public abstract class AbsXUploadImageMethodIDL extends XBridgeMethod<AbsXUploadImageMethodIDL.XUploadImageParamModel, AbsXUploadImageMethodIDL.XUploadImageResultModel> {
    @XBridgeMethodName(name = "x.uploadImage", params = {"url", "filePath", "params", "header"}, results = {"url", "uri", "response"})
    private final String methodName = "x.uploadImage";
    @XBridgePermission(permission = Access.PRIVATE)
    private final Access access = Access.PRIVATE;

    @Override
    public String getName() {
        return methodName;
    }

    @Override
    public Access getAccess() {
        return access;
    }

    @XBridgeParamModel
    public interface XUploadImageParamModel extends XBaseParamModel {
        @XBridgeParamField(isGetter = true, keyPath = "url", required = true)
        String getUrl();

        @XBridgeParamField(isGetter = true, keyPath = "filePath", required = true)
        String getFilePath();

        @XBridgeParamField(isGetter = true, keyPath = "params")
        Map<String, Object> getParams();

        @XBridgeParamField(isGetter = true, keyPath = "header")
        Map<String, Object> getHeader();
    }

    @XBridgeResultModel
    public interface XUploadImageResultModel extends XBaseResultModel {
        @XBridgeParamField(isGetter = false, keyPath = "url", required = true)
        void setUrl(String url);

        @XBridgeParamField(isGetter = false, keyPath = "uri", required = true)
        void setUri(String uri);

        @XBridgeParamField(isGetter = false, keyPath = "response")
        void setResponse(Map<String, Object> response);
    }
}
