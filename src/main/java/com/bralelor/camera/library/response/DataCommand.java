/*
 * Frames each payload as header, type byte 5, payload and footer before storing it, so getPayload
 * returns the bytes ready to send. Type 5 is the code CommandResponse hands to handleControlBody.
 */
package com.bralelor.camera.library.response;

import com.bralelor.camera.library.command.CameraUtils;

import java.util.ArrayList;

public abstract class DataCommand extends BaseMessage {
    @Override
    protected void setPayload(byte[] payload) {
        ArrayList chunks = new ArrayList();
        chunks.add(Protocol.header);
        chunks.add(new byte[]{5});
        chunks.add(payload);
        chunks.add(Protocol.footer);
        byte[] body = CameraUtils.joinChunks(chunks);

        super.setPayload(body);
    }
}
