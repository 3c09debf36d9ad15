// Stand-in for the native media engine's ProgressListener (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.progress;

public interface ProgressListener {
    void onProgress(long p0, long p1);
}
