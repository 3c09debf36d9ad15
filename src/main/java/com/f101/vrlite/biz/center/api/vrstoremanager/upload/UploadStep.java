/*
 * Names the upload steps from START to END, with a separate ERROR value.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.upload;

public enum UploadStep {
    START,
    LOCAL_DB,
    REMOTE_SPACE_SYNC,
    PRE_FILE_UPLOAD,
    FINAL_UPLOAD,
    END,
    ERROR
}
