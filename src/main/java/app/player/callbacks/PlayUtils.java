/*
 * Converts between clip source time and media time for a whole project or a single video. Each
 * conversion builds a BMGPreviewerSource from clip parameters and attaches it to a fresh track
 * list. It then queries that list and frees it before returning, and logs the elapsed uptime in
 * ms. Calls share no state, but each one pays for a full source build. Helper methods shift the
 * trimmed source times the track list reports back to untrimmed times for non-video clips, or the
 * reverse.
 */
package app.player.callbacks;

import android.os.SystemClock;

import com.melsatra.arvbmg.previewer.BMGPreviewerSource;
import com.melsatra.arvbmg.previewer.BMGPreviewerSourceBuilder;
import com.melsatra.arvbmg.previewer.BMGSourceClip;
import com.melsatra.arvbmg.util.PreviewerUtil;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

import app.media.trim.CutSceneTransition;
import app.stabilizer.params.ParamsContainer;
import app.stabilizer.params.ProjectParamsImpl;
import app.stabilizer.TimeMappedTrackList;
import app.stabilizer.TrimAwareTrackList;

public class PlayUtils {
    public static final MediaLogger logger = MediaLogger.getLogger(PlayUtils.class);

    /**
     * Builds the source with getLastOne true, so cut-scene transition durations are included, then
     * asks for the clip's end excluding end cutscenes. The container must be a ProjectParamsImpl,
     * because buildPreviewerSource casts it.
     */
    public static double getClipEndTimeMs(ParamsContainer container, int clipIndex) {
        long beginTime = SystemClock.uptimeMillis();
        ProjectTrackList trackList = new TimeMappedTrackList(container, true);
        BMGPreviewerSource src = buildPreviewerSource(container, true, true);
        trackList.setSource(PreviewerUtil.getPreviewerSource(src));
        double endTime = trackList.getClipEndTimeMsExcludeEndCutscenes(clipIndex);
        // The list is freed only after the last query. The returned double no longer depends on
        // it.
        trackList.free();
        long endTimeMillis = SystemClock.uptimeMillis();
        logger.d("getClipEndTimeMsExcludeEndCutScenes(Project) cost: " + (endTimeMillis - beginTime) + "ms");
        return endTime;
    }

    /** src time convert to media time with trim and speed change */
    public static double convertSrcTimeToMediaTime(ParamsContainer container, int clipIndex, double timeMs) {
        long beginTime = SystemClock.uptimeMillis();
        TimeMappedTrackList trackList = new TimeMappedTrackList(container, true);
        // getLastOne is false here, so every clip gets a transition duration of 0, unlike
        // getClipEndTimeMs.
        BMGPreviewerSource src = buildPreviewerSource(container, true, false);
        trackList.setSource(PreviewerUtil.getPreviewerSource(src));
        ProjectTrackList.MediaPosition mediaPosition = trackList.mapSrcTimeToMediaTime(clipIndex, timeMs);
        // Falls back to 1 when the time cannot be mapped. The error is logged, but callers receive
        // 1, not an exception or a sentinel.
        double mediaTimeMs = 1;
        if (mediaPosition != null)
            mediaTimeMs = mediaPosition.mediaTimeMs;
        else
            logger.e("convertSrcTimeToMediaTime by projectParams, but mediaPosition is null!");
        trackList.free();
        long endTimeMillis = SystemClock.uptimeMillis();
        logger.d("convertSrcTimeToMediaTime(Project) cost: " + (endTimeMillis - beginTime) + "ms");
        return mediaTimeMs;
    }

    /**
     * convert bmg src time(with trim and speed) to real src time, as 3:54 -> 3:57 (trim start is 3000ms)
     */
    public static double toRealSrcTimeMs(IVideoParams videoParams, double timeMs) {
        // Video clips are returned unchanged. For other clips, the trim start is added back and
        // capped at the duration. For example, with trim start 3000 and duration 10000, 4000
        // becomes 7000 and 9000 becomes 10000.
        if (videoParams.isVideo()) {
            return timeMs;
        } else {
            return Math.min(timeMs + videoParams.getTrimStart(), videoParams.getDurationInMs());
        }
    }

