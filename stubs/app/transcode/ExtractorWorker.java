// Part of the media SDK's transcoder (not served by any registry): reads one track of a
// MediaExtractor on its own thread (ExtractorLoop) into a bounded queue of chunks for the
// decoder, up to endTimeUs.
package app.transcode;

import android.media.MediaExtractor;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class ExtractorWorker {
    public interface SampleListener {
        void onSampleRead(boolean keyFrame, int size);
    }

    public final String tag;
    public final MediaExtractor extractor;
    public final int trackIndex;
    public final long endTimeUs;
    public final ChunkQueue chunkQueue;
    public volatile boolean running;
    private final ByteBuffer readBuffer;
    private final SampleListener listener;
    private Thread thread;

    public ExtractorWorker(String tag, MediaExtractor extractor, int trackIndex, long endTimeUs,
                           int maxSampleSize, int queueCapacity, SampleListener listener) {
        this.tag = tag;
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.endTimeUs = endTimeUs;
        this.readBuffer = ByteBuffer.allocate(maxSampleSize);
        this.chunkQueue = new ChunkQueue(queueCapacity, maxSampleSize);
        this.listener = listener;
        extractor.selectTrack(trackIndex);
    }

    public synchronized void start() {
        running = true;
        thread = new Thread(new ExtractorLoop(this), tag);
        thread.start();
    }

    /** Stops reading and waits for the loop to exit. */
    public void stop() throws InterruptedException {
        running = false;
        synchronized (chunkQueue) {
            chunkQueue.notifyAll();
        }
        if (thread != null) {
            thread.join();
        }
    }

    public ByteBuffer obtainBuffer() {
        return readBuffer;
    }

    public void onSampleRead(boolean keyFrame, int size) {
        if (listener != null) {
            listener.onSampleRead(keyFrame, size);
        }
    }

    /** Called when a pass ends (end of stream, past the end time or a failed advance). */
    public void finishIteration() {
        running = false;
        synchronized (chunkQueue) {
            chunkQueue.endOfStream = true;
            chunkQueue.signal();
        }
    }

    /** Chunks read so far, with a pool of at most capacity buffers in use at once. */
    public static class ChunkQueue {
        private final int capacity;
        private final int bufferSize;
        private final ArrayDeque<ByteBuffer> free = new ArrayDeque<>();
        private final ArrayDeque<ByteBuffer> consumed = new ArrayDeque<>();
        private final ArrayDeque<Chunk> chunks = new ArrayDeque<>();
        private int allocated;
        public boolean endOfStream;

        public ChunkQueue(int capacity, int bufferSize) {
            this.capacity = capacity;
            this.bufferSize = bufferSize;
        }

        /** A pooled buffer holding a copy of src's data, or null when all buffers are in use. */
        public synchronized ByteBuffer acquire(ByteBuffer src) {
            ByteBuffer dst = free.poll();
            if (dst == null) {
                if (allocated >= capacity) {
                    return null;
                }
                allocated++;
                dst = ByteBuffer.allocate(bufferSize);
            }
            dst.clear();
            ByteBuffer data = src.duplicate();
            data.position(0);
            dst.put(data);
            dst.flip();
            return dst;
        }

        /** Returns the buffers of consumed chunks to the pool. */
        public synchronized void reclaim() {
            free.addAll(consumed);
            consumed.clear();
        }

        public synchronized void enqueue(Chunk chunk) {
            chunks.add(chunk);
        }

        public synchronized void signal() {
            notifyAll();
        }

        /** Takes the next chunk (null when none is queued); its buffer is reclaimed later. */
        public synchronized Chunk poll() {
            Chunk chunk = chunks.poll();
            if (chunk != null) {
                consumed.add(chunk.buffer);
            }
            return chunk;
        }
    }
}
