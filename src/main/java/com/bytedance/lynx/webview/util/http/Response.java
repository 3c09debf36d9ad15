/*
 * Result of one request: data holds a 2xx body, errorBody holds error text or an exception
 * message, and statusCode is "-1" on failure.
 */
package com.bytedance.lynx.webview.util.http;

public class Response {
    public interface ResponseListener {
        public void onSuccess(Response response);
        public void onFailure(Response response);
    }

    public byte[] data;
    public String statusCode;
    public String errorCode;
    public String errorBody;
}
