// Stand-in for the upload SDK's API envelope: {"status": 0, "message": "...", "data": {...}}.
package com.ss.android.common.upload;

import com.google.gson.annotations.SerializedName;

public class ApiResponseModel<T> {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
