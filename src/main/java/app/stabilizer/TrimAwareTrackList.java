/*
 * A ProjectTrackList whose time mapping, when isTrim is set, is adjusted for one clip's trim using
 * its IVideoParams; with isTrim false both overrides return the parent's mapping unchanged.
 */
package app.stabilizer;

import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

import app.player.callbacks.PlayUtils;

// 自定义的 ProjectTrackList，因为需要考虑 trim 的逻辑，在部分的方法上需要修改
public class TrimAwareTrackList extends ProjectTrackList {
    public TrimAwareTrackList(IVideoParams videoParams, boolean isTrim) {
        this.videoParams = videoParams;
        this.isTrim = isTrim;
    }
    public IVideoParams videoParams;
    public boolean isTrim;
    @Override
    public SrcPosition mapMediaTimeToSrcTime(double mediaTimeMs) {
        if (!isTrim) {
            return super.mapMediaTimeToSrcTime(mediaTimeMs);
        }
        IVideoParams duration = videoParams;
        SrcPosition srcTimeOpt = super.mapMediaTimeToSrcTime(mediaTimeMs);
        if (srcTimeOpt != null) {
            srcTimeOpt.clipSrcTimeMs = PlayUtils.toRealSrcTimeMs(duration, srcTimeOpt.clipSrcTimeMs);
            srcTimeOpt.clipSrcProgressTimeMs = PlayUtils.toRealSrcTimeMs(duration, srcTimeOpt.clipSrcProgressTimeMs);
            return srcTimeOpt;
        }
        return null;
    }

    @Override
    public MediaPosition mapSrcTimeToMediaTime(int segmentIndex, double originSrcTimeMs) {
        if (!isTrim) {
            return super.mapSrcTimeToMediaTime(segmentIndex, originSrcTimeMs);
        }
        IVideoParams duration = videoParams;
        double mappedSrcTimeMs = originSrcTimeMs;
        if (!duration.isVideo()) {
            mappedSrcTimeMs = Math.max(mappedSrcTimeMs - duration.getTrimStart(), 0.0);
        }

        return super.mapSrcTimeToMediaTime(segmentIndex, mappedSrcTimeMs);
    }
}