    /**
     * Single-clip variant with no container. The source holds one clip built from videoParams,
     * with trimEnable passed through and a transition duration of 0. Where buildPreviewerSource
     * passes Float.MAX_VALUE, this call passes 1.0f.
     */
    public static double convertSrcTimeToVideoMediaTime(IVideoParams videoParams, boolean trimEnable, double timeMs) {
        long beginTime = SystemClock.uptimeMillis();
        TrimAwareTrackList trackList = new TrimAwareTrackList(videoParams, trimEnable);
        BMGSourceClip bmgSrcClip = ClipBuildUtils.createBmgSourceClip(videoParams.getUrlsForPlay(), videoParams.isVideo(),
                videoParams.getFps(), videoParams.getDurationInMs(), videoParams.isHasAudio(),
                videoParams.getSourceVolume(), videoParams.getSpeedSectionList(), videoParams.getSpeedFactor(),
                videoParams.getTrimStart(), videoParams.getTrimEnd(), 0, 1.0f, videoParams.getExtraInfoPos(),
                trimEnable, videoParams.getWidthOriginForPlay(), videoParams.getHeightOriginForPlay(), true,
                videoParams.getAudioMode(), 0.0f);
        // Background music and its weight are added only when containsBgmData is true. Otherwise
        // the source gets null and a weight of 0.0.
        BMGPreviewerSource src = BMGPreviewerSourceBuilder.buildPreviwerSouce(new BMGSourceClip[]{bmgSrcClip},
                videoParams.containsBgmData() ? ClipBuildUtils.createEntireBgmSourceClip(videoParams.getBgmUrl(), videoParams.getBgmDuration(), videoParams.getBgmOffset()) : null,
                videoParams.containsBgmData() ? videoParams.getBgmWeight() : 0.0,
                videoParams.getCacheCutSceneVideoPath());
        trackList.setSource(PreviewerUtil.getPreviewerSource(src));
        // Index 0 is the only valid clip, because the source was built from exactly one clip.
        ProjectTrackList.MediaPosition mediaPosition = trackList.mapSrcTimeToMediaTime(0, timeMs);
        double mediaTimeMs = 1;
        if (mediaPosition != null)
            mediaTimeMs = mediaPosition.mediaTimeMs;
        else
            logger.e("convertSrcTimeToMediaTime by videoParams, but mediaPosition is null! work.isValid() " + videoParams.isValid());
        trackList.free();
        long endTimeMillis = SystemClock.uptimeMillis();
        logger.d("convertSrcTimeToMediaTime(Video) cost: " + (endTimeMillis - beginTime) + "ms");
        return mediaTimeMs;
    }

    /**
     * Builds one source clip per videoParamsList entry, in order, so clip indices in the track
     * list match list indices.
     */
    public static BMGPreviewerSource buildPreviewerSource(ParamsContainer container, boolean trimEnable, boolean getLastOne) {
        BMGSourceClip[] bmgSrcClips = new BMGSourceClip[((ProjectParamsImpl) container).videoParamsList.size()];
        for (int i = 0; i < ((ProjectParamsImpl) container).videoParamsList.size(); i++) {
            IVideoParams videoParams = ((ProjectParamsImpl) container).videoParamsList.get(i);
            // When getLastOne is true, every clip except the last gets the duration of the
            // transition that follows it. For example, with three clips, transitions 0 and 1 are
            // read and clip 2 gets 0. Therefore transitions must have an entry for each index
            // below size minus one.
            bmgSrcClips[i] = ClipBuildUtils.createBmgSourceClip(videoParams.getUrlsForPlay(), videoParams.isVideo(),
                    videoParams.getFps(), videoParams.getDurationInMs(), videoParams.isHasAudio(),
                    videoParams.getSourceVolume(), videoParams.getSpeedSectionList(), videoParams.getSpeedFactor(),
                    videoParams.getTrimStart(), videoParams.getTrimEnd(),
                    getLastOne && i < ((ProjectParamsImpl) container).videoParamsList.size() - 1 ? // is not last clip
                            CutSceneTransition.getDurationWithTransition(((ProjectParamsImpl) container).transitions.get(i)) : 0,
                    Float.MAX_VALUE, videoParams.getExtraInfoPos(),
                    trimEnable, videoParams.getWidthOriginForPlay(), videoParams.getHeightOriginForPlay(),
                    true, videoParams.getAudioMode(), 0.0f);
        }
        // Same background-music rule as the single-video path, but it reads the container's own
        // bgm fields and cut-scene cache path.
        return BMGPreviewerSourceBuilder.buildPreviwerSouce(bmgSrcClips,
                ((ProjectParamsImpl) container).containsBgmData() ? ClipBuildUtils.createEntireBgmSourceClip(((ProjectParamsImpl) container).bgmUrl, ((ProjectParamsImpl) container).bgmDuration, ((ProjectParamsImpl) container).bgmOffset) : null,
                ((ProjectParamsImpl) container).containsBgmData() ? ((ProjectParamsImpl) container).bgmWeight : 0.0,
                ((ProjectParamsImpl) container).cacheCutSceneVideoPath);
    }

