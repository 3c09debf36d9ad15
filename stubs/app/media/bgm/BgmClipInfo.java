// Stand-in for the media SDK's BgmClipInfo: a background-music clip as the editor keeps it
// (source url, clip range in the source, position on the timeline, volume).
package app.media.bgm;

public class BgmClipInfo {
    public String source;
    public double clipStart;
    public double clipEnd;
    public double position;
    public double volume = 1.0;
}
