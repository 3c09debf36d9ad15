/*
 * Runs the reading loop for one track of the owner's extractor. Each pass reads the current sample
 * into a buffer from the owner, passes it to the chunk queue under the queue's lock to get a
 * destination buffer, enqueues a Chunk, signals the queue, reports the sample and advances. The
 * loop repeats while owner.running is set. Passes that do not both queue a sample and advance end
 * with owner.finishIteration().
 */
package app.transcode;

import android.media.MediaExtractor;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Reads samples of the owner's track from its extractor into its chunk queue.
 */
class ExtractorLoop implements Runnable {

    /**
     * The worker that supplies the extractor, track index, end time, chunk queue, log tag and
     * callbacks; the loop keeps no state of its own.
     */
    final ExtractorWorker owner;

    ExtractorLoop(ExtractorWorker o) {
        owner = o;
    }


    @Override
    public void run() {

        // Checked only at the top of each pass, so clearing it stops the loop after the current
        // pass.
        while (owner.running) {

            int trackIndex = owner.extractor.getSampleTrackIndex();

            // A negative index means the extractor has no sample left; the pass reads nothing and
            // falls through to finishIteration.
            if (trackIndex < 0) {
                Log.e(owner.tag, "extractor eos trackIndex " + trackIndex);
            } else {

                if (trackIndex != owner.trackIndex) {
                    Log.e(owner.tag, "extractor index mismatch(" + trackIndex +
                            " != " + owner.trackIndex + ")");
                    // Returns to the loop top without advancing the extractor or calling
                    // finishIteration.
                    continue;
                } else {

                    // Cleared so that readSampleData at offset 0 can use the buffer's full
                    // capacity.
                    ByteBuffer buffer = owner.obtainBuffer();
                    ((Buffer) buffer).clear();

                    int size = owner.extractor.readSampleData(buffer, 0);
                    boolean keyframe = (owner.extractor.getSampleFlags()
                            & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;

                    long timeUs = owner.extractor.getSampleTime();

                    if (timeUs < 0) {
                        Log.e(owner.tag, "eof timeUs " + timeUs);
                    } else {
                        // A sample later than endTimeUs is stepped over rather than queued, and
                        // the pass still ends with finishIteration.
                        if (timeUs > owner.endTimeUs) {
                            // we just reached the end pos
                            Log.i(owner.tag, " reach end " +
                                    timeUs + " mEndTimeUs " + owner.endTimeUs);
                            if (!owner.extractor.advance()) {
                                Log.e(owner.tag, " exceed end eof?");
                            }
                        } else {
                            // Holding the queue's lock makes acquire, enqueue and signal one step
                            // for other threads that lock the same queue.
                            synchronized (owner.chunkQueue) {

                                ByteBuffer dstBuffer = owner.chunkQueue.acquire(buffer);

                                if (dstBuffer == null) {
                                    // When no destination buffer is free, the queue reclaims once
                                    // and acquire is retried; a second failure drops this sample
                                    // without advancing or reporting it.
                                    owner.chunkQueue.reclaim();
                                    dstBuffer = owner.chunkQueue.acquire(buffer);
                                    if (dstBuffer == null) {
                                        Log.e(owner.tag, "alloc fail again for notified by stop ?");
                                        continue;
                                    }
                                }

                                Chunk chunk = new Chunk();
                                chunk.keyFrame = keyframe;
                                chunk.buffer = dstBuffer;
                                chunk.timeUs = timeUs;
                                chunk.size = size;
                                owner.chunkQueue.enqueue(chunk);

                                owner.chunkQueue.signal();
                            }

                            // Called outside the lock with the keyframe flag and the byte count
                            // that readSampleData returned.
                            owner.onSampleRead(keyframe, size);

                            // more samples left: read the next one right away
                            if (owner.extractor.advance()) {
                                continue;
                            }
                        }
                    }
                }
            }

            // Reached on end of stream, a negative sample time, a sample past endTimeUs, or when
            // advance reports no next sample.
            owner.finishIteration();
        }

        Log.i(owner.tag, "extractor exit");

    }
}
