// Stand-in for the media SDK's MediaSrcPosition: a clip index and a source time (ms) in that clip.
package app.media.base.core.player.stabilizer.params;

public class MediaSrcPosition {
    public int clipIndex;
    public double srcTime;
}
