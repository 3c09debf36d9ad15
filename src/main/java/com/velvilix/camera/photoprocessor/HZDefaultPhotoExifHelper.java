/*
 * Copies a fixed set of EXIF tags from one photo to another with ExifInterface, overriding some of
 * them with fixed or current values. It also writes two small tag groups on their own: the Artist
 * tag and the pixel dimensions. Every write goes through CameraUtils.writeExifAttributes with a
 * map of tag name to string value.
 */
package com.velvilix.camera.photoprocessor;

import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.command.CameraUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class HZDefaultPhotoExifHelper {
    private static final String TAG = "HZPhotoExifHelper";


    /**
     * The copy goes ahead only when the origin path resolves through
     * CameraUtils.getExistingFilePath; if that returns null, nothing is written to dest.
     */
    public void copyDefaultExifInfo(String origin, String dest) {
        ArrayList<String> keys = new ArrayList<>();
        keys.add("ExifVersion");
        keys.add("DateTimeOriginal");
        keys.add("DateTimeDigitized");
        keys.add("DateTime");
        keys.add("Make");
        keys.add("Model");
        keys.add("Artist");
        keys.add("Software");
        keys.add("FNumber");
        keys.add("ExposureTime");
        keys.add("ExposureBiasValue");
        keys.add("PhotographicSensitivity");
        keys.add("ColorSpace");
        keys.add("PixelXDimension");
        keys.add("PixelYDimension");
        keys.add("GPSVersionID");
        keys.add("GPSLatitude");
        keys.add("GPSLatitudeRef");
        keys.add("GPSLongitude");
        keys.add("GPSLongitudeRef");
        keys.add("GPSAltitude");
        keys.add("GPSAltitudeRef");
        keys.add("ExifVersion");
        keys.add("LightSource");
        keys.add("Orientation");

        String imageFile = CameraUtils.getExistingFilePath(origin);
        Map<String, String> existingAttributes = null;
        if (imageFile != null && keys.size() > 0) {
            existingAttributes = new HashMap<>();
            try {
                ExifInterface exifInfo = new ExifInterface(imageFile);
                for (String key :
                        keys) {
                    String value = exifInfo.getAttribute(key);
                    if (value != null)  // only get existed key:value
                    {
                        existingAttributes.put(key, value);
                    }
                }
            } catch (IOException e) {
                // If reading fails, the map stays empty but non-null, so dest still receives the
                // override values below.
                Log.w(TAG, "Read exif information failed.");
            }
        }
        if (null == existingAttributes) {
            return;
        }

        HashMap<String, String> newAttributes = new HashMap<>();
        long millis = System.currentTimeMillis();
        // All three date tags get the same current time in the EXIF "yyyy:MM:dd HH:mm:ss" layout,
        // formatted in the GMT+8 zone rather than the device zone.
        SimpleDateFormat exifTimeFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        exifTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String timeString = exifTimeFormat.format(new Date(millis));
        newAttributes.put("DateTime", timeString);
        newAttributes.put("DateTimeDigitized", timeString);
        newAttributes.put("DateTimeOriginal", timeString);
        newAttributes.put("ColorSpace", String.valueOf(1));
        //     exposure bias
        newAttributes.put("ExposureBiasValue", "0/256");
        newAttributes.put("FNumber", "2.3");
        // putAll replaces any value copied from the origin, so these tags always carry the values
        // set here.
        existingAttributes.putAll(newAttributes);

        HashMap<String, String> dupAttributes = new HashMap<>();
        //    EXIF Version
        dupAttributes.put("ExifVersion", "0230");
        //    光源
        dupAttributes.put("LightSource", String.valueOf(0));
        dupAttributes.put("Orientation", String.valueOf(1));
        // This map is applied last, so ExifVersion, LightSource and Orientation on dest end up as
        // these constants whatever the origin held.
        existingAttributes.putAll(dupAttributes);
        CameraUtils.writeExifAttributes(dest, existingAttributes);
    }

    /**
     * Writes Artist as the serial number, a hyphen, then the position; for example, serial "A7"
     * and position "2" give "A7-2". It returns early only when the file does not resolve or both
     * parts are empty.
     */
    public void writeXHWCameraInfo(String filePath, String cameraPos, String cameraSerialNumber) {
        String imageFile = CameraUtils.getExistingFilePath(filePath);
        if (imageFile == null)
            return;

        if (TextUtils.isEmpty(cameraPos) && TextUtils.isEmpty(cameraSerialNumber))
            return;
        HashMap<String, String> map = new HashMap<>();
        String artist = cameraSerialNumber;
        artist += "-";
        artist += cameraPos;
        map.put("Artist", artist);
        CameraUtils.writeExifAttributes(filePath, map);
    }

    /**
     * Writes only the two pixel-dimension tags, as decimal strings, to the path as given.
     */
    public void writeXHWPhotoDimension(String filePath, int xdim, int ydim) {
        HashMap<String, String> newAttributes = new HashMap<>();
        newAttributes.put("PixelXDimension", String.valueOf(xdim));
        newAttributes.put("PixelYDimension", String.valueOf(ydim));
        CameraUtils.writeExifAttributes(filePath, newAttributes);
    }

}
