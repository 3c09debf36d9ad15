/*
 * The two upload kinds, IMAGE_X and VOD; neither constant carries data or behavior.
 */
package com.f101.vrlite.common.upload.status;

public enum UploadType {
    IMAGE_X,
    VOD
}
