/*
 * Outcome of a service call; success chooses the success or failure path, and errorCode is
 * reported on failure.
 */
package com.bytedance.bytewebview.request;

public class  Response {
    protected String content;
    protected boolean success;
    protected int errorCode;

    public String getContent() {
        return content;
    }

    public int getErrorCode() {
        return errorCode;
    }


    public boolean isSuccess() {
        return success;
    }
}
