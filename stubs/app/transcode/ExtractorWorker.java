// Stand-in for the native media engine's ExtractorWorker (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.transcode;

public class ExtractorWorker {
    public app.transcode.ExtractorWorker.ChunkQueue chunkQueue;
    public long endTimeUs;
    public app.transcode.ExtractorWorker.Extractor extractor;
    public boolean running;
    public Object tag;
    public int trackIndex;
    public void finishIteration() {}
    public java.nio.ByteBuffer obtainBuffer() { return null; }
    public void onSampleRead(boolean p0, int p1) {}
    public static class ChunkQueue {
        public java.nio.ByteBuffer acquire(java.nio.ByteBuffer p0) { return null; }
        public void enqueue(app.transcode.Chunk p0) {}
        public void reclaim() {}
        public void signal() {}
    }
    public static class Extractor {
        public boolean advance() { return false; }
        public Object getSampleFlags() { return null; }
        public long getSampleTime() { return 0; }
        public int getSampleTrackIndex() { return 0; }
        public int readSampleData(java.nio.ByteBuffer p0, int p1) { return 0; }
    }
}
