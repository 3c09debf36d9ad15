/*
 * Base class for requests sent as one UTF-8 JSON object, built from the message name, the request
 * id and the fields a subclass adds.
 */
package com.bralelor.camera.library.command;

import com.bralelor.camera.library.response.DataCommand;

public abstract class JsonCommand extends DataCommand {

    /**
     * 添加命令参数
     */
    protected abstract String buildArgs();

    /**
     * Subclass constructors call this last, after setting their fields, because buildArgs reads
     * those fields.
     */
    void send() {
        // The buildArgs text is appended right after requestId, so it must be empty or start with
        // a comma.
        String message = String.format("{\"messageName\":\"%s\", \"requestId\":\"%s\"%s}",
                getMessageName(),
                getRequestId(),
                buildArgs()
        );
        this.setPayload(CameraUtils.stringToBytes(message));
    }

}
