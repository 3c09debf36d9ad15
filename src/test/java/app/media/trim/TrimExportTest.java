/*
 * Covers proxy-file export and trim-export failures. The first test runs StabilizerRunnable over a
 * ConverterHolder with two inputs and records progress through a VideoPlayerView listener. The
 * other two tests run ExportTaskRunnable directly and check the latch, the error codes and that no
 * output is left behind. All runnables are called synchronously on the test thread, so their
 * effects are complete when run() returns.
 */
package app.media.trim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.player.callbacks.StabilizerRunnable;

import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView;
import com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView$ILil;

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
public class TrimExportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exportsProxyFilesReportingHalvedProgressToThePlayerListeners() throws Exception {
        File a = folder.newFile("a.mp4");
        File b = folder.newFile("b.mp4");
        // The inputs are 400 and 800 bytes long; the second output is later expected to be exactly
        // 800 bytes.
        Files.write(a.toPath(), new byte[400]);
        Files.write(b.toPath(), new byte[800]);
        String[] outputs = {folder.getRoot() + "/a_proxy.mp4", folder.getRoot() + "/b_proxy.mp4"};
        VideoPlayerView view = new VideoPlayerView();
        List<Float> progress = new ArrayList<>();
        // Every progress callback must report a clip count of 2.
        view.videoPlayerListeners.add(new IVideoPlayerViewListener() {
            @Override
            public void onGenerateProxyFileProgress(int clipIndex, int clipCount, float p) {
                assertEquals(2, clipCount);
                progress.add(p);
            }
        });
        // The holder pairs each input with its output path; VideoPlayerView$ILil is given the
        // view, 1 and the input list.
        ConverterHolder holder = new ConverterHolder(new String[]{a.getPath(), b.getPath()}, outputs,
                new VideoPlayerView$ILil(view, 1, Arrays.asList(a.getPath(), b.getPath())));
        new StabilizerRunnable(holder).run();
        assertEquals(800, new File(outputs[1]).length());
        // Each file reports four steps from 0.125 to 0.5, which is half of a full 0-to-1 scale.
        // The second file restarts at 0.125, so the value is per file, not cumulative.
        assertEquals(Arrays.asList(0.125f, 0.25f, 0.375f, 0.5f, 0.125f, 0.25f, 0.375f, 0.5f), progress);
        // result[0] is 0 after a successful export.
        assertEquals(0, holder.result[0]);
    }

    @Test
    public void failedTrimExportDeletesItsOutputAndReportsTheError() throws Exception {
        ExportTask task = new ExportTask();
        String out = folder.getRoot() + "/x_proxy.mp4";
        int[] codes = new int[1];
        java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        // A single missing input, a latch of 1 and a final flag of false.
        new ExportTaskRunnable(task, new String[]{folder.getRoot() + "/missing.mp4"}, latch, codes, new String[]{out}, false).run();
        // The latch reaches zero even though the export failed, so a thread waiting on it would
        // not block.
        assertEquals(0, latch.getCount());
        assertTrue(task.error);
        // The output of the failed export does not exist afterwards, and task.error is set.
        assertFalse(new File(out).exists());
        assertArrayEquals(new int[]{-1}, codes);
    }

    @Test
    public void aMissingInputAmongSeveralEndsTheExportWithItsFailure() throws Exception {
        File b = folder.newFile("b.mp4");
        Files.write(b.toPath(), new byte[100]);
        String[] outputs = {folder.getRoot() + "/a_proxy.mp4", folder.getRoot() + "/b_proxy.mp4"};
        int[] codes = new int[1];
        // The latch of 2 matches the two inputs, and both counts are released even though the
        // first input fails.
        java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(2);
        new ExportTaskRunnable(new ExportTask(), new String[]{folder.getRoot() + "/missing.mp4", b.getPath()},
                latch, codes, outputs, true).run();
        assertEquals(0, latch.getCount());
        // b's output is not left on disk even though b exists: the missing first input ends the
        // whole export with code -1.
        assertFalse(new File(outputs[1]).exists());
        assertArrayEquals(new int[]{-1}, codes);
    }
}
