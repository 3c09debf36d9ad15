/*
 * Names the stages of an upload task record. Each stepName is the key that
 * UploadTaskRecord.recordStep uses for the step's elapsed time and extra data, and, except for
 * EndRecord, the value stored as the latest end_step.
 */
package com.ss.android.common.upload;

public enum UploadStep {
    beginRecord("BeginRecord"),
    fetchAuthStart("FetchAuthStart"),
    fetchAuthSuccess("FetchAuthSuccess"),
    fetchAuthFail("FetchAuthFail"),
    startUpload("StartUpload"),
    fileUploadStart("FileUploadStart"),
    singleFileUploadEnd("SingleFileUploadEnd"),
    UploadStartException("UploadStartException"),
    fileUploadEnd("FileUploadEnd"),
    endRecord("EndRecord"),
    cancelUpload("CancelUpload");

    private final String stepName;

    private UploadStep(String stepName) {
        this.stepName = stepName;
    }

    public final String getStepName() {
        return this.stepName;
    }
}
