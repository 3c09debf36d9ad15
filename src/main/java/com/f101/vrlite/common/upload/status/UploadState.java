/*
 * Lifecycle states of an upload, stored in UploadInfo's state field.
 */
package com.f101.vrlite.common.upload.status;

public enum UploadState {
    IDLE,
    SUCCESS,
    PROCESSING,
    FAILED
}
