// Part of the media SDK's transcoder: decides which sample times a track transcoder keeps, and
// hears when the track is finished.
package app.transcode;

public interface SampleFilter {
    boolean accept(long timeUs);

    void setFinished(boolean finished);
}
