/*
 * Base for outgoing messages, holding either a framed byte payload or an input stream, plus a
 * request id made on demand. Subclasses override setPayload or setStream to add framing. equals
 * pairs messages by request id and command name.
 */
package com.bralelor.camera.library.response;

import android.text.TextUtils;

import java.io.InputStream;

abstract class BaseMessage implements Protocol.RequestKey {
    private InputStream stream;
    private byte[] payload;
    private String requestId;

    public byte[] getPayload() {
        return payload;
    }

    protected void setPayload(byte[] payload) {
        this.payload = payload;
    }

    protected void setStream(InputStream stream) {
        this.stream = stream;
    }

    public InputStream getStream() {
        return stream;
    }

    public String getRequestId() {
        if (TextUtils.isEmpty(requestId)) {
            // The id is fixed at the first call and then kept: the current millisecond count, an
            // underscore, then a random number from 0 to 999. Two messages created in the same
            // millisecond can therefore share an id.
            requestId = String.valueOf(System.currentTimeMillis()) + "_" + String.valueOf((int)(Math.random() * 1000));
        }
        return requestId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BaseMessage) {
            BaseMessage msg = (BaseMessage)obj;
            String requestId = getRequestId();
            String commandName = getCommandName();
            String objRequestId = msg.getRequestId();
            String objCommandName = msg.getCommandName();

            if (TextUtils.isEmpty(requestId) ||
                    TextUtils.isEmpty(objRequestId)) {
                return false;
            }

            if (TextUtils.isEmpty(commandName) ||
                    TextUtils.isEmpty(objCommandName)) {
                return super.equals(obj);
            }

            if (!requestId.equals(objRequestId)) {
                return super.equals(obj);
            }

            // Messages are equal only when both the request id and the command name match. Every
            // other case falls back to Object identity.
            if (commandName.equals(objCommandName)) {
                return true;
            }
        }
        return super.equals(obj);
    }
}
