/*
 * Carries the outcome of a bridge network call from NetworkCallback back to the request engine.
 * The builder collects a success flag, status code, body text and error. The constructor copies
 * them into the inherited Response fields plus its own error field.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.bytewebview.request.Response;

public class BridgeResponse extends Response{

    private Throwable error;

    private BridgeResponse(BridgeResponseBuilder builder){
        super();
        this.success = builder.success;
        this.error = builder.error;
        this.content = builder.response;
        this.errorCode = builder.statusCode;
        // An error always overrides the flag: a builder with setSuccess(true) and a non-null error
        // still yields success false.
        if(error != null){
            this.success = false;
        }
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getError(){
        return error;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public static class BridgeResponseBuilder{

        /**
         * Defaults to failure, so a response built without setSuccess reports unsuccessful.
         */
        private boolean success = false;

        private int statusCode;

        private String response;

        private Throwable error;

        public BridgeResponseBuilder setStatusCode(int statusCode){
            this.statusCode = statusCode;
            return this;
        }

        public BridgeResponseBuilder setResponse(String response){
            this.response = response;
            return this;
        }

        public BridgeResponseBuilder setError(Throwable error){
            this.error = error;
            return this;
        }
        public BridgeResponseBuilder setSuccess(boolean success){
            this.success = success;
            return this;
        }

        public BridgeResponse build(){
            return new BridgeResponse(this);
        }
    }
}
