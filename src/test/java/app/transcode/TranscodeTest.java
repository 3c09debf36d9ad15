/*
 * Tests ExtractorLoop reading a shadow MediaExtractor track into ExtractorWorker's chunkQueue. It
 * also tests TrackTranscoder's trim start, its SampleFilter and clearListener, and the ordering
 * that SampleTimeComparator gives.
 */
package app.transcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TranscodeTest {
    @Test
    public void extractorLoopQueuesEverySampleOfTheTrack() throws Exception {
        // Registers one 64x32 AVC track of 2500 bytes for the path that the extractor opens next.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/sdcard/clip.mp4"),
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 32), new byte[2500]);
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource("/sdcard/clip.mp4");
        List<Integer> sizes = new ArrayList<>();
        // Each read yields at most 1000 bytes here, so 2500 bytes arrive as 1000, 1000 and 500.
        ExtractorWorker worker = new ExtractorWorker("extract", extractor, 0, Long.MAX_VALUE, 1000, 4,
                (keyFrame, size) -> sizes.add(size));
        // running is set before the loop starts; the loop clears it itself at end of stream.
        worker.running = true;
        new ExtractorLoop(worker).run();
        // the host's extractor reports end of stream by a -1 read, not by a -1 sample time
        assertEquals(Arrays.asList(1000, 1000, 500), sizes.subList(0, 3));
        assertFalse(worker.running);
        // The end of stream is also flagged on the queue for consumers.
        assertTrue(worker.chunkQueue.endOfStream);
        // Chunks are polled in read order: the first buffer has 1000 bytes remaining, and the
        // third reports size 500.
        assertEquals(1000, worker.chunkQueue.poll().buffer.remaining());
        worker.chunkQueue.poll();
        assertEquals(500, worker.chunkQueue.poll().size);
    }

    @Test
    public void trackTranscoderKeepsSamplesFromTrimStartThroughItsFilter() {
        // advanceTo delegates to isWithinRange, so the assertions exercise the base class's start
        // and filter checks.
        TrackTranscoder transcoder = new TrackTranscoder() {
            public void prepare() {
            }

            public boolean advanceTo(long frame) {
                return isWithinRange(frame);
            }

            public MediaFormat getOutputFormat() {
                return null;
            }
        };
        final boolean[] finished = {false};
        // The filter accepts only even times, and setFinished records the flag passed to it.
        transcoder.listener = new SampleFilter() {
            public boolean accept(long timeUs) {
                return timeUs % 2 == 0;
            }

            public void setFinished(boolean done) {
                finished[0] = done;
            }
        };
        transcoder.setTrimRange(100, 50);
        // 98 is before the start of 100, so it is rejected. 101 is past the start but odd, so the
        // filter rejects it. 200 is even and accepted.
        assertFalse(transcoder.advanceTo(98));
        assertFalse(transcoder.advanceTo(101));
        assertTrue(transcoder.advanceTo(200));
        // setFinished is forwarded to the listener.
        transcoder.setFinished(true);
        assertTrue(finished[0]);
        // Without a listener only the start check remains, so the odd 101 now passes.
        transcoder.clearListener();
        assertTrue(transcoder.advanceTo(101));

        List<Transcoder.Sample> samples = new ArrayList<>(Arrays.asList(
                new Transcoder.Sample(300, 400, 1), new Transcoder.Sample(100, 200, 2)));
        // The comparator, built with null, orders samples by ascending time.
        samples.sort(new SampleTimeComparator(null));
        assertEquals(100, samples.get(0).getTimeUs());
    }
}
