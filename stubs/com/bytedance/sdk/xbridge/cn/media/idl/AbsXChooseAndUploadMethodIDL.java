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

/**
 * Declares "x.chooseAndUpload": the host's picker or camera chooses media, which is then posted
 * to url; the server's answer comes back.
 */
public abstract class AbsXChooseAndUploadMethodIDL extends XBridgeMethod<AbsXChooseAndUploadMethodIDL.XChooseAndUploadParamModel, AbsXChooseAndUploadMethodIDL.XChooseAndUploadResultModel> {
    @XBridgeMethodName(name = "x.chooseAndUpload", params = {"url", "mediaType", "sourceType", "maxCount", "saveToPhotoAlbum",
            "cameraType", "imageParams", "videoParams", "needBase64Data", "header", "params"}, results = {"url", "uri", "response"})
    private final String methodName = "x.chooseAndUpload";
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
    public interface XChooseAndUploadParamModel extends XBaseParamModel {
        @XBridgeParamField(isGetter = true, keyPath = "url", required = true)
        String getUrl();

        @XBridgeParamField(isGetter = true, keyPath = "mediaType", required = true, primitiveClassType = String.class)
        List<String> getMediaType();

        @XBridgeParamField(isGetter = true, keyPath = "sourceType", required = true)
        String getSourceType();

        @XBridgeParamField(isGetter = true, keyPath = "maxCount", required = true)
        Number getMaxCount();

        @XBridgeParamField(isGetter = true, keyPath = "saveToPhotoAlbum")
        Boolean getSaveToPhotoAlbum();

        @XBridgeParamField(isGetter = true, keyPath = "cameraType")
        String getCameraType();

        @XBridgeParamField(isGetter = true, keyPath = "imageParams", nestedClassType = XBridgeBeanXChooseAndUploadImageParams.class)
        XBridgeBeanXChooseAndUploadImageParams getImageParams();

        @XBridgeParamField(isGetter = true, keyPath = "videoParams", nestedClassType = XBridgeBeanXChooseAndUploadVideoParams.class)
        XBridgeBeanXChooseAndUploadVideoParams getVideoParams();

        @XBridgeParamField(isGetter = true, keyPath = "needBase64Data")
        boolean getNeedBase64Data();

        @XBridgeParamField(isGetter = true, keyPath = "header")
        Map<String, Object> getHeader();

        @XBridgeParamField(isGetter = true, keyPath = "params")
        Map<String, Object> getParams();
    }

    public interface XBridgeBeanXChooseAndUploadImageParams extends XBaseModel {
        @XBridgeParamField(isGetter = true, keyPath = "cropWidth")
        String getCropWidth();

        @XBridgeParamField(isGetter = true, keyPath = "cropHeight")
        String getCropHeight();

        @XBridgeParamField(isGetter = true, keyPath = "compressMaxSize")
        Number getCompressMaxSize();
    }

    public interface XBridgeBeanXChooseAndUploadVideoParams extends XBaseModel {
        @XBridgeParamField(isGetter = true, keyPath = "durationLimit")
        Number getDurationLimit();
    }

    @XBridgeResultModel
    public interface XChooseAndUploadResultModel extends XBaseResultModel {
        @XBridgeParamField(isGetter = false, keyPath = "url", required = true)
        void setUrl(String url);

        @XBridgeParamField(isGetter = false, keyPath = "uri", required = true)
        void setUri(String uri);

        @XBridgeParamField(isGetter = false, keyPath = "response")
        void setResponse(Map<String, Object> response);
    }
}
