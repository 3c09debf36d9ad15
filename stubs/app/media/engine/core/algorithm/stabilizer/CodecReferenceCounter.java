// Stand-in for the native media engine's codec reference counter (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.engine.core.algorithm.stabilizer;

public class CodecReferenceCounter {
    public static app.media.engine.core.algorithm.stabilizer.CodecReferenceCounter.EncoderReferences encoderReferences = new EncoderReferences();
    public static com.melsatra.insta360.basemedia.log.MediaLogger logger;
    public static void acquireDecoder(int p0) {}
    public static void acquireEncoder(int p0) {}
    public static void releaseDecoder(int p0) {}
    public static class EncoderReferences {
        public app.media.engine.core.algorithm.stabilizer.CodecReferenceCounter.EncoderReferences.EntrySet entrySet() { return null; }
        public Object remove(int p0) { return null; }
        public static class EntrySet {
            public Object size() { return null; }
        }
    }
}
