/*
 * Loads a point cloud from a file into two caller-supplied float lists: three position floats and
 * four RGBA colour floats per point, with colours scaled to 0..1. loadPointCloud reads a 12-byte
 * header. If its first four bytes equal PLY_MAGIC, loadOldFormatPly reparses the file from the
 * start as a text header plus one line per vertex. Otherwise the header holds a byte-order marker,
 * a version and a point count, followed by fixed 15-byte binary records read in chunks. Both paths
 * append to the lists without clearing them, a failure stops loading and keeps the points already
 * appended, and INSTANCE holds no state between calls.
 */
package com.f101.vrlite.biz.depend.point_cloud.ply;

import com.ss.android.agilelogger.ALog;
import com.d.report.ReportSdk;
import com.d.report.callback.EventListener;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class PlyLoadHelper
{
    public static final PlyLoadHelper INSTANCE = new PlyLoadHelper();

    // ply magic number
    private static final byte[] PLY_MAGIC = {0x70, 0x6C, 0x79, 0x0A};

    private PlyLoadHelper() {
    }

    /**
     * Assembles four bytes into IEEE-754 float bits; when the flag is true b0 is the most
     * significant byte, when false b3 is. Example: 0x3F,0x80,0x00,0x00 with the flag true gives
     * bits 0x3F800000, i.e. 1.0f, while the same bytes with the flag false give 0x0000803F, a tiny
     * denormal.
     */
    private float bytesToFloat(byte b0, byte b1, byte b2, byte b3, boolean isLittleEndian) {
        // Masking with 0xFF undoes sign extension, so a byte of -128 contributes 128 instead of
        // setting all the high bits.
        int part0 = 0x000000FF & ((int) b0);
        int part1 = 0x000000FF & ((int) b1);
        int part2 = 0x000000FF & ((int) b2);
        int part3 = 0x000000FF & ((int) b3);
        int result;
        if (isLittleEndian) {
            result = part3 << 0 | part2 << 8 | part1 << 16 | part0 << 24;
        } else {
            result = part0 << 0 | part1 << 8 | part2 << 16 | part3 << 24;
        }
        return Float.intBitsToFloat(result);
    }

    /**
     * Same byte assembly as bytesToFloat but returns the raw int; e.g. 0x00,0x00,0x01,0x00 gives
     * 256 when the flag is true and 65536 when it is false.
     */
    private int bytesToInt(byte b0, byte b1, byte b2, byte b3, boolean isLittleEndian) {
        int part0 = 0x000000FF & ((int) b0);
        int part1 = 0x000000FF & ((int) b1);
        int part2 = 0x000000FF & ((int) b2);
        int part3 = 0x000000FF & ((int) b3);
        int result;
        if (isLittleEndian) {
            result = part3 << 0 | part2 << 8 | part1 << 16 | part0 << 24;
        } else {
            result = part0 << 0 | part1 << 8 | part2 << 16 | part3 << 24;
        }
        return result;
    }

    /**
     * True only when the first byte is 0 and the fourth is 255 as unsigned values, with the middle
     * two bytes ignored. loadPointCloud passes this result as the isLittleEndian argument, so true
     * makes every later field read with b0 as the most significant byte.
     */
    private boolean isBigEndian(byte b0, byte b1, byte b2, byte b3) {
        int part0 = 0x000000FF & ((int) b0);
        int part3 = 0x000000FF & ((int) b3);
        return part0 == 0 && part3 == 255;
    }

    /**
     * Compares raw bytes against PLY_MAGIC; isPlyFile and loadPointCloud both use it to choose the
     * text parser.
     */
    private boolean isPlyMagic(byte b0, byte b1, byte b2, byte b3) {
        return b0 == PLY_MAGIC[0] && b1 == PLY_MAGIC[1] &&
                b2 == PLY_MAGIC[2] && b3 == PLY_MAGIC[3];
    }

    // each binary vertex record is 15 bytes: x, y, z floats followed by red, green, blue bytes
    private void parseVertex(byte[] data, int i, List<Float> positionList, List<Float> colorList, boolean isLittleEndian) {
        // i is the record index within data, so record 3 starts at byte 45, and data must hold at
        // least (i + 1) * 15 bytes.
        int baseIndex = i * 15;
        positionList.add(bytesToFloat(data[baseIndex], data[baseIndex + 1], data[baseIndex + 2], data[baseIndex + 3], isLittleEndian));
        positionList.add(bytesToFloat(data[baseIndex + 4], data[baseIndex + 5], data[baseIndex + 6], data[baseIndex + 7], isLittleEndian));
        positionList.add(bytesToFloat(data[baseIndex + 8], data[baseIndex + 9], data[baseIndex + 10], data[baseIndex + 11], isLittleEndian));
        // Colour bytes are read unsigned and scaled, e.g. 0xFF (-1 signed) becomes 255 and then
        // 1.0f; the record has no alpha, so 1.0f is appended to keep four colour floats per point.
        colorList.add(((float) (data[baseIndex + 12] & 0xFF)) / 255.0f);
        colorList.add(((float) (data[baseIndex + 13] & 0xFF)) / 255.0f);
        colorList.add(((float) (data[baseIndex + 14] & 0xFF)) / 255.0f);
        colorList.add(1.0f);
    }

    /**
     * Reads blocks full buffers of blockSize records and then one partial read of tail records,
     * parsing each buffer right after it is filled. readFully throws EOFException if the file ends
     * early, and records from buffers already parsed stay in the lists.
     */
    private void readVertexBlocks(int blocks, int tail, int blockSize, List<Float> positionList, List<Float> colorList, DataInputStream dataInputStream, boolean isLittleEndian) throws IOException {
        // One buffer is reused for every read; the tail read fills only its first tail * 15 bytes
        // and only those records are parsed, so leftover bytes from the previous block are never
        // used.
        byte[] bytes = new byte[blockSize * 15];
        for (int i = 0; i < blocks; i++) {
            dataInputStream.readFully(bytes);
            for (int j = 0; j < blockSize; j++) {
                parseVertex(bytes, j, positionList, colorList, isLittleEndian);
            }
        }

        if (tail > 0) {
            int len = tail * 15;
            dataInputStream.readFully(bytes, 0, len);
            for (int j = 0; j < tail; j++) {
                parseVertex(bytes, j, positionList, colorList, isLittleEndian);
            }
        }
    }

    /**
     * Splits size records into full chunks of at most bufferSize plus a remainder. Example: size
     * 10500 with bufferSize 4000 gives sz 4000, blocks 2, tail 2500; size 300 gives sz 300, blocks
     * 1, tail 0.
     */
    private void readVertexChunks(int bufferSize, int size, DataInputStream dataInputStream, boolean isLittleEndian, List<Float> positionList, List<Float> colorList) throws IOException {
        int sz = size < bufferSize ? size : bufferSize;
        int blocks = size / sz;
        int tail = size % sz;

        readVertexBlocks(blocks, tail, sz, positionList, colorList, dataInputStream, isLittleEndian);
    }

    private void readVertexData(DataInputStream dataInputStream, int pointCount, boolean isLittleEndian, List<Float> positionList, List<Float> colorList) throws IOException {
        // Caps each read at 4000 records, a 60000-byte buffer, so the buffer size does not grow
        // with the point count.
        readVertexChunks(4000, pointCount, dataInputStream, isLittleEndian, positionList, colorList);
    }

    /**
     * Returns true only when the file opens and its first four bytes match PLY_MAGIC; any
     * exception, such as a missing file, yields false.
     */
    public final boolean isPlyFile(String filePath) {
        boolean b = false;
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            DataInputStream dataInputStream = new DataInputStream(fileInputStream);

            byte[] firstBytes = new byte[4];
            // A short read leaves the unread slots at zero, and those zeros take part in the
            // comparison.
            dataInputStream.read(firstBytes);

            b = isPlyMagic(firstBytes[0], firstBytes[1], firstBytes[2], firstBytes[3]);
        } catch (Throwable err) {
        }
        return b;
    }


    /**
     * Reports the outcome through a ReportSdk event: a non-empty positionList at the end records
     * is_binary_ply, 0 for the text path and 1 otherwise, and an empty one records an error.
     * Exceptions are caught and logged, never passed to the caller.
     */
    public final void loadPointCloud(String filePath, List<Float> positionList, List<Float> colorList) {

        EventListener report = ReportSdk.report("vr", "point_cloud", "load_preview_point_cloud", null, 8, null);
        report.onStart();

        // Declared outside the try so the finally block can report which path ran; it stays false
        // if the file cannot be opened.
        boolean isOldFileFormat = false;
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            DataInputStream dataInputStream = new DataInputStream(fileInputStream);

            byte[] firstBytes = new byte[12];
            // Reads the whole 12-byte binary header up front; the text path uses only its first
            // four bytes.
            dataInputStream.read(firstBytes);

            isOldFileFormat = isPlyMagic(firstBytes[0], firstBytes[1], firstBytes[2], firstBytes[3]);
            ALog.i("PlyLoadHelper", "readPlyFile isOldFileFormat:" + isOldFileFormat);
            if (isOldFileFormat) {
                // The text parser opens the file again from its first byte, so this stream is not
                // used further on that path.
                loadOldFormatPly(filePath, positionList, colorList);
            } else {
                // Binary header layout: bytes 0-3 byte-order marker, 4-7 version, 8-11 point
                // count; records begin at byte 12, where the stream now stands.
                boolean isBigEndian = isBigEndian(firstBytes[0], firstBytes[1], firstBytes[2], firstBytes[3]);

                // version is only logged and does not change how records are parsed.
                int version = bytesToInt(firstBytes[4], firstBytes[5], firstBytes[6], firstBytes[7], isBigEndian);
                int pointCount = bytesToInt(firstBytes[8], firstBytes[9], firstBytes[10], firstBytes[11], isBigEndian);
                ALog.i("PlyLoadHelper", "readPlyFile version:" + version + ", pointCount:" + pointCount);
                readVertexData(dataInputStream, pointCount, isBigEndian, positionList, colorList);
            }
        } catch (Throwable err) {
            ALog.e("PlyLoadHelper", "readPlyFile err: " + err);
        } finally {
            // Runs after success and failure alike, and checks the caller's list as a whole, so
            // points present before the call also count as success.
            if (!positionList.isEmpty()) {
                report.onGlobalParams(MapsKt.mapOf(new Pair<>("is_binary_ply", isOldFileFormat ? 0 : 1)));
            } else {
                report.onError(0, null);
            }
        }

    }

    /**
     * Scans header lines until end_header, recording the vertex count and which column holds each
     * known property, then reads exactly vertexCount data lines. Any exception, such as a bad
     * number, a missing column or the file ending early, is logged and stops parsing, keeping the
     * points already appended.
     */
    private void loadOldFormatPly(String filePath, List<Float> positionList, List<Float> colorList) {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            String line;
            List<String> items;
            int vertexCount = 0;

            // -1 marks a property absent from the header; absent positions default to 0 and absent
            // colour channels to 255, i.e. 1.0f.
            int xIndex = -1;
            int yIndex = -1;
            int zIndex = -1;
            int redIndex = -1;
            int greenIndex = -1;
            int blueIndex = -1;
            int alphaIndex = -1;
            // Counts every property line, whichever element it belongs to, and serves as the
            // column index of the next one.
            int propertyIndex = 0;
            while (true) {
                line = bufferedReader.readLine();
                // Trimming an empty string when line is null lets the check below send end of file
                // straight to the vertex loop with whatever header values were gathered.
                String l = StringsKt.trim(line != null ? line : "").toString();
                if (line != null) {
                    items = StringsKt.split(l, new String[]{" "}, false, 0);
                    if (StringsKt.startsWith(l, "element vertex", false)) {
                        // The count is the last space-separated token, e.g. element vertex 1200
                        // gives 1200; a later element vertex line overwrites it.
                        vertexCount = Integer.parseInt(CollectionsKt.last(items));
                        continue;
                    } else if (StringsKt.startsWith(l, "property", false)) {
                        // The property name is the last token, so property float x maps column
                        // propertyIndex to x; unknown names only advance the index.
                        switch (CollectionsKt.last(items)) {
                            case "x":
                                xIndex = propertyIndex;
                                break;
                            case "y":
                                yIndex = propertyIndex;
                                break;
                            case "z":
                                zIndex = propertyIndex;
                                break;
                            case "red":
                                redIndex = propertyIndex;
                                break;
                            case "green":
                                greenIndex = propertyIndex;
                                break;
                            case "blue":
                                blueIndex = propertyIndex;
                                break;
                            case "alpha":
                                alphaIndex = propertyIndex;
                                break;
                        }
                        propertyIndex++;
                        continue;
                    } else if (!StringsKt.startsWith(l, "end_header", false)) {
                        continue;
                    }
                }
                for (int i = 0; i < vertexCount; ++i) {
                    line = bufferedReader.readLine();
                    // Tokens come from splitting on single spaces, so the column indices match
                    // only when values are separated by exactly one space.
                    items = StringsKt.split(StringsKt.trim(line).toString(), new String[]{" "}, false, 0);

                    float posX;
                    if (xIndex != -1)
                        posX = Float.parseFloat(items.get(xIndex));
                    else
                        posX = 0.0f;

                    float posY;
                    float posZ;
                    if (yIndex != -1)
                        posY = Float.parseFloat(items.get(yIndex));
                    else
                        posY = 0.0f;

                    if (zIndex != -1)
                        posZ = Float.parseFloat(items.get(zIndex));
                    else
                        posZ = 0.0f;

                    int rgbRed;
                    int rgbGreen;
                    int rgbBlue;
                    int rgbAlpha;
                    // Colour columns are parsed as integers, so a value written as 255.0 throws
                    // and ends parsing.
                    if (redIndex != -1)
                        rgbRed = Integer.parseInt(items.get(redIndex));
                    else
                        rgbRed = 255;

                    if (greenIndex != -1)
                        rgbGreen = Integer.parseInt(items.get(greenIndex));
                    else
                        rgbGreen = 255;

                    if (blueIndex != -1)
                        rgbBlue = Integer.parseInt(items.get(blueIndex));
                    else
                        rgbBlue = 255;

                    if (alphaIndex != -1)
                        rgbAlpha = Integer.parseInt(items.get(alphaIndex));
                    else
                        rgbAlpha = 255;

                    positionList.add(posX);
                    positionList.add(posY);
                    positionList.add(posZ);

                    // Values are divided by 255 without clamping, so inputs outside 0..255 give
                    // colours outside 0..1.
                    colorList.add(rgbRed / 255.0f);
                    colorList.add(rgbGreen / 255.0f);
                    colorList.add(rgbBlue / 255.0f);
                    colorList.add(rgbAlpha / 255.0f);
                }
                // Returns once the vertex lines are read; anything after them is never read.
                return;
            }
        } catch (Throwable err) {
            ALog.e("PlyLoadHelper", "loadOldFormatPly err: " + err);
        } finally {
            // Closes the reader chain from outer to inner, ignoring each close failure so that one
            // failing close does not skip the rest.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable ignored) {
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Throwable ignored) {
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
