/*
 * Parses a raw reply framed as header, one response-code byte, body and an optional footer. parse
 * must run before getResponseCode or the body handlers carry meaning. It reads the code, cuts out
 * the body, and hands it to handleControlBody for 0x05 or handleResponseBody for 0x06, ignoring
 * other codes.
 */
package com.bralelor.camera.library.response;

import com.bralelor.camera.library.command.CameraUtils;
import java.net.ProtocolException;

public abstract class CommandResponse implements Protocol.ResponseMessage {
    /**
     * Header bytes plus the single code byte; shorter buffers are rejected.
     */
    public static int headerLength = Protocol.header.length + 1;
    private byte[] body;
    private int responseCode;
    private byte[] rawResponse;

    public CommandResponse(byte[] responseRaw) {
        this.rawResponse = responseRaw;
    }

    public static int parseResponseCode(byte[] buffer) throws ProtocolException {
        if (buffer.length < headerLength) {
            throw new ProtocolException("Invalid response byte array.");
        }
        int offset = CameraUtils.indexOf(Protocol.header, buffer);
        // The code is the byte right after the first header match; as a Java byte it ranges from
        // -128 to 127.
        return buffer[offset + Protocol.header.length];
    }

    public int getResponseCode() {
        return responseCode;
    }

    private String commandName;

    public String getCommandName() {
        return commandName;
    }

    protected void setCommandName(String name) {
        commandName = name;
    }

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    protected void setSessionId(String id) {
        sessionId = id;
    }

    abstract void handleControlBody(byte[] data);
    abstract void handleResponseBody(byte[] data);

    public void parse() throws ProtocolException {
        this.responseCode = parseResponseCode(rawResponse);
        int headerEndIndex = CameraUtils.indexOf(Protocol.header, rawResponse) +
                Protocol.header.length + 1;
        int footerStartIndex = CameraUtils.indexOf(Protocol.footer, rawResponse);
        // For example, with a 4-byte header at 0 the body starts at 5; a footer at 12 leaves 7
        // body bytes. With no footer, the body runs to the end.
        int bodyLength = footerStartIndex == -1 ?
                (rawResponse.length - headerEndIndex) :
                (footerStartIndex - headerEndIndex);
        this.body = CameraUtils.subBytes(this.rawResponse, headerEndIndex, bodyLength);

        switch (responseCode) {
            case 0x05:
                handleControlBody(body);
                break;
            case 0x06:
                handleResponseBody(body);
                break;
            default:
                break;
        }
    }
}
