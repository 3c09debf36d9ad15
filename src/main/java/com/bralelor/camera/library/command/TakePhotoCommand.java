/*
 * Builds a takePhoto request with a delay, optional GPS fields and optional extension text. The
 * constructor cuts the text and Base64-encodes it before send runs. buildArgs leaves out any group
 * whose values are empty.
 */
package com.bralelor.camera.library.command;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

/**
 * 延时拍照命令
 */
public class TakePhotoCommand extends JsonCommand {

    //! 延迟拍照时间
    private int delayTime = 0;

    //! GPS纬度
    private String latitude = "";

    //! GPS经度
    private String longitude = "";

    //! GPS海拔
    private int altitude = 0;

    //! 照片扩展信息 (Base64编码)
    private String photoInfo = "";

    public TakePhotoCommand(int delayTime, String latitude, String longitude, int altitude, String photoInfo) {
        this.delayTime = delayTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        // Null or empty text is stored as given and is later left out of the request.
        if (!TextUtils.isEmpty(photoInfo)) {
            byte[] content = CameraUtils.stringToBytes(photoInfo);
            // The limit counts UTF-8 bytes, not characters; 600 three-byte characters make 1800
            // bytes and are cut to 1536.
            int maxLength = 1536;
            if (content.length > maxLength) {
                content = CameraUtils.subBytes(content, 0, maxLength);
                Log.w("TakePhoto", "The extension text too long.(0~" + maxLength + " bytes)");
            }
            // base64编码
            photoInfo = Base64.encodeToString(content, Base64.NO_WRAP);
        }
        this.photoInfo = photoInfo;
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "takePhoto";
    }

    @Override
    protected String buildArgs() {
        String args = String.format(", \"delayTime\": %d", delayTime);

        // 设置坐标
        if (latitude != null && !TextUtils.isEmpty(latitude)) {
            if (longitude != null && !TextUtils.isEmpty(longitude)) {
                args += String.format(
                        ", \"au32GPSLatitude\": \"%s\", \"au32GPSLongitude\": \"%s\", \"au32GPSAltitude\": %d",
                        latitude, longitude, altitude);
            }
        }

        // exif拓展信息
        if (photoInfo != null && !TextUtils.isEmpty(photoInfo)) {
            args += String.format(", \"photoInfo\": \"%s\"", photoInfo);
        }

        return args;
    }
}
