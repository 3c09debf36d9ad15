/*
 * Tests ExportTaskUtils on export output. One test writes camera, GPS and extra tags into an
 * exported JPEG, copies chosen tags from the source image and reads them back through ImageAsset.
 * The other feeds three export results to triggerExportStateCallback and checks the listener's
 * calls, codes and messages.
 */
package com.melsatra.insta360.basemedia.export.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.melsatra.arvbmg.exporter.ExportError;
import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.export.IExportListener;
import com.melsatra.insta360.basemedia.export.IExportTask;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.ui.player.image.SimpleImageParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageExportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exportedImageGetsCameraGpsAndSourceExif() throws Exception {
        MediaModule.init(ApplicationProvider.getApplicationContext());
        File source = folder.newFile("source.jpg");
        File exported = folder.newFile("exported.jpg");
        // Both files are just the JPEG start-of-image and end-of-image markers, which is enough
        // for the metadata reads and writes below.
        Files.write(source.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Files.write(exported.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ImageAsset sourceAsset = new ImageAsset(source.getPath());
        // Only the source carries ExposureTime, so finding it in the export later proves it was
        // copied.
        sourceAsset.setExifMetadata("Exif.Photo.ExposureTime", "1/120");
        sourceAsset.save();

        // The map mixes short names, which come back under full tag names such as Exif.Image.Make,
        // with a full tag name passed as is.
        HashMap<String, String> exif = new HashMap<>();
        exif.put("ImageMake", "Insta360");
        exif.put("ImageModel", "ONE X2");
        // A negative latitude is south, so the written reference comes back as "S".
        exif.put("GPSLatitude", "-22.5");
        exif.put("GPSLongitude", "114.05");
        exif.put("GPSAltitude", "12");
        exif.put("Exif.Photo.ISOSpeedRatings", "100");
        ExportTaskUtils.writeExif(exported.getPath(), exif);
        SimpleImageParams params = new SimpleImageParams(source.getPath(), "Insta360 ONE X2", FileType.VR360, 0, null);
        // copyExif reads the listed tags from the params' source path: ExposureTime exists there
        // and is copied, while FNumber does not and must not be created, yet the call still
        // returns true.
        assertTrue(ExportTaskUtils.copyExif(exported.getPath(), params, Arrays.asList("Exif.Photo.ExposureTime", "Exif.Photo.FNumber")));

        ImageAsset result = new ImageAsset(exported.getPath());
        assertEquals("Insta360", result.getExtraMetadata("Exif.Image.Make").getString());
        assertEquals("S", result.getExtraMetadata("Exif.GPSInfo.GPSLatitudeRef").getString());
        assertEquals("100", result.getExtraMetadata("Exif.Photo.ISOSpeedRatings").getString());
        assertEquals("1/120", result.getExtraMetadata("Exif.Photo.ExposureTime").getString());
        assertTrue(!result.hasMetadata("Exif.Photo.FNumber"));
    }

    @Test
    public void exportResultReachesTheListenerWithTheEncoderCode() {
        List<String> calls = new ArrayList<>();
        IExportTask task = new IExportTask(5, new IExportListener() {
            public void onCancel(int id) {
                calls.add("cancel " + id);
            }

            public void onComplete(int id) {
                calls.add("complete " + id);
            }

            public void onError(int id, int code, String message) {
                calls.add("error " + id + " " + code + " " + message);
            }
        }) {
        };
        // The encoder error, with its own code 3, reaches the listener as -13021 with its message,
        // not as the result's -1. A plain result with code -7 passes its code and message through,
        // and a result whose first value is 2 calls onComplete. All three calls happen before each
        // method returns, since nothing is idled.
        ExportTaskUtils.triggerExportStateCallback(task, IExportTask.ExportResult.ofError(0, -1,
                new ExportError("com.insta360.bmg.AVEncoder", "encoder busy", 3)));
        ExportTaskUtils.triggerExportStateCallback(task, new IExportTask.ExportResult(0, -7, "bad clip"));
        ExportTaskUtils.triggerExportStateCallback(task, new IExportTask.ExportResult(2, 0, null));
        assertEquals(Arrays.asList("error 5 -13021 encoder busy", "error 5 -7 bad clip", "complete 5"), calls);
    }
}
