// Stand-in for the missing part of the HZ camera library: the frame constants of its TCP protocol
// (a frame is header, a code byte, a body and the footer, which is also the block separator).
package com.bralelor.camera.library.response;

public interface Protocol {
    byte[] header = new byte[]{0x02, 0x02, 0x02, 0x02};
    byte[] HEADER = header;
    byte[] footer = new byte[]{0x0f, 0x0f, 0x0f, 0x0f, 0x07, 0x07};
    byte[] SEPARATOR = footer;

    interface RequestKey {
        String getRequestId();
        String getMessageName();

        default String getCommandName() {
            return getMessageName();
        }

        default String getSessionId() {
            return getMessageName();
        }
    }

    interface ResponseMessage {
    }
}
