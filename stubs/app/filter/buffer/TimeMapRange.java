// Stand-in for the native media engine's TimeMapRange (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.filter.buffer;

public class TimeMapRange {
    public double endSrcTimeMs;
    public double originalEndSrcTimeMs;
    public double originalStartSrcTimeMs;
    public double startSrcTimeMs;
}
