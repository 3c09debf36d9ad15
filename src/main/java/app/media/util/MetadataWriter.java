/*
 * Static helpers that open an image through TransformUtils.createImageAsset, set EXIF or XMP tags
 * and save it back to the same path. Each writer sets and saves only when parse succeeds; a failed
 * parse is logged as a RuntimeException and nothing is written. GPS coordinates become degree,
 * minute and second rationals through toGpsRational, with the hemisphere carried by separate
 * reference tags.
 */
package app.media.util;

import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.insta360.basemedia.log.MediaLogger;

import app.media.TransformUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MetadataWriter {

    public static final MediaLogger logger = MediaLogger.getLogger(MetadataWriter.class);

    // Degrees as a rational triple: degrees, minutes, hundredths of seconds
    public static String toGpsRational(double value) {

        // The sign is dropped because the callers put it in the N/S or E/W reference tag, so -10.5
        // and 10.5 give the same string.
        if (value < 0) {
            value = -value;
        }

        int deg = (int) Math.floor(value);

        double minutes = (value - deg) * 60;

        int min = (int) Math.floor(minutes);

        // Seconds are kept in hundredths and truncated by floor rather than rounded. Example: 10.5
        // gives deg 10, minutes 30.0, min 30 and sec 0, which returns 10/1 30/1 0/100.
        int sec = (int) Math.floor((minutes - min) * 60 * 100);

        return String.format(Locale.US, "%d/1 %d/1 %d/100", deg, min, sec);
    }

    public static void writeGpsExif(String path, double lat, double lng, double alt) {
        ImageAsset asset = TransformUtils.createImageAsset(path);
        if (asset.parse(256)) {
            asset.setExifMetadata("Exif.GPSInfo.GPSProcessingMethod", "65 83 67 73 73 0 0 0 72 89 66 82 73 68 45 70 73 88");
            asset.setExifMetadata("Exif.GPSInfo.GPSVersionID", "2 2 0 0");
            asset.setExifMetadata("Exif.GPSInfo.GPSLatitude", toGpsRational(lat));
            // Zero latitude counts as north, and zero longitude as east.
            asset.setExifMetadata("Exif.GPSInfo.GPSLatitudeRef", lat >= 0 ? "N" : "S");
            asset.setExifMetadata("Exif.GPSInfo.GPSLongitude", toGpsRational(lng));
            asset.setExifMetadata("Exif.GPSInfo.GPSLongitudeRef", lng >= 0 ? "E" : "W");
            // Altitude is stored unsigned in centimetres, with the sign in GPSAltitudeRef: -3.5 m
            // becomes 350/100 with ref 1, and 3.5 m becomes 350/100 with ref 0.
            int centimeters = (int) Math.round(Math.abs(alt) * 100);
            asset.setExifMetadata("Exif.GPSInfo.GPSAltitude", String.format(Locale.US, "%d/100", centimeters));
            asset.setExifMetadata("Exif.GPSInfo.GPSAltitudeRef", alt < 0 ? "1" : "0");

            asset.save();
        } else {
            logger.t(new RuntimeException("asset parse fail"));
        }
    }

    public static void writeGpanXmp(String path, String captureSoft, String stitchSoft, int width, int height, long timeStamp) {
        ImageAsset asset = TransformUtils.createImageAsset(path);
        if (asset.parse(512)) {
            asset.setXmpMetadata("Xmp.GPano.UsePanoramaViewer", "True");
            asset.setXmpMetadata("Xmp.GPano.CaptureSoftware", captureSoft);
            asset.setXmpMetadata("Xmp.GPano.StitchingSoftware", stitchSoft);
            asset.setXmpMetadata("Xmp.GPano.ProjectionType", "equirectangular");
            asset.setXmpMetadata("Xmp.GPano.CroppedAreaImageWidthPixels", "" + width);
            asset.setXmpMetadata("Xmp.GPano.CroppedAreaImageHeightPixels", "" + height);
            // The full panorama size equals the cropped size and both crop offsets are zero, so
            // the whole image is declared an uncropped equirectangular panorama.
            asset.setXmpMetadata("Xmp.GPano.FullPanoWidthPixels", "" + width);
            asset.setXmpMetadata("Xmp.GPano.FullPanoHeightPixels", "" + height);
            asset.setXmpMetadata("Xmp.GPano.CroppedAreaLeftPixels", "0");
            asset.setXmpMetadata("Xmp.GPano.CroppedAreaTopPixels", "0");
            // yyyy:MM:dd HH:mm:ss
            Date date = new Date(timeStamp);
            // SimpleDateFormat uses the default time zone, so timeStamp, in epoch milliseconds, is
            // written as local time.
            asset.setXmpMetadata("Xmp.GPano.SourceImageCreateTime", new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH).format(date));
            asset.save();
        } else {
            logger.t(new RuntimeException("asset parse fail"));
        }
    }

    public static void writeCameraExif(String path, String cameraName, String cameraValue, long timeStamp) {
        ImageAsset asset = TransformUtils.createImageAsset(path);
        if (asset.parse(256)) {
            // yyyy:MM:dd HH:mm:ss
            asset.setExifMetadata("Exif.Image.Make", cameraName);
            asset.setExifMetadata("Exif.Image.Model", cameraValue);
            Date date = new Date(timeStamp);
            // Uses the same local-time format as the panorama create time; Make receives
            // cameraName and Model receives cameraValue.
            asset.setExifMetadata("Exif.Image.DateTime", new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH).format(date));
            asset.save();
        } else {
            logger.t(new RuntimeException("asset parse fail"));
        }
    }
}
