/*
 * Converts a binary point file into an ASCII PLY text file, and checks whether a file starts with
 * a four-byte signature. readPlyFile reads a 12-byte header holding an endian marker, a version
 * and a point count. It then reads the point records in blocks of up to 4000 and decodes each
 * 15-byte record into a Vertex; any error gives an empty list. convertBinaryPlyToTxt writes a PLY
 * header sized to that list, then one text line per vertex, written out in batches. isPlyFile only
 * compares the first four bytes with the stored signature.
 */
package com.f101.vrlite.biz.center.recovery.collection;

import com.ss.android.agilelogger.ALog;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlyFileHelper {
    public static final PlyFileHelper INSTANCE;
    private static final byte[] plyMagic;

    /**
     * Assembles four bytes into IEEE float bits; in big endian b0 is the most significant byte.
     * For example, bytes 3F 80 00 00 give bits 0x3F800000, which is 1.0f.
     */
    private final float readFloat(byte b0, byte b1, byte b2, byte b3, boolean bigEndian) {
        // Masking with 255 maps each signed byte to 0..255, so a negative byte such as -128
        // becomes 128 and does not sign-extend before the shift.
        int v0 = b0 & 255;
        int v1 = b1 & 255;
        int v2 = b2 & 255;
        int v3 = b3 & 255;
        int bits;
        if (bigEndian) {
            bits = (v0 << 24) + (v1 << 16) + (v2 << 8) + (v3 << 0);
            return Float.intBitsToFloat(bits);
        } else {
            // In little endian b0 is the least significant byte, so bytes 00 00 80 3F also give
            // 1.0f.
            bits = (v0 << 0) + (v1 << 8) + (v2 << 16) + (v3 << 24);
            return Float.intBitsToFloat(bits);
        }
    }

    /**
     * Reads pointCount records as full blocks of blockSize plus one shorter remainder block. For
     * example, 9500 points with blockSize 4000 give blockCount 2 and remainder 1500.
     */
    private final List<Vertex> readVertices(int blockSize, int pointCount, DataInputStream dataInputStream, boolean bigEndian) throws IOException {
        // The list is presized to pointCount; a negative count makes ArrayList throw
        // IllegalArgumentException, which readPlyFile catches.
        List<Vertex> vertices = new ArrayList<>(pointCount);
        // Clamps the block size to the point count so a small file is read as one block; for
        // example, 300 points give blockSize 300, blockCount 1 and remainder 0.
        if (pointCount <= blockSize) {
            blockSize = pointCount;
        }

        int blockCount = pointCount / blockSize;
        int remainder = pointCount % blockSize;
        this.readVertexBlocks(blockCount, remainder, blockSize, vertices, dataInputStream, bigEndian);
        return vertices;
    }

    private final List<Vertex> readVertexList(DataInputStream dataInputStream, int pointCount, boolean bigEndian) throws IOException {
        // 4000 records per block means each full-block read takes 60000 bytes.
        return this.readVertices(4000, pointCount, dataInputStream, bigEndian);
    }

    private final void readVertexBlocks(int blockCount, int remainder, int blockSize, List<Vertex> list, DataInputStream dataInputStream, boolean bigEndian) throws IOException {
        // One buffer is reused for every full block; readFully throws EOFException if the file
        // ends early, which aborts the whole read.
        byte[] buffer = new byte[blockSize * 15];

        for(int i = 0; i < blockCount; ++i) {
            dataInputStream.readFully(buffer);

            for(int j = 0; j < blockSize; ++j) {
                this.readVertex(buffer, j, list, bigEndian);
            }
        }

        // The remainder gets its own buffer of exactly remainder*15 bytes, so readFully asks for
        // no bytes beyond the last record.
        if (remainder > 0) {
            byte[] restBuffer = new byte[remainder * 15];
            dataInputStream.readFully(restBuffer);

            for(int j = 0; j < remainder; ++j) {
                this.readVertex(restBuffer, j, list, bigEndian);
            }
        }
    }

    // Each 15-byte record holds x, y, z as floats followed by red, green and blue bytes.
    private final void readVertex(byte[] buffer, int offset, List<Vertex> list, boolean bigEndian) {
        // Record j starts at byte j*15; for example, record 2 spans bytes 30 to 44 of the buffer.
        int index = offset * 15;
        list.add(new Vertex(
                this.readFloat(buffer[index], buffer[index + 1], buffer[index + 2], buffer[index + 3], bigEndian),
                this.readFloat(buffer[index + 4], buffer[index + 5], buffer[index + 6], buffer[index + 7], bigEndian),
                this.readFloat(buffer[index + 8], buffer[index + 9], buffer[index + 10], buffer[index + 11], bigEndian),
                buffer[index + 12] & 255,
                buffer[index + 13] & 255,
                buffer[index + 14] & 255)
        );
    }

    /**
     * Checks the four bytes one by one against plyMagic; isPlyFile passes in the first four bytes
     * of a file.
     */
    private final boolean isPlyMagic(byte b0, byte b1, byte b2, byte b3) {
        byte[] magic = plyMagic;
        return b0 == magic[0] && b1 == magic[1] && b2 == magic[2] && b3 == magic[3];
    }

    private final int readInt(byte b0, byte b1, byte b2, byte b3, boolean bigEndian) {
        int v0 = b0 & 255;
        int v1 = b1 & 255;
        int v2 = b2 & 255;
        int v3 = b3 & 255;
        // Uses the same byte order rule as readFloat but yields a signed int; for example, bytes
        // 00 00 00 05 in big endian read as 5.
        return bigEndian ? (v0 << 24) + (v1 << 16) + (v2 << 8) + (v3 << 0) : (v0 << 0) + (v1 << 8) + (v2 << 16) + (v3 << 24);
    }

    // Header: 4-byte endian marker, version and point count, followed by the vertex records.
    private final List<Vertex> readPlyFile(String binaryFilePath) {
        List<Vertex> vertices;
        // try-with-resources closes the file stream on both the success and the error path; the
        // DataInputStream only wraps that stream.
        try (FileInputStream inputStream = new FileInputStream(binaryFilePath)) {
            DataInputStream dataInputStream = new DataInputStream((InputStream)inputStream);
            byte[] header = new byte[12];
            dataInputStream.read(header);
            // The byte order is decided from the first four bytes before the version and count are
            // decoded, since both depend on it.
            boolean bigEndian = this.checkEndianMarker(header[0], header[1], header[2], header[3]);
            int version = this.readInt(header[4], header[5], header[6], header[7], bigEndian);
            int pointCount = this.readInt(header[8], header[9], header[10], header[11], bigEndian);
            ALog.i("PlyFileHelper", "readPlyFile version:" + version + ", pointCount:" + pointCount);
            vertices = this.readVertexList(dataInputStream, pointCount, bigEndian);
        } catch (Throwable err) {
            // The logging call has its own guard, so an error while logging cannot escape this
            // method.
            try {
                ALog.e("PlyFileHelper", "readPlyFile err: " + err);
            } catch (Throwable logErr) {
            }
            vertices = CollectionsKt.emptyList();
        }

        return vertices == null ? CollectionsKt.emptyList() : vertices;
    }

    private final boolean checkEndianMarker(byte b0, byte b1, byte b2, byte b3) {
        boolean bigEndian;
        // Big endian only when the first marker byte is 0 and the fourth is 255; the middle two
        // bytes are ignored, and any other pair reads as little endian.
        if ((b0 & 255) == 0 && (b3 & 255) == 255) {
            bigEndian = true;
        } else {
            bigEndian = false;
        }

        return bigEndian;
    }

    /**
     * Writes an ASCII PLY file at newTxtFilePath from the binary file, creating parent directories
     * first. Errors are logged, not thrown, and the three writer layers are each closed in the
     * finally block.
     */
    public final void convertBinaryPlyToTxt(String binaryFilePath, String newTxtFilePath) {
        OutputStream outputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedWriter bufferedWriter = null;

        try {
            File newFile = new File(newTxtFilePath);
            newFile.deleteOnExit();
            File parentDir = newFile.getParentFile();
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }

            // createNewFile leaves an existing file in place; the FileOutputStream opened next
            // truncates it in either case.
            newFile.createNewFile();
            outputStream = (OutputStream)(new FileOutputStream(newTxtFilePath));
            outputStreamWriter = new OutputStreamWriter(outputStream);
            bufferedWriter = new BufferedWriter((Writer)outputStreamWriter);
            // The binary file is read only after the output is open, so a failed read still
            // produces a header-only file with "element vertex 0".
            List<Vertex> vertexList = this.readPlyFile(binaryFilePath);
            StringBuilder builder = new StringBuilder();
            // The header declares nine properties per vertex: position, normal, and RGB colour.
            StringBuilder header = builder.append("ply\n").append("format ascii 1.0\n").append("element vertex " + vertexList.size() + "\n");
            String line = "property float x\n";
            header.append(line);
            line = "property float y\n";
            header.append(line);
            line = "property float z\n";
            header.append(line);
            // The normal properties are declared so each line has nine values; the binary records
            // carry no normals, so every line writes 0 0 0 for them.
            line = "property float nx\n";
            header.append(line);
            line = "property float ny\n";
            header.append(line);
            line = "property float nz\n";
            header.append(line);
            line = "property uchar red\n";
            header.append(line);
            line = "property uchar green\n";
            header.append(line);
            line = "property uchar blue\n";
            header.append(line);
            line = "end_header\n";
            header.append(line);
            bufferedWriter.write(builder.toString());
            // Emptied here so the same builder can collect the vertex batches.
            StringsKt.clear(builder);
            // lastIndex is size minus 1, or -1 for an empty list, in which case the loop body
            // never runs.
            int lastIndex = CollectionsKt.getLastIndex(vertexList);
            Iterator<Vertex> itr = vertexList.iterator();

            for(int index = 0; itr.hasNext(); ++index) {
                Vertex vertex = itr.next();
                // For example, x 1.0, y 2.0, z 3.0 with colour 255 0 0 produces "1.0 2.0 3.0 0 0 0
                // 255 0 0".
                builder.append(vertex.getX() + " " + vertex.getY() + " " + vertex.getZ() + " 0 0 0 " + vertex.getRed() + " " + vertex.getGreen() + " " + vertex.getBlue());
                // No newline follows the last vertex, so the file ends without a trailing line
                // break.
                if (index < lastIndex) {
                    builder.append("\n");
                }

                // Write out every 100 vertices and after the last one.
                if (index == lastIndex || (index > 0 && index % 100 == 0)) {
                    bufferedWriter.write(builder.toString());
                    StringsKt.clear(builder);
                }
            }

            // Pushes the BufferedWriter contents through to the file before the finally block
            // closes the writers.
            bufferedWriter.flush();
        } catch (Throwable err) {
            ALog.e("PlyFileHelper", "convertBinaryPly2Txt err: " + err);
        } finally {
            // Each layer is closed in its own try, outermost first, so a failing close does not
            // skip the others.
            if (bufferedWriter != null) {
                Writer bufferedWriterToClose = (Writer)bufferedWriter;

                try {
                    bufferedWriterToClose.close();
                } catch (Throwable closeErr) {
                }
            }

            if (outputStreamWriter != null) {
                Writer writerToClose = (Writer)outputStreamWriter;

                try {
                    writerToClose.close();
                } catch (Throwable closeErr) {
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable closeErr) {
                }
            }

        }

    }

    /**
     * Returns false on any error, including a missing file.
     */
    public final boolean isPlyFile(String filePath) {
        try (FileInputStream inputStream = new FileInputStream(filePath)) {
            DataInputStream dis = new DataInputStream((InputStream)inputStream);
            byte[] magic = new byte[4];
            dis.read(magic);
            return this.isPlyMagic(magic[0], magic[1], magic[2], magic[3]);
        } catch (Throwable err) {
            return false;
        }
    }

    private PlyFileHelper() {
    }

    static {
        INSTANCE = new PlyFileHelper();
        // The four signature bytes that isPlyMagic compares against.
        plyMagic = new byte[]{(byte)112, (byte)108, (byte)121, (byte)10};
    }
}
