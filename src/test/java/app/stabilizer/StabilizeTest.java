/*
 * Covers SourceStabilizerController and TransformUtils.interpolate. View changes made before
 * loading are held in mPendingDynamicConfigParam. loadStabilizer applies them to
 * mAppliedDynamicConfigParam, clears the pending object and writes the raw gyro into the cache
 * file. A second test builds video time segments from a clip's speed sections without any
 * stabilizer. A third test interpolates KeyPoint values between two neighbours.
 */
package app.stabilizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.gyro.ResolveGyroOptions;
import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.insbase.nativeref.NativeBuffer;
import com.melsatra.insta360.basemedia.asset.AssetUtils;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;
import com.melsatra.insta360.basemedia.model.work.Work;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

import app.media.TransformUtils;
import app.player.speed.SpeedSection;
import app.stabilizer.keyframe.model.KeyPoint;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StabilizeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadsStabilizerWithPendingViewParamsAndWritesItsCache() throws Exception {
        File photo = folder.newFile("pano.jpg");
        // A minimal four-byte file body is enough for ImageAsset to attach metadata to.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ImageAsset asset = new ImageAsset(photo.getPath());
        AssetUtils.setOffset(asset, "2_1_2_3_4_5_6_1_2_3_4_5_6_64_32_2057");
        // The raw gyro frame {4, 5, 6} written here is exactly what the cache file must contain
        // after loading.
        asset.writeFrame(ImageAsset.FRAME_RAW_GYRO, 0, new NativeBuffer(new byte[]{4, 5, 6}));
        // Saving first lets the second ImageAsset on the same path read the offset and gyro back
        // for resolveSequenceStabilizer.
        asset.save();
        BMGSequenceStabilizer stabilizer = BMGSequenceStabilizer.resolveSequenceStabilizer(
                new ImageAsset(photo.getPath()), new ResolveGyroOptions());
        SourceStabilizerController controller = new SourceStabilizerController(stabilizer, new Work(photo.getPath()));

        // Both calls happen before loadStabilizer, so their values wait in the pending parameters.
        controller.setStabType(4);
        // The 1920x1080 view gives heightWidthRatio 1080/1920 = 0.5625, and the expected distance
        // 0.25 equals the constraint's last argument.
        controller.updateFovAndDistance(new Constraint(0f, 3f, 1.5f, 0f, 1f, 0.25f), new int[]{1920, 1080});
        SourceStabilizerController.CacheConfig cache = new SourceStabilizerController.CacheConfig();
        cache.cacheEnabled = true;
        cache.cacheFiles = new File[]{new File(folder.getRoot(), "stab.cache")};
        List<String> progress = new ArrayList<>();
        // The progress callback receives loaded and total counts, and loadStabilizer returns true
        // on success.
        assertTrue(controller.loadStabilizer(cache, (loaded, total) -> progress.add(loaded + "/" + total)));

        assertEquals(List.of("1/1"), progress);
        assertTrue(controller.mStabilizerLoaded);
        // Loading consumes the pending parameters and leaves the applied ones holding the ratio,
        // the distance and stab type 4.
        assertNull(controller.mPendingDynamicConfigParam);
        assertEquals(0.5625, controller.mAppliedDynamicConfigParam.heightWidthRatio, 1e-9);
        assertEquals(0.25, controller.mAppliedDynamicConfigParam.distance, 1e-6);
        assertEquals(Integer.valueOf(4), controller.mAppliedDynamicConfigParam.stabType);
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(cache.cacheFiles[0].toPath()));
    }

    @Test
    public void videoTimeSegmentsFollowTheClipsSpeedSectionsUpToTheTrimEnd() {
        SpeedSection twice = new SpeedSection();
        // The section keeps its default start and runs to 100 ms at speed 2.
        twice.endTime = 100;
        twice.speed = 2;
        IVideoParams clip = new IVideoParams() {
            @Override public double getDurationInMs() { return 200; }
            @Override public List<SpeedSection> getSpeedSectionList() { return List.of(twice); }
            @Override public double getTrimEnd() { return 190; }
        };
        // A null stabilizer is enough here, since only the pending segment parameters are checked.
        SourceStabilizerController controller = new SourceStabilizerController(null, new Work("clip.mp4"));

        controller.updateVideoTimeSegments(200, List.of(clip));

        assertArrayEquals(new int[]{0, 0, 0, 0}, controller.mPendingDynamicConfigParam.segmentIndex);
        // The four points all belong to segment 0 and step by thirds of the 200 ms duration, up to
        // 500/3, which lies below the trim end of 190.
        assertArrayEquals(new double[]{0, 200.0 / 3, 400.0 / 3, 500.0 / 3}, controller.mPendingDynamicConfigParam.segmentSrcTimeMs, 1e-6);
    }

    @Test
    public void keyframesInterpolateBetweenTheirNeighbours() {
        KeyPoint a = new KeyPoint();
        a.timeMs = 100;
        a.yaw = 0.2f;
        KeyPoint b = new KeyPoint();
        b.timeMs = 200;
        b.yaw = 0.6f;
        b.x = 10;
        // At 150, halfway between 100 and 200, yaw goes from 0.2 to 0.4, and x goes from the
        // default 0 to 5.
        KeyPoint mid = TransformUtils.interpolate(Arrays.asList(a, b), 150, null, false);
        assertEquals(0.4f, mid.getYaw(), 1e-6);
        assertEquals(5, mid.getX(), 1e-6);
        // With the flag true, the yaw still comes out near 0.4, within a looser 1e-4 tolerance.
        assertEquals(0.4f, TransformUtils.interpolate(Arrays.asList(a, b), 150, null, true).getYaw(), 1e-4);
        // A time past the last keypoint returns null instead of holding the last value.
        assertNull(TransformUtils.interpolate(Arrays.asList(a, b), 250, null, false));
    }
}
