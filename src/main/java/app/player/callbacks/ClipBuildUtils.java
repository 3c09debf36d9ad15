/*
 * Turns media paths, trim ranges and speed sections into the clip and time-scale objects the
 * previewer and exporter libraries take. Most of the work runs through buildTimeScales. It copies
 * the sections, cuts them away from freeze sections via resolveFreezeOverlaps, and sorts them. It
 * then fills the gaps at the default speed, splits scales at the trim points and, with trimming
 * on, drops scales outside the trim. A TimeScaleAccessor passed in decides which time-scale type
 * is built and read, so the same steps serve createBmgSourceClip and both exporter builders, which
 * cast the results into typed arrays.
 */
package app.player.callbacks;

import com.melsatra.arvbmg.exporter.ExporterAudioClip;
import com.melsatra.arvbmg.exporter.ExporterClip.ExporterTimeScale;
import com.melsatra.arvbmg.previewer.BMGPreviewerSource;
import com.melsatra.arvbmg.previewer.BMGSourceClip;
import com.melsatra.graphicpath.insmedia.previewer2.BgmClipBuildConfig;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import app.media.bgm.BgmClipInfo;
import app.player.speed.SpeedSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ClipBuildUtils {
    public static final MediaLogger logger = MediaLogger.getLogger(ClipBuildUtils.class);

    /**
     * Converts a {start, end} range into the start and length the exporter clip takes: a negative
     * start becomes 0, and an end of exactly 0 gives length 0. For {-200, 5000} the start is 0 and
     * the length 5000. The range needs at least two entries, and the constructor receives the
     * length before the start.
     */
    public static ExporterAudioClip createExporterAudioClip(final String path, final float volume, final long offset, final long[] range, final boolean loop) {
        long rangeStart;
        if ((rangeStart = range[0]) < 0L) {
            rangeStart = 0L;
        }
        long rangeLength;
        if (range[1] == 0L) {
            rangeLength = 0L;
        } else {
            rangeLength = range[1] - rangeStart;
        }
        return new ExporterAudioClip(path, volume, loop, offset, rangeLength, rangeStart);
    }

    // Trims or splits the first non-freeze section (from startIndex on) that overlaps a freeze section,
    // then recurses until no such overlap is left.
    public static List<SpeedSection> resolveFreezeOverlaps(final List<SpeedSection> list, final int startIndex) {
        // replacements holds the pieces that take one section's place, dropped marks a section
        // removed outright, and replaced records which section they stand for; a pass changes at
        // most one section before recursing.
        List<SpeedSection> replacements = new ArrayList<SpeedSection>();
        SpeedSection replaced = null;
        boolean dropped = false;
        for (int i = 0; i < list.size(); ++i) {
            if (i < startIndex) {
                continue;
            }
            final SpeedSection speedSection = list.get(i);
            // Freeze sections are never trimmed themselves; only non-freeze sections from
            // startIndex on are checked.
            if (speedSection.isFreeze()) {
                continue;
            }
            // Each candidate is tested against every freeze in the whole list, and the first
            // overlapping one decides the change; a piece that still overlaps another freeze is
            // handled by the next recursive pass.
            for (final SpeedSection freezeSection : list) {
                if (!freezeSection.isFreeze()) {
                    if (replacements.size() > 0) {
                        break;
                    }
                    continue;
                }
                // The test is half-open: a section that only touches the freeze at an endpoint,
                // such as 0–4 against a freeze at 4–6, does not overlap.
                if (speedSection.startTime >= freezeSection.endTime || speedSection.endTime <= freezeSection.startTime) {
                    continue;
                }
                try {
                    // A section lying wholly inside the freeze is removed.
                    if (speedSection.startTime >= freezeSection.startTime && speedSection.endTime <= freezeSection.endTime) {
                        ClipBuildUtils.logger.d("SpeedSection (" + speedSection.startTime + "~" + speedSection.endTime + ") is removed due to freeze");
                        dropped = true;
                        break;
                    }
                    SpeedSection updated;
                    // The section starts inside the freeze and ends after it, so only the start
                    // moves: 5–10 against freeze 4–6 becomes 6–10.
                    if (speedSection.startTime >= freezeSection.startTime) {
                        ClipBuildUtils.logger.d("SpeedSection start time is updated from (" + speedSection.startTime + "~" + speedSection.endTime + ") to (" + freezeSection.endTime + "~" + speedSection.endTime + ") due to freeze");
                        updated = speedSection.copy();
                        updated.startTime = freezeSection.endTime;
                    } else if (speedSection.endTime <= freezeSection.endTime) {
                        // The section starts before the freeze and ends inside it, so the end
                        // moves back: 0–5 against freeze 4–6 becomes 0–4.
                        ClipBuildUtils.logger.d("SpeedSection start time is updated from (" + speedSection.startTime + "~" + speedSection.endTime + ") to (" + speedSection.startTime + "~" + freezeSection.startTime + ") due to freeze");
                        updated = speedSection.copy();
                        updated.endTime = freezeSection.startTime;
                    } else {
                        // The section spans the whole freeze and is split: 0–10 against freeze 4–6
                        // gives 0–4 then 6–10, with the head added first so the pieces stay in
                        // timeline order.
                        ClipBuildUtils.logger.d("SpeedSection start time is divided from (" + speedSection.startTime + "~" + speedSection.endTime + ") to (" + speedSection.startTime + "~" + freezeSection.startTime + ") due to freeze");
                        final SpeedSection head = speedSection.copy();
                        head.endTime = freezeSection.startTime;
                        head.recalculate();
                        replacements.add(head);
                        ClipBuildUtils.logger.d("SpeedSection start time is divided from (" + speedSection.startTime + "~" + speedSection.endTime + ") to (" + freezeSection.endTime + "~" + speedSection.endTime + ") due to freeze");
                        updated = speedSection.copy();
                        updated.startTime = freezeSection.endTime;
                    }
                    updated.recalculate();
                    replacements.add(updated);
                    break;
                }
                catch (CloneNotSupportedException ex) {
                    // If copying fails, any head already added is discarded and this section is
                    // left unchanged, so the outer loop moves on to the next one.
                    ex.printStackTrace();
                    replacements = new ArrayList<SpeedSection>();
                    break;
                }
            }
            replaced = speedSection;
            if (dropped || replacements.size() > 0) {
                break;
            }
        }
        // Rebuilds the list with the changed section swapped for its pieces (none when dropped),
        // matching by reference. It then recurses from that index, because the pieces, or the
        // section that slid into that slot, still need checking. Recursion stops at the first pass
        // that changes nothing, which returns the list it was given.
        if (replaced != null && (dropped || replacements.size() > 0)) {
            final ArrayList<SpeedSection> merged = new ArrayList<SpeedSection>();
            int index = 0;
            for (int j = 0; j < list.size(); ++j) {
                final SpeedSection item = list.get(j);
                if (item == replaced) {
                    merged.addAll(replacements);
                    index = j;
                }
                else {
                    merged.add(item);
                }
            }
            return resolveFreezeOverlaps(merged, index);
        }
        return list;
    }
    
    /**
     * A start at or past bgmDuration is reset to 0; for example, start 12000 with duration 10000
     * plays from 0. bgmDuration fills two constructor arguments.
     */
    public static BMGPreviewerSource.EntireBgmSourceClip createEntireBgmSourceClip(final String path, final long bgmDuration, final double bgmStartTime) {
        double startTime = bgmStartTime;
        if (bgmStartTime >= bgmDuration) {
            ClipBuildUtils.logger.e("prepareEntireBgmSourceClip, but bgmStartTime > bgmDuration, reset bgmStartTime to 0");
            startTime = 0.0;
        }
        return new BMGPreviewerSource.EntireBgmSourceClip(path, startTime, bgmDuration, bgmDuration);
    }

    /**
     * Builds a FileSourceClip for video or an ImageSourceClip otherwise, both using the range from
     * clampSourceRange. Video gets its time scales from buildTimeScales through
     * PreviewTimeScaleAccessor and passes the inverse of rate, so rate 2 gives 0.5. Images use
     * only the first path.
     */
    public static BMGSourceClip createBmgSourceClip(final String[] paths, final boolean isVideo, final double startTime, final double duration, final boolean reversed, final float volume, final List<SpeedSection> list, final double speed, final double trimStart, final double trimEnd, final long offsetMs, final float rate, final long[] timestamps, final boolean trimEnabled, final int width, final int height, final boolean repeatEnabled, final int audioMode, final float scaleFactor) {
        final double[] range = clampSourceRange(duration, trimStart, trimEnd, trimEnabled);
        Object sourceClip;
        if (isVideo) {
            final List<Object> timeScales = buildTimeScales(duration, new ArrayList<SpeedSection>(list), speed, trimStart, trimEnd, trimEnabled, new PreviewTimeScaleAccessor(repeatEnabled));
            final BMGPreviewerSource.ClipTimeScale[] scales = new BMGPreviewerSource.ClipTimeScale[timeScales.size()];
            for (int i = 0; i < timeScales.size(); ++i) {
                scales[i] = (BMGPreviewerSource.ClipTimeScale) timeScales.get(i);
            }
            final BMGPreviewerSource.FileSourceClip fileSourceClip = new BMGPreviewerSource.FileSourceClip(Arrays.asList(paths), range[0], range[1], duration, 1.0f / rate, reversed, scales, offsetMs, 0.0, volume, 0.0, 0.0, timestamps, 0.8f, 2.0f, startTime, width, height);
            fileSourceClip.setAudioMode(audioMode);
            sourceClip = fileSourceClip;
        }
        else {
            // With trimming on, an image lasts the clamped trim length: duration 10 with trim 2–6
            // gives 4.
            final double imageDuration = trimEnabled ? (range[1] - range[0]) : duration;
            final BMGPreviewerSource.ImageSourceClip imageSourceClip = new BMGPreviewerSource.ImageSourceClip(paths[0], imageDuration, startTime, offsetMs, timestamps);
            imageSourceClip.setScaleFactor(scaleFactor);
            sourceClip = imageSourceClip;
        }
        return (BMGSourceClip)sourceClip;
    }
    
    /**
     * Start and end are each replaced on their own when trimming is off or the value lies outside
     * [0, duration]; NaN also fails these inverted tests. For duration 10, start -1 and end 12
     * give {0, 10}. Start 8 and end 3 stay {8, 3}, because start is never compared with end.
     */
    public static double[] clampSourceRange(final double duration, final double start, final double end, final boolean enabled) {
        double clampedStart = start;
        if (!enabled || !(start >= 0.0) || !(start <= duration)) {
            clampedStart = 0.0;
        }
        double clampedEnd = end;
        if (!enabled || !(end >= 0.0) || !(end <= duration)) {
            clampedEnd = duration;
        }
        return new double[] { clampedStart, clampedEnd };
    }

    // Fills the gaps between speed sections with the default speed, then splits the scales at the trim points.
    public static List<Object> buildTimeScales(final double duration, final List<SpeedSection> sections, final double speed, final double trimStart, final double trimEnd, final boolean trimEnabled, final TimeScaleAccessor timeScaleAccessor) {
        // Clamping below changes these copy() results rather than the given sections; a section
        // whose copy fails is left out.
        final ArrayList<SpeedSection> copies = new ArrayList<SpeedSection>();
        for (final SpeedSection speedSection : sections) {
            try {
                copies.add(speedSection.copy());
            }
            catch (CloneNotSupportedException ex) {
                ex.printStackTrace();
            }
        }
        final List<SpeedSection> resolved = resolveFreezeOverlaps(copies, 0);
        // The gap-filling loop below walks sections in this sorted order, tracking where the
        // previous one ended.
        Collections.sort(resolved);
        final ArrayList<Object> timeScales = new ArrayList<Object>();
        // With no sections, one scale covers 0 to duration at 1/speed, e.g. 0.5 for speed 2.
        if (resolved == null || resolved.size() == 0) {
            timeScales.add(timeScaleAccessor.createTimeScale(0.0, duration, 1.0 / speed, false, null, null, null));
        }
        else {
            for (final SpeedSection speedSection : resolved) {
                if (speedSection.startTime < 0.0) {
                    speedSection.startTime = 0.0;
                    speedSection.recalculate();
                }
                if (speedSection.endTime > duration) {
                    speedSection.endTime = duration;
                    speedSection.recalculate();
                }
            }
            double position = 0.0;
            for (int i = 0; i < resolved.size(); ++i) {
                final SpeedSection section = resolved.get(i);
                final double sectionStart = section.startTime;
                // position is where the previous section ended, and a gap before this section is
                // filled at 1/speed. For duration 10, speed 1 and one section 2–4 at speed 2, this
                // gives 0–2 at 1, 2–4 at 0.5, and from the check after the loop 4–10 at 1.
                if (sectionStart > position) {
                    timeScales.add(timeScaleAccessor.createTimeScale(position, sectionStart, 1.0 / speed, false, null, null, null));
                }
                // Only section scales pass the freeze flag and exportTimescale; gap scales pass
                // null for both.
                timeScales.add(timeScaleAccessor.createTimeScale(section.startTime, section.endTime, 1.0 / section.speed, section.motionBlur, section.isFreeze(), section.exportTimescale, null));
                position = section.endTime;
            }
            if (position < duration) {
                timeScales.add(timeScaleAccessor.createTimeScale(position, duration, 1.0 / speed, false, null, null, null));
            }
        }
        // Split points are clamped as in clampSourceRange but regardless of trimEnabled, so scales
        // are split at the trim points even with trimming off.
        double clampedStart = trimStart;
        double clampedEnd = trimEnd;
        if (trimStart < 0.0 || trimStart > duration) {
            clampedStart = 0.0;
        }
        if (trimEnd < 0.0 || trimEnd > duration) {
            clampedEnd = duration;
        }
        final ArrayList<Object> result = new ArrayList<Object>();
        for (int j = 0; j < timeScales.size(); ++j) {
            final Object value = timeScales.get(j);
            double startTime;
            double scale;
            boolean motionBlur;
            Double repeatToFps;
            // A scale strictly containing the trim start is cut there, and into three if it also
            // strictly contains the trim end: 0–10 with trim 3–7 gives 0–3, 3–7 and 7–10. The
            // locals carry the last piece to the add after this block.
            if (timeScaleAccessor.getStartTime(value) < clampedStart && clampedStart < timeScaleAccessor.getEndTime(value)) {
                if (timeScaleAccessor.getStartTime(value) < clampedEnd && clampedEnd < timeScaleAccessor.getEndTime(value)) {
                    // Pieces rebuilt here keep scale, motion blur and repeatToFps as the accessor
                    // reads them, but pass null freeze and exportTimescale.
                    result.add(timeScaleAccessor.createTimeScale(timeScaleAccessor.getStartTime(value), clampedStart, timeScaleAccessor.getScale(value), timeScaleAccessor.isMotionBlur(value), null, null, timeScaleAccessor.getRepeatToFps(value)));
                    result.add(timeScaleAccessor.createTimeScale(clampedStart, clampedEnd, timeScaleAccessor.getScale(value), timeScaleAccessor.isMotionBlur(value), null, null, timeScaleAccessor.getRepeatToFps(value)));
                    startTime = clampedEnd;
                    scale = timeScaleAccessor.getScale(value);
                    motionBlur = timeScaleAccessor.isMotionBlur(value);
                    repeatToFps = timeScaleAccessor.getRepeatToFps(value);
                }
                else {
                    result.add(timeScaleAccessor.createTimeScale(timeScaleAccessor.getStartTime(value), clampedStart, timeScaleAccessor.getScale(value), timeScaleAccessor.isMotionBlur(value), null, null, timeScaleAccessor.getRepeatToFps(value)));
                    startTime = clampedStart;
                    scale = timeScaleAccessor.getScale(value);
                    motionBlur = timeScaleAccessor.isMotionBlur(value);
                    repeatToFps = timeScaleAccessor.getRepeatToFps(value);
                }
            }
            else if (timeScaleAccessor.getStartTime(value) < clampedEnd && clampedEnd < timeScaleAccessor.getEndTime(value)) {
                result.add(timeScaleAccessor.createTimeScale(timeScaleAccessor.getStartTime(value), clampedEnd, timeScaleAccessor.getScale(value), timeScaleAccessor.isMotionBlur(value), null, null, timeScaleAccessor.getRepeatToFps(value)));
                result.add(timeScaleAccessor.createTimeScale(clampedEnd, timeScaleAccessor.getEndTime(value), timeScaleAccessor.getScale(value), timeScaleAccessor.isMotionBlur(value), null, null, timeScaleAccessor.getRepeatToFps(value)));
                continue;
            }
            else {
                // A scale with no trim point strictly inside, including one bounded exactly by a
                // trim point, is kept as built.
                result.add(value);
                continue;
            }
            result.add(timeScaleAccessor.createTimeScale(startTime, timeScaleAccessor.getEndTime(value), scale, motionBlur, null, null, repeatToFps));
        }
        // Removal uses the raw trimStart and trimEnd, not the clamped values. A scale survives
        // only if it overlaps the trim at all, so from 0–3, 3–7 and 7–10 with trim 3–7 only 3–7
        // remains.
        if (trimEnabled) {
            final Iterator<Object> iterator = result.iterator();
            while (iterator.hasNext()) {
                final Object item = iterator.next();
                if (timeScaleAccessor.getStartTime(item) >= trimEnd || timeScaleAccessor.getEndTime(item) <= trimStart) {
                    iterator.remove();
                }
            }
        }
        return result;
    }
    
    /**
     * Scales built with a null repeatToFps, which covers every gap and section scale, get the
     * given value; trim-split pieces keep it through getRepeatToFps.
     */
    public static ExporterTimeScale[] buildExporterTimeScales(final double duration, final List<SpeedSection> sections, final double speed, final double trimStart, final double trimEnd, final boolean trimEnabled, final double repeatToFps) {
        final List<Object> timeScales = buildTimeScales(duration, sections, speed, trimStart, trimEnd, trimEnabled, new ExporterFpsTimeScaleAccessor(repeatToFps));
        final ExporterTimeScale[] scales = new ExporterTimeScale[timeScales.size()];
        for (int i = 0; i < timeScales.size(); ++i) {
            scales[i] = (ExporterTimeScale)timeScales.get(i);
        }
        return scales;
    }
    
    /**
     * With ExporterTimeScaleAccessor, freeze sections get repeatToFps 30, and unsplit section
     * scales carry their exportTimescale when it is set.
     */
    public static ExporterTimeScale[] buildExporterTimeScalesForFiles(final String[] paths, final double duration, final List sections, final double speed, final double trimStart, final double trimEnd, final boolean trimEnabled) {
        clampSourceRange(duration, trimStart, trimEnd, trimEnabled);
        final List<Object> timeScales = buildTimeScales(duration, sections, speed, trimStart, trimEnd, trimEnabled, new ExporterTimeScaleAccessor());
        final ExporterTimeScale[] scales = new ExporterTimeScale[timeScales.size()];
        for (int i = 0; i < timeScales.size(); ++i) {
            scales[i] = (ExporterTimeScale)timeScales.get(i);
        }
        return scales;
    }
    
    /**
     * Returns null rather than an empty array for a null or empty list. Each config takes source,
     * clip bounds, position and volume from the info, with a null first argument and zero fades.
     */
    public static BgmClipBuildConfig[] createBgmClipConfigs(final List<BgmClipInfo> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        final BgmClipBuildConfig[] configs = new BgmClipBuildConfig[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            final BgmClipInfo bgmClipInfo = list.get(i);
            final BgmClipBuildConfig bgmClipBuildConfig = new BgmClipBuildConfig(null, bgmClipInfo.source, bgmClipInfo.clipStart, bgmClipInfo.clipEnd, bgmClipInfo.position);
            bgmClipBuildConfig.volume = bgmClipInfo.volume;
            bgmClipBuildConfig.afadeInDurationMs = 0.0;
            bgmClipBuildConfig.afadeOutDurationMs = 0.0;
            configs[i] = bgmClipBuildConfig;
        }
        return configs;
    }
    
    /**
     * Lets buildTimeScales create and read previewer or exporter time scales as plain Objects.
     * Each implementation casts to its own type, so objects made by one accessor cannot be read by
     * another.
     */
    public interface TimeScaleAccessor
    {
        /**
         * freeze, exportTimescale and repeatToFps may be null; each implementation decides what
         * null means, and some ignore these arguments.
         */
        Object createTimeScale(final double startTime, final double endTime, final double scale, final boolean motionBlur, final Boolean freeze, final Integer exportTimescale, final Double repeatToFps);
        
        double getEndTime(final Object timeScale);
        
        double getRepeatToFps(final Object timeScale);
        
        double getScale(final Object timeScale);
        
        double getStartTime(final Object timeScale);
        
        boolean isMotionBlur(final Object timeScale);
    }
}
