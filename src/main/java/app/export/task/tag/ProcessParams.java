/*
 * Mutable bag of processing settings whose public fields the caller fills in after the deprecated
 * constructor, which sets nothing. enabled starts false, and the gyro and orientation arrays start
 * as single-zero arrays rather than null.
 */
package app.export.task.tag;

import app.preview.session.api.EmptyMarker;
import app.transcode.Transcoder;

public class ProcessParams implements EmptyMarker {

    @Deprecated
    public ProcessParams() {
    }

    public boolean enabled = false;

    public String sourcePath;

    public double scale;

    public double offsetX;

    public double offsetY;

    public int outputWidth;

    public int outputHeight;

    public double[] gyroData = {0};

    public double[] orientation = {0};

    public Listener listener;

    public interface Listener {
    }

    public Transcoder.Sample[] keyframes;

    public String[] tags;

    public int quality;

}