    /**
     * Opposite direction to convertSrcTimeToMediaTime. It maps a project media time to a clip
     * index and that clip's source time. The result is returned without a null check or fallback.
     * Its times are still trimmed source times, which toRealSrcPosition converts.
     */
    public static ProjectTrackList.SrcPosition convertMediaTimeToSrcTime(ParamsContainer container, double mediaTime) {
        long beginTime = SystemClock.uptimeMillis();
        TimeMappedTrackList trackList = new TimeMappedTrackList(container, true);
        BMGPreviewerSource src = buildPreviewerSource(container, true, false);
        trackList.setSource(PreviewerUtil.getPreviewerSource(src));
        ProjectTrackList.SrcPosition srcPosition = trackList.mapMediaTimeToSrcTime(mediaTime);
        trackList.free();
        long endTimeMillis = SystemClock.uptimeMillis();
        logger.d("convertMediaTimeToSrcTime(Project) cost: " + (endTimeMillis - beginTime) + "ms");
        return srcPosition;
    }

    /**
     * convert bmg src time(with trim and speed) to real src time, as 3:54 -> 3:57 (trim start is 3000ms)
     */
    public static ProjectTrackList.SrcPosition toRealSrcPosition(ParamsContainer container, ProjectTrackList.SrcPosition srcPosition) {
        // A null position passes through. Otherwise both time fields are rewritten in place and
        // the same object is returned. clipIndex is not range-checked here, unlike in
        // bmgSrcTimeToRealSrcTime.
        if (srcPosition != null) {
            IVideoParams videoParams = ((ProjectParamsImpl) container).videoParamsList.get(srcPosition.clipIndex);
            srcPosition.clipSrcTimeMs = toRealSrcTimeMs(videoParams, srcPosition.clipSrcTimeMs);
            srcPosition.clipSrcProgressTimeMs = toRealSrcTimeMs(videoParams, srcPosition.clipSrcProgressTimeMs);
        }
        return srcPosition;
    }

    /**
     * bmg ret's src time not same as real src time:
     * e.g. trim start 2000ms, video length is 6000ms, bmg ret 4000ms , real src time is 6:00 minus 2s is 4:00
     */
    public static double bmgSrcTimeToRealSrcTime(ParamsContainer container, int clipIndex, double bmgSrcTime) {
        // For an in-range index, the result is toRealSrcTimeMs on that clip. An out-of-range index
        // returns the time unchanged. Only a negative index is also logged, as an exception
        // carrying the index. An index at or beyond the size returns silently.
        if (clipIndex >= 0 && clipIndex < ((ProjectParamsImpl) container).videoParamsList.size()) {
            IVideoParams videoParams = ((ProjectParamsImpl) container).videoParamsList.get(clipIndex);
            return toRealSrcTimeMs(videoParams, bmgSrcTime);
        }
        if (clipIndex < 0) {
            logger.t(new Exception("bmgSrcTimeToRealSrcTime, but index is: " + clipIndex),
                    "PlayUtils.bmgSrcTimeToRealSrcTime", 60000);
        }
        return bmgSrcTime;
    }

    /**
     * bmg ret's src time not same as real src time:
     * e.g. trim start 2000ms, bmg ret 4000ms , real src time is 6:00 minus 2s is 4:00
     */
    public static double subtractTrimStart(ParamsContainer container, int clipIndex, double bmgSrcTime) {
        // Reverse shift of toRealSrcTimeMs for non-video clips: it subtracts the trim start and
        // clamps at 0. For example, with trim start 2000, 6000 becomes 4000 and 1500 becomes 0.
        // There is no upper cap. Video clips and out-of-range indices get the input back
        // unchanged, with no logging.
        if (clipIndex >= 0 && clipIndex < ((ProjectParamsImpl) container).videoParamsList.size()) {
            IVideoParams videoParams = ((ProjectParamsImpl) container).videoParamsList.get(clipIndex);
            if (!videoParams.isVideo()) {
                return Math.max(bmgSrcTime - videoParams.getTrimStart(), 0);
            }
        }
        return bmgSrcTime;
    }

}
