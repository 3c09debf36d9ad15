/*
 * Extends ProjectTrackList so that time conversions between the media timeline and the source
 * clips also pass through PlayUtils with the project's parameters when enabled. When disabled,
 * both methods behave exactly as the parent.
 */
package app.stabilizer;

import app.player.callbacks.PlayUtils;
import app.stabilizer.params.ParamsContainer;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;

public class TimeMappedTrackList extends ProjectTrackList {
    public ParamsContainer projectSource;
    // When set, times are mapped through the project's parameters
    public boolean enabled;

    public TimeMappedTrackList(ParamsContainer projectSource, boolean enabled) {
        this.projectSource = projectSource;
        this.enabled = enabled;
    }

    @Override
    public SrcPosition mapMediaTimeToSrcTime(double timeMills) {
        SrcPosition srcPosition;
        if (this.enabled) {
            // The parent maps the time first, and PlayUtils then adjusts the resulting source
            // position.
            srcPosition = PlayUtils.toRealSrcPosition(this.projectSource, super.mapMediaTimeToSrcTime(timeMills));
        } else {
            srcPosition = super.mapMediaTimeToSrcTime(timeMills);
        }
        return srcPosition;
    }

    @Override
    public MediaPosition mapSrcTimeToMediaTime(int srcIndex, double timeMills) {
        MediaPosition mediaPosition;
        if (this.enabled) {
            // The reverse order: the source time has the trim start subtracted before the parent
            // maps it to media time.
            mediaPosition = super.mapSrcTimeToMediaTime(srcIndex, PlayUtils.subtractTrimStart(this.projectSource, srcIndex, timeMills));
        } else {
            mediaPosition = super.mapSrcTimeToMediaTime(srcIndex, timeMills);
        }
        return mediaPosition;
    }
}
