/*
 * Callback contract that receives either a file URI on success or an error code and message on
 * failure.
 */
package com.bravador.components.capture;

public interface CaptureListener {
    void onSuccess(String fileUri);

    void onFailure(int errCode, String errMsg);
}
