// Stand-in for the media SDK's AssetUtils: reads and writes the camera metadata of an asset
// (offset, camera type, selfie lens) by their extra-metadata keys.
package com.melsatra.insta360.basemedia.asset;

import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.graphicpath.render.source.MetadataValue;

public class AssetUtils {
    public static final String KEY_OFFSET = "offset";
    public static final String KEY_CAMERA_TYPE = "camera_type";
    public static final String KEY_IS_SELFIE = "is_selfie";

    public static String getCameraType(ImageAsset asset) {
        MetadataValue value = asset.getExtraMetadata(KEY_CAMERA_TYPE);
        return value == null ? null : value.getString();
    }

    public static boolean isSelfie(ImageAsset asset) {
        MetadataValue value = asset.getExtraMetadata(KEY_IS_SELFIE);
        return value != null && ("1".equals(value.getString()) || "true".equalsIgnoreCase(value.getString()));
    }

    public static void setCameraType(ImageAsset asset, String cameraType) {
        asset.setExtraMetadata(KEY_CAMERA_TYPE, cameraType);
    }

    public static void setOffset(ImageAsset asset, String offset) {
        asset.setExtraMetadata(KEY_OFFSET, offset);
    }
}
