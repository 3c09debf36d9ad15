/*
 * Static helpers that export tasks call around an export's life: sizing output dimensions,
 * choosing motion-blur and frame-interpolation settings, classifying stitch types and export
 * errors, reporting the final result to a task's listener, and writing EXIF/XMP metadata into
 * exported files. The codec reference helpers share the static codecEventIds map, so each
 * addCodecReference for a task should be matched by a removeCodecReference with the same eventId
 * and the same two flags. Otherwise the acquired decoder or encoder references stay counted.
 */
package com.melsatra.insta360.basemedia.export.task;

import app.media.engine.core.algorithm.stabilizer.CodecReferenceCounter;
import app.player.callbacks.AspectRatioUtils;
import app.media.engine.core.algorithm.stabilizer.preview.session.PreviewSession;
import app.player.speed.SpeedSection;
import app.media.TransformUtils;
import app.media.util.MetadataWriter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.melsatra.arvbmg.exporter.ExportError;
import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.insta360.basemedia.export.IExportListener;
import com.melsatra.insta360.basemedia.export.IExportTask;
import com.melsatra.insta360.basemedia.export.task.single.params.video.IExportVideoParams;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.ui.player.image.IImageParams;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;
import com.melsatra.insta360.basemedia.util.EventIdUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ExportTaskUtils {

    public static final MediaLogger logger = MediaLogger.getLogger(ExportTaskUtils.class);

    /**
     * Maps a task's eventId to the pair {decoderId, encoderId} that addCodecReference generated,
     * so removeCodecReference can release the same ids later; shared by all tasks.
     */
    public static SparseArray<int[]> codecEventIds = new SparseArray<>();

    /**
     * When the session is rotated the width and height swap roles, so this returns the width
     * argument; getWidthWithRotate mirrors it.
     */
    public static int getHeightWithRotate(PreviewSession previewSession, int width, int height) {
        return AspectRatioUtils.isRotated(previewSession) ? width : height;
    }

    public static int getWidthWithRotate(PreviewSession previewSession, int width, int height) {
        return AspectRatioUtils.isRotated(previewSession) ? height : width;
    }

    /**
     * Returns the highest section speed, truncated to int, when motion blur is on and that speed
     * is at least 2; e.g. speeds 1.0 and 3.5 give 3. Returns -1 when blur is off, the list is
     * empty or every speed is below 2.
     */
    public static int getMotionBlurNum(IVideoParams videoParams) {
        int res = -1;
        if (videoParams.isMotionBlur()) {
            double maxSpeed = 0d;
            List<SpeedSection> sectionList = videoParams.getSpeedSectionList();
            for (int i = 0; i < sectionList.size(); i++) {
                maxSpeed = Math.max(maxSpeed, sectionList.get(i).speed);
            }
            if (maxSpeed >= 2) {
                res = (int) maxSpeed;
                logger.d("export motion blur num is: " + res);
                return res;
            }
        }
        logger.d("export motion blur num is off");
        return res;
    }

    /**
     * An exact match with a positive expected width keeps the request even if it is not a multiple
     * of 4; otherwise 1922 becomes 1920. An expectWidth of zero or less always rounds.
     */
    public static int formatExportWidthForVideo(int requestWidth, int expectWidth) {
        if (expectWidth > 0 && expectWidth == requestWidth) {
            return requestWidth;
        }
        // round down to a multiple of 4
        int newWidth = requestWidth / 4 * 4;
        if (requestWidth != newWidth) {
            logger.e("export width is not 4x, formatted from " + requestWidth + " to " + newWidth);
        }
        return newWidth;
    }

    /**
     * Same rule as the width: a positive expected height equal to the request is kept, otherwise
     * 1082 becomes 1080.
     */
    public static int formatExportHeightForVideo(int requestHeight, int expectHeight) {
        if (expectHeight > 0 && expectHeight == requestHeight) {
            return requestHeight;
        }
        // round down to a multiple of 4
        int newHeight = requestHeight / 4 * 4;
        if (requestHeight != newHeight) {
            logger.e("export height is not 4x, formatted from " + requestHeight + " to " + newHeight);
        }
        return newHeight;
    }

    /**
     * Rounds a positive value up to the next multiple, e.g. 1081 with 16 gives 1088 while 1088
     * stays; a multiplier of 0 throws ArithmeticException from the modulo.
     */
    public static int handleValueWithMultiplier(int value, int multiplier) {
        if (value % multiplier == 0) {
            return value;
        }
        // round up to the next multiple
        return (value / multiplier + 1) * multiplier;
    }

    /**
     * Only the starry-sky setting decides this; no other algorithm flag is checked.
     */
    public static boolean isAlgorithmNeedLocal(IExportVideoParams videoParams) {
        return videoParams.isStarrySkyEnabled();
    }

    public static boolean isExportAsPlane(int stitchType) {
        return stitchType == 11
                || stitchType == 12
                || stitchType == 20;
    }

    public static boolean isExportAsSphere(int stitchType) {
        return stitchType == 2
                || stitchType == 3
                || stitchType == 4;
    }

    /**
     * True only for VR360 files that are not raw and whose stitch type is in the isExportAsPlane
     * set.
     */
    public static boolean isExportPanorama(FileType fileType, boolean isRawGratuitously, int stitchType) {
        return fileType == FileType.VR360 && !isRawGratuitously && isExportAsPlane(stitchType);
    }

    /**
     * The error counts as a hardware-encoder failure when its domain equals either of the two
     * encoder domain strings; a null error or domain gives false.
     */
    public static boolean isExportFailForHardwareEncode(ExportError exportError) {
        return exportError != null
                && exportError.getDomain() != null
                && (exportError.getDomain().equals("com.insta360.bmg.Enocder") || exportError.getDomain().equals("com.insta360.bmg.AVEncoder"));
    }

    public static boolean isExportFailForDualStreamFrameFormatDifferent(ExportError exportError) {
        return exportError != null
                && exportError.getDomain() != null
                && exportError.getDesc() != null
                && exportError.getDomain().equals("com.insta360.exporter")
                && exportError.getDesc().equals("android 5.7k different formats");
    }

    /**
     * Maps the result state to one listener callback: 1 cancel, 2 complete, 0 error. Any other
     * state, or a null listener, produces no callback.
     */
    public static void triggerExportStateCallback(IExportTask task, IExportTask.ExportResult exportResult) {
        IExportListener exportListener = task.getExportListener();
        int eventId = task.getEventId();
        // state: 0 failed, 1 canceled, 2 succeeded
        switch (exportResult.state) {
            case 1:
                if (exportListener != null) {
                    exportListener.onCancel(eventId);
                }
                break;
            case 2:
                if (exportListener != null) {
                    exportListener.onComplete(eventId);
                }
                break;
            case 0:
                if (exportListener != null) {
                    int code;
                    String message;
                    // Encoder failures and dual-stream format mismatches get fixed codes, checked
                    // in that order. Every other failure passes the result's own code. The message
                    // is always the result's message.
                    if (ExportTaskUtils.isExportFailForHardwareEncode(exportResult.error)) {
                        code = -13021;
                        message = exportResult.getMessage();
                    } else if (ExportTaskUtils.isExportFailForDualStreamFrameFormatDifferent(exportResult.error)) {
                        code = -13034;
                        message = exportResult.getMessage();
                    } else {
                        code = exportResult.getCode();
                        message = exportResult.getMessage();
                    }
                    exportListener.onError(eventId, code, message);
                }
                break;
        }
    }

    /**
     * Widens the field of view for interpolation: fov' = 2·atan((w + 2h)/w · tan(fov/2)), in
     * radians. With w equal to h and fov π/2 the factor is 3, giving about 2.498. Sphere exports
     * use the algorithm size, others the plane size.
     */
    public static float getFrameInterpolationFov(boolean isSphere, int algorithmWidth, int algorithmHeight, int planeWidth, int planeHeight, float fov) {
        float width = isSphere ? algorithmWidth : planeWidth;
        float height = isSphere ? algorithmHeight : planeHeight;
        return (float) (Math.atan((width + 2 * height) * 1.0f / width * Math.tan(fov / 2.0f)) * 2.0);
    }

    /**
     * Keeps a 64-pixel margin on the longer axis and scales the other. 1080x1920 gives left/right
     * 36 and top/bottom 64; 1920x1080 gives 64 and 36. A zero width on the landscape path divides
     * by zero.
     */
    public static int[] getFrameInterpolationEdges(int outputWidth, int outputHeight) {
        int top, bottom, left, right;
        int expect = 64;
        if (outputWidth < outputHeight) {
            left = right = (expect * outputWidth) / outputHeight;
            top = bottom = expect;
        } else {
            left = right = expect;
            top = bottom = (expect * outputHeight) / outputWidth;
        }
        // Order is left, top, right, bottom.
        return new int[]{left, top, right, bottom};
    }

    public static void addCodecReference(int eventId, boolean isInterpolationExport, boolean isAlgorithmExport) {
        // Two fresh ids are drawn even when neither codec is acquired, and the pair is stored
        // anyway, so removal finds the entry. A repeated eventId replaces the earlier pair.
        int[] ids = new int[]{EventIdUtils.getEventId(), EventIdUtils.getEventId()};
        if (!isInterpolationExport) {
            CodecReferenceCounter.acquireDecoder(ids[0]);
        }
        if (!isAlgorithmExport) {
            CodecReferenceCounter.acquireEncoder(ids[1]);
        }
        codecEventIds.append(eventId, ids);
    }

    /**
     * The entry is removed before the flags are checked, so a second call for the same eventId
     * finds nothing and releases nothing.
     */
    public static void removeCodecReference(int eventId, boolean isInterpolationExport, boolean isAlgorithmExport) {
        int[] ids = codecEventIds.get(eventId);
        codecEventIds.remove(eventId);
        if (ids != null && ids.length >= 2) {
            if (!isInterpolationExport) {
                CodecReferenceCounter.releaseDecoder(ids[0]);
            }
            if (!isAlgorithmExport) {
                int encoderId = ids[1];
                // The encoder is released by removing its id from encoderReferences directly; the
                // size is logged only if an entry was actually present.
                if (CodecReferenceCounter.encoderReferences.remove(encoderId) != null) {
                    CodecReferenceCounter.logger.d("removeEncodeCodeReference, size: " + CodecReferenceCounter.encoderReferences.entrySet().size());
                }
            }
        }
    }

    /**
     * Camera make and model are written first, stamped with the current time rather than a capture
     * time. GPS follows, then the four exposure fields are copied through an ImageAsset and saved.
     * A null map writes nothing.
     */
    public static void writeExif(String exportedFilePath, HashMap<String, String> exportedExif) {
        if (exportedExif != null) {
            // 写入 camera 信息
            String make = exportedExif.get("ImageMake");
            String mode = exportedExif.get("ImageModel");
            long photoTime = Calendar.getInstance().getTimeInMillis();
            MetadataWriter.writeCameraExif(exportedFilePath, make, mode, photoTime);
            // 写入 gps 信息
            String lat = exportedExif.get("GPSLatitude");
            String lon = exportedExif.get("GPSLongitude");
            String alt = exportedExif.get("GPSAltitude");
            // GPS is attempted when any one value exists. A missing or empty value becomes "" and
            // makes Double.valueOf throw, so all three must parse or no GPS is written.
            if (lat != null || lon != null || alt != null) {
                try {
                    MetadataWriter.writeGpsExif(exportedFilePath,
                            Double.valueOf(TextUtils.isEmpty(lat) ? "" : lat),
                            Double.valueOf(TextUtils.isEmpty(lon) ? "" : lon),
                            Double.valueOf(TextUtils.isEmpty(alt) ? "" : alt));
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                    logger.e("gps info in ExportImageParams is invalid!");
                }
            }
            String iso = exportedExif.get("Exif.Photo.ISOSpeedRatings");
            String shutterSpeedValue = exportedExif.get("Exif.Photo.ShutterSpeedValue");
            String apertureValue = exportedExif.get("Exif.Photo.ApertureValue");
            String exportProgram = exportedExif.get("Exif.Photo.ExposureProgram");
            // The result of parse is not checked here, unlike copyExif; keys absent from the map
            // are skipped individually.
            ImageAsset exportImageAsset = TransformUtils.createImageAsset(exportedFilePath);
            exportImageAsset.parse(256);
            if (iso != null) {
                exportImageAsset.setExifMetadata("Exif.Photo.ISOSpeedRatings", iso);
            }
            if (shutterSpeedValue != null) {
                exportImageAsset.setExifMetadata("Exif.Photo.ShutterSpeedValue", shutterSpeedValue);
            }
            if (apertureValue != null) {
                exportImageAsset.setExifMetadata("Exif.Photo.ApertureValue", apertureValue);
            }
            if (exportProgram != null) {
                exportImageAsset.setExifMetadata("Exif.Photo.ExposureProgram", exportProgram);
            }
            exportImageAsset.save();
        }
    }

    /**
     * Copies the named EXIF tags from the source image params into the exported file. Returns true
     * when there is nothing to copy and false when the file cannot be parsed, in which case
     * nothing is saved.
     */
    public static boolean copyExif(String exportedFilePath, IImageParams exportImageParams, List<String> attributes) {
        boolean result = true;
        if (attributes != null && !attributes.isEmpty()) {
            ImageAsset exportImageAsset = TransformUtils.createImageAsset(exportedFilePath);
            result = exportImageAsset.parse(256);
            if (result) {
                for (String attribute : attributes) {
                    String attributeValue = exportImageParams.getExifMetadata(attribute);
                    // Tags the source does not have are skipped rather than written as empty.
                    if (attributeValue != null) {
                        exportImageAsset.setExifMetadata(attribute, attributeValue);
                    }
                }
                exportImageAsset.save();
            }
        }
        return result;
    }

    /**
     * Writes panorama XMP with the given full dimensions and the current time; a null map skips
     * the write entirely, while missing software keys are passed as null.
     */
    public static void writeXmpPanorama(String exportedFilePath, HashMap<String, String> exportedXmp, int fullWidth, int fullHeight) {
        if (exportedXmp != null) {
            String captureSoftware = exportedXmp.get("captureSoftware");
            String stitchingSoftware = exportedXmp.get("stitchingSoftware");
            long panoramaTimeStamp = Calendar.getInstance().getTimeInMillis();
            MetadataWriter.writeGpanXmp(exportedFilePath, captureSoftware, stitchingSoftware, fullWidth, fullHeight, panoramaTimeStamp);
        }
    }
}
