/*
 * Wraps a file stream in the framing for an upgrade-patch transfer: header plus type byte 6, a
 * 1024-byte info block, the file bytes, then the footer, chained with SequenceInputStream.
 * getTotalLength gives the length of that whole sequence, while getStreamLength gives only the
 * file length.
 */
package com.bralelor.camera.library.response;

import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.command.UpgradePatchCommand;
import com.bralelor.camera.library.log.CameraLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Enumeration;
import java.util.Vector;

public abstract class StreamCommand extends BaseMessage {
    public StreamCommand(String fileName, long length) {
        sendingFileName = fileName;
        sendingFileLength = length;
    }

    long getTotalLength() {
        // For example, with a 4-byte header, a 4-byte footer and a 1000-byte file: 4 + 4 + 1 +
        // 1024 + 1000 = 2033 bytes.
        return Protocol.header.length + Protocol.footer.length + 1 +
                1024 + sendingFileLength;
    }
    private String sendingFileName;
    private long sendingFileLength;

    long getStreamLength() {
        return sendingFileLength;
    }

    @Override
    protected void setStream(InputStream stream) {

        byte[] formatBytes = CameraUtils.concatBytes(Protocol.header, new byte[]{
                6
        });
        InputStream formatStream = new ByteArrayInputStream(formatBytes);

        // Only upgrade patches are sent as streams
        UpgradePatchCommand upgradeCommand = (UpgradePatchCommand) this;
        // The info block holds the command name at 0, the request id at 128, the file name at 256
        // and the decimal length at 512, with zeros elsewhere. Each field must fit before the next
        // offset, and past 1024 bytes arraycopy throws.
        byte[] infoBytes = new byte[1024];
        byte[] commandData = CameraUtils.stringToBytes("recvUpgradePatch");
        // This call fixes the request id, so later getRequestId calls return the id written here.
        byte[] sessionData = CameraUtils.stringToBytes(super.getRequestId());
        byte[] nameData = CameraUtils.stringToBytes(sendingFileName);
        byte[] lengthData = CameraUtils.stringToBytes(String.valueOf(sendingFileLength));
        CameraLog.buildMessage("Transfer file length: ").append(sendingFileLength).toString();
        System.arraycopy(commandData, 0, infoBytes, 0, commandData.length);
        System.arraycopy(sessionData, 0, infoBytes,
                128, sessionData.length);
        System.arraycopy(nameData, 0, infoBytes,
                256, nameData.length);
        System.arraycopy(lengthData, 0, infoBytes,
                512, lengthData.length);
        InputStream infoStream = new ByteArrayInputStream(infoBytes);
        InputStream footerStream = new ByteArrayInputStream(Protocol.footer);

        Vector vector = new Vector();
        vector.add(formatStream);
        vector.add(infoStream);
        vector.add(stream);
        vector.add(footerStream);

        Enumeration e = vector.elements();
        InputStream s = new SequenceInputStream(e);

        super.setStream(s);
    }
}
