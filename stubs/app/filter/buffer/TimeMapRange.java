// Stand-in for the media engine's TimeMapRange: one range of a time map (source times, ms).
package app.filter.buffer;

public class TimeMapRange {
    public double endSrcTimeMs;
    public double originalEndSrcTimeMs;
    public double originalStartSrcTimeMs;
    public double startSrcTimeMs;
}
