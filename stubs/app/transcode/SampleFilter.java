// Stand-in for the native media engine's SampleFilter (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.transcode;

public class SampleFilter {
    public Object accept(long p0) { return null; }
    public void setFinished(boolean p0) {}
}
