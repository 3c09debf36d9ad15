/*
 * Robolectric test that unpacking a three-byte calibration table through the shared
 * HZPhotoProcessor reports progress reaching 100 and then kSucceed. The listener may run on two
 * threads, so states go into a concurrent list and each awaited event opens its own latch.
 */
package com.velvilix.camera.photoprocessor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HZPhotoProcessorTest {
    @Test
    public void unpackingACalibrationTableReportsItsProgress() throws Exception {
        File dir = Files.createTempDirectory("calibration").toFile();
        File table = new File(dir, "table.bin");
        Files.write(table.toPath(), new byte[]{1, 2, 3});
        List<HZPhotoProcessor.UnpackState> states = new CopyOnWriteArrayList<>();
        CountDownLatch complete = new CountDownLatch(1);
        CountDownLatch succeeded = new CountDownLatch(1); // kSucceed comes from the executor, progress from the progress thread
        HZPhotoProcessor.sharedProcessor().unpackCalibrationTable("cal1", new File(dir, "out").getPath(), table.getPath(),
                (state, id, errorCode, info, progress) -> {
                    states.add(state);
                    // Progress of exactly 100 marks the unpack as complete.
                    if (state == HZPhotoProcessor.UnpackState.kProgress && progress == 100) complete.countDown();
                    if (state == HZPhotoProcessor.UnpackState.kSucceed) succeeded.countDown();
                });
        // Each wait is capped at 10 seconds so a missing callback fails instead of hanging.
        assertTrue(complete.await(10, TimeUnit.SECONDS));
        assertTrue(succeeded.await(10, TimeUnit.SECONDS));
        assertTrue(states.contains(HZPhotoProcessor.UnpackState.kSucceed));
    }
}
