/*
 * Static helpers for bytes, strings, version numbers and files, plus the table that maps a
 * command's message name to its camera event. JsonCommand turns each serialized request into its
 * payload with stringToBytes, and TakePhotoCommand uses stringToBytes and subBytes to cut
 * extension text to size. Several byte helpers return null instead of throwing when input is
 * empty, absent or too short, so callers must check their results. writeExifAttributes checks the
 * file with getExistingFilePath before it opens it.
 */
package com.bralelor.camera.library.command;

import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

public class CameraUtils {

    /**
     * 查找字节序列在数据中的位置，未找到返回-1
     */
    public static int indexOf(byte[] target, byte[] data) {
        // A target longer than the data can never match, so the scan is skipped.
        if (target.length > data.length) {
            return -1;
        }
        boolean isEquals;
        // Tries each start where the whole target still fits; for data length 5 and target length
        // 2 that is starts 0 to 3. An empty target matches at 0.
        for (int i = 0; i <= data.length - target.length; i++) {
            isEquals = true;
            for (int j = 0; j < target.length; j++) {
                if (target[j] != data[i + j]) {
                    isEquals = false;
                    break;
                }
            }
            if (isEquals) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据指令消息名称指定对应的CameraEvent
     */
    public static HZCameraEvent toCameraEvent(String messageName) {
        // Null or empty names give kUnknown, as does any name not listed below; matching is exact
        // and case-sensitive.
        if (TextUtils.isEmpty(messageName)) {
            return HZCameraEvent.kUnknown;
        }
        if (messageName.equals("setWhiteBalance")) {
            return HZCameraEvent.kSetWhiteBalance;
        } else if (messageName.equals("sendInfoCmd")) {
            return HZCameraEvent.kNotifySystemInformation;
        } else if (messageName.equals("getFirmwareInfo")) {
            return HZCameraEvent.kGetFirmwareInfo;
        } else if (messageName.equals("setDelayTimeHardware")) {
            return HZCameraEvent.kSetTakePhotoDelayInterval;
        } else if (messageName.equals("takePhoto")) {
            return HZCameraEvent.kTakePhoto;
        } else if (messageName.equals("setSteeringPosition")) {
            return HZCameraEvent.kSetSteeringMachinePoint;
        } else if (messageName.equals("getOnePicture")) {
            return HZCameraEvent.kRequestPhotoResFile;
        } else if (messageName.equals("setSysTime")) {
            return HZCameraEvent.kSetSystemTime;
        } else if (messageName.equals("audioSwitch")) {
            return HZCameraEvent.kSetPromptToneVolume;
        } else if (messageName.equals("takePhotoType")) {
            return HZCameraEvent.kSetTakingPhotoMode;
        } else if (messageName.equals("getFileNameList")) {
            return HZCameraEvent.kRequestPhotoResNameList;
        } else if (messageName.equals("deletePartFile")) {
            return HZCameraEvent.kDeletePhotoResByNameList;
        } else if (messageName.equals("deleteAllFile")) {
            return HZCameraEvent.kDeleteAllPhotoRes;
        } else if (messageName.equals("getCalibrationTable")) {
            return HZCameraEvent.kRequestCameraInfo;
        } else if (messageName.equals("client_more_than_one")) {
            return HZCameraEvent.kCameraInUsed;
        } else if (messageName.equals("recvUpgradePatch")) {
            return HZCameraEvent.kSendFirmwarePackage;
        }
        return HZCameraEvent.kUnknown;
    }

    /**
     * 将byte数组转化成字符串
     */
    public static String bytesToString(byte[] data) {
        if (data != null && data.length > 0) {
            // Decodes as UTF-8 and trims leading and trailing characters up to U+0020, such as
            // zero padding. Null or empty input gives null, not an empty string.
            return new String(data, StandardCharsets.UTF_8).trim();
        }
        return null;
    }

    /**
     * 判断目标版本是否大于基础版本 (如目标版本:1.0.2, 基础版本: 1.0.1.1).
     */
    public static boolean isVersionGreater(String str, String base) {
        // An empty base counts as older than anything, even an empty target, so this check runs
        // before the target check.
        if (TextUtils.isEmpty(base)) {
            return true;
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        str = str.trim();
        // Each segment must be a decimal integer; a segment such as 0a makes Integer.valueOf throw
        // NumberFormatException.
        String[] arr = str.split("\\.");
        int l1 = arr.length;

        base = base.trim();
        String[] barr = base.split("\\.");
        int l2 = barr.length;

        // 按较长的版本号逐段比较，缺少的段视为0
        int maxLength = (l2 > l1) ? l2 : l1;

        for (int i = 0; i < maxLength; i++) {
            int cur = i < l1 ? Integer.valueOf(arr[i]) : 0;
            int bcur = i < l2 ? Integer.valueOf(barr[i]) : 0;
            if (cur != bcur) {
                return cur > bcur;
            }
        }
        return false;
    }

    /**
     * 将照片EXIF参数写入到照片中
     */
    public static boolean writeExifAttributes(String fileName, Map<String, String> attributes) {
        // Returns false at once when the path is empty or does not name an existing, readable
        // regular file.
        String path = getExistingFilePath(fileName);
        if (path == null) {
            return false;
        }

        boolean isSucceed = false;
        // A null or empty map writes nothing and returns false, even when the file exists.
        if (attributes != null && attributes.size() > 0) {
            try {
                ExifInterface exif = new ExifInterface(path);
                for (Map.Entry<String, String> entry : attributes.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Entries with an empty key or value are skipped, which leaves that tag as it
                    // was in the file.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        exif.setAttribute(key, value);
                        String log = "WRITE: " + key + ": " + value;
                    }
                }
                // setAttribute only changes the in-memory tags; saveAttributes rewrites the file,
                // and success is reported only once it returns.
                exif.saveAttributes();
                isSucceed = true;
            } catch (IOException e) {
                // Both the constructor's read and the save can throw IOException, and either one
                // leaves the result false.
                Log.w("HZPhotoExifHelper", "Write exif info failed.");
            }
        }
        return isSucceed;
    }

    /**
     * 将多个byte数组合成一个byte数组
     */
    public static byte[] joinChunks(ArrayList<byte[]> chunks) {
        // A null or empty list gives null. Null entries are skipped in both passes, so they add no
        // bytes.
        if (chunks != null && chunks.size() > 0) {
            // 计算总字节大小
            int size = 0;
            for (byte[] chunk : chunks) {
                if (chunk != null) {
                    size += chunk.length;
                }
            }
            // 整包
            ByteBuffer bb = ByteBuffer.wrap(new byte[size]);
            for (byte[] chunk : chunks) {
                if (chunk != null && chunk.length > 0) {
                    bb.put(chunk);
                }
            }
            // 获取所有字节
            return bb.array();
        }
        return null;
    }

    /**
     * 截取字节数组中某些字节
     */
    public static byte[] subBytes(byte[] src, int offset, int length) {
        // Returns null when the range runs past the end. For example, a 10-byte source with offset
        // 8 and length 4 needs 12 bytes.
        if (src.length < offset + length) {
            return null;
        }
        byte[] dest = new byte[length];
        System.arraycopy(src, offset, dest, 0, length);
        return dest;
    }

    /**
     * 将字符转化成字节数组
     */
    public static byte[] stringToBytes(String data) {
        // Null or empty text gives null rather than an empty array.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return data.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 合并两个字节数组
     */
    public static byte[] concatBytes(byte[] src0, byte[] src1) {
        if (src0 == null && src1 == null) {
            return null;
        }

        int length0 = src0 != null ? src0.length : 0;
        int length1 = src1 != null ? src1.length : 0;
        int offset0 = 0;
        int offset1 = 0;

        if (length0 > 0 && (length0 - offset0) < length0) {
            length0 = length0 - offset0 > 0 ? length0 - offset0 : 0;
        }
        if (length1 > 0 && (length1 - offset1) < length1) {
            length1 = length1 - offset1 > 0 ? length1 - offset1 : 0;
        }

        // dest stays null when both lengths are zero, so two empty arrays also give null.
        // Otherwise the result is a new copy; [1,2] and [3] give [1,2,3], with src1 copied from
        // index length0.
        byte[] dest = null;
        if (length0 > 0 && length1 > 0){
            dest = new byte[length0 + length1];
            System.arraycopy(src0, offset0, dest, 0, length0);
            System.arraycopy(src1, offset1, dest, length0, length1);
        } else if (length0 > 0) {
            dest = new byte[length0];
            System.arraycopy(src0, offset0, dest, 0, length0);
        } else if (length1 > 0) {
            dest = new byte[length1];
            System.arraycopy(src1, offset1, dest, 0, length1);
        }
        return dest;
    }

    /**
     * 判断文件是否存在，不存在返回null，存在返回路径地址.
     */
    public static String getExistingFilePath(String path) {
        // Empty paths give null. Otherwise the trimmed path is returned, or null for a missing
        // file, a directory or an unreadable file.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        path = path.trim();
        File file = new File(path);
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            path = null;
        }
        return path;
    }
}
