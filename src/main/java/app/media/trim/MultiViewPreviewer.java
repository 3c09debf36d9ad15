/*
 * Turns the VR360 multi-view clips of a bound MultiViewProvider into per-time camera transforms,
 * crop rectangles and aspect ratios. bind must run first. rebuildRectLists and rebuildRenderers
 * then cache one segment list and two ViewStateCalculators per clip, in the same order as the
 * provider's clip list, and findClipIndex maps a time to that index. updateCameras, updateClipList
 * and updateScreenRatio rebuild those caches before pushing ratios into two cloned RatioConfigs
 * and two TransformQueues. lastRect and lastRatio remember what was last emitted, so unchanged
 * output can be skipped.
 */
package app.media.trim;

import app.player.callbacks.AspectRatioUtils;
import app.player.callbacks.SegmentBuilder;
import app.preview.session.api.MultiViewProvider;
import app.preview.session.api.MultiViewProvider.MultiViewStrategy;
import app.preview.session.api.MultiViewProvider.RecordItem;
import app.preview.session.api.MultiViewProvider.ViewParams;
import app.preview.session.api.RatioConfig;
import app.stabilizer.multiview.MultiViewClip;
import app.stabilizer.multiview.state.KeyPoint;
import app.stabilizer.multiview.state.LazyKeyPoint;
import app.stabilizer.multiview.state.ViewSegment;
import app.stabilizer.multiview.state.ViewStateCalculator;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.previewer.MultiViewRectInfo;
import com.melsatra.graphicpath.render.base.BaseCameraController;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;

import java.util.ArrayList;
import java.util.List;

public class MultiViewPreviewer {
    public MultiViewProvider project;
    /**
     * transformQueue carries the screen-ratio config, the main camera and the pushed transforms.
     * secondaryQueue carries the constraint-ratio config and the second camera.
     */
    public TransformQueue transformQueue = new TransformQueue();
    public TransformQueue secondaryQueue = new TransformQueue();
    public SegmentBuilder.SegmentParams speedController;
    /**
     * Indexed like the clip list: transformFrames holds the calculators built from record
     * segments, and rectFrames holds those built from preview segments.
     */
    public ArrayList<ViewStateCalculator> transformFrames;
    public ArrayList<List<RecordItem>> rectLists;
    public ArrayList<ViewStateCalculator> rectFrames;
    /**
     * Sentinel for times outside every clip. getMultiViewRectInfo compares it by identity, so the
     * empty result is emitted only once in a row.
     */
    public static final RecordItem NO_CLIP_RECT = new RecordItem();

    static {
        NO_CLIP_RECT.start = new ViewParams();
        NO_CLIP_RECT.end = new ViewParams();
    }

    /**
     * -1 marks that no ratio has been applied yet, which forces the first refreshRatio to apply
     * one.
     */
    public float lastRatio = -1;
    public RecordItem lastRect;
    public RatioConfig screenRatioConfig;
    public RatioConfig constraintRatioConfig;

    /**
     * Walks backwards to the last item whose time is strictly before timeMs, falling back to the
     * first item. With items at 0, 1000 and 2000, a time of 1500 gives the item at 1000, while a
     * time of exactly 1000 gives the item at 0.
     */
    public final RecordItem findClipRect(List<RecordItem> recordList, double timeMs) {
        for (int i = recordList.size() - 1; i >= 0; i--) {
            if (timeMs > recordList.get(i).timeMs) {
                return recordList.get(i);
            }
        }
        return recordList.get(0);
    }

    public ClipRenderInfo.MultiViewInfo.SkyMirrorInfo buildSkyMirrorInfo(double timeMs, boolean isPlaying) {
        int clipIndex = findClipIndex(timeMs);
        if (isPlaying && hasMultiViewClips() && rectLists.size() > 0) {
            clipIndex = 0;
        }
        if (clipIndex > -1) {
            findClipRect(rectLists.get(clipIndex), timeMs);
        }
        return null;
    }

    /**
     * Start position becomes the origin and the scales become width and height, carried over
     * without conversion.
     */
    public final MultiViewRectInfo.Rect toRect(ViewParams params) {
        MultiViewRectInfo.Rect rect = new MultiViewRectInfo.Rect();
        rect.mX = params.startX;
        rect.mY = params.startY;
        rect.mWidth = params.scaleX;
        rect.mHeight = params.scaleY;
        rect.clipPartIndex = params.index;
        return rect;
    }

    /**
     * With compare set, returns null when the record equals the last one emitted, so callers can
     * skip redundant updates. Without compare, lastRect is cleared, so the next comparing call
     * always emits. The end params are passed before the start params.
     */
    public MultiViewRectInfo getMultiViewRectInfo(double timeMs, boolean compare, boolean isPlaying) {
        int clipIndex = findClipIndex(timeMs);
        // During playback with clips present, clip 0's list is used even when the time falls
        // outside every clip.
        if (isPlaying && hasMultiViewClips() && rectLists.size() > 0) {
            clipIndex = 0;
        }
        if (clipIndex > -1) {
            RecordItem r = findClipRect(rectLists.get(clipIndex), timeMs);
            if (compare) {
                if (lastRect != null && lastRect.equals(r)) {
                    return null;
                }
                lastRect = r;
            } else {
                lastRect = null;
            }
            return new MultiViewRectInfo(toRect(r.end), toRect(r.start), r.type, r.enabled, r.speed);
        } else {
            if (compare) {
                if (lastRect == NO_CLIP_RECT) {
                    return null;
                }
                lastRect = NO_CLIP_RECT;
            } else {
                lastRect = null;
            }

            // Emitted when no clip covers the time: two empty rectangles, type 1 and not enabled.
            return new MultiViewRectInfo(new MultiViewRectInfo.Rect(), new MultiViewRectInfo.Rect(), 1, false);
        }
    }

    /**
     * Returns null unless multi-view clips exist and one covers timeMs. The record-frame
     * calculator is tried first; the preview fallback is used only when usePreview is set.
     */
    public Transform getTransform(double timeMs, double viewCenterX, double viewCenterY, double viewSkyRange, boolean usePreview) {
        if (hasMultiViewClips()) {
            int clipIndex = findClipIndex(timeMs);
            if (clipIndex > -1) {
                KeyPoint keyPoint = transformFrames.get(clipIndex).computeKeyPoint(timeMs, viewCenterX, viewCenterY, viewSkyRange, true);
                if (keyPoint == null) {
                    if (!usePreview) {
                        return null;
                    }
                    // Fall back to the secondary state, laid out for the current clip
                    KeyPoint fallback = transformFrames.get(clipIndex).computeFallbackKeyPoint(timeMs, viewCenterX, viewCenterY, viewSkyRange, true);
                    // layout is derived from the fallback state for this clip and supplies the
                    // crop values when a speed controller is bound.
                    KeyPoint layout = project.getMultiViewConfig().adjustViewState(project.getScreenRatio(),
                            project.getMultiViewClipList().get(clipIndex), fallback);
                    KeyPoint base = fallback != null ? fallback : layout;
                    keyPoint = base;
                    if (speedController != null) {
                        // The speed-adjusted state is resolved only when its values are first
                        // read, because of LazyKeyPoint. It takes position and rotation from the
                        // controller and crop from layout.
                        keyPoint = new LazyKeyPoint(() -> applyLayout(timeMs, base, layout));
                    }
                }
                return new Transform(keyPoint.getPosition(), keyPoint.getRotation(), keyPoint.getScale(), keyPoint.getCropPivot(), keyPoint.getCropScale());
            }
        }
        return null;
    }

    /**
     * Preview segments start from a fresh view state for the clip. With a speed controller, only
     * the crop of that state is kept; without one, the state is advanced to tMs itself.
     */
    private KeyPoint buildFrameTransform(MultiViewStrategy handler, MultiViewClip clip, double tMs, KeyPoint base) {
        KeyPoint param = handler.createViewState(project.getScreenRatio(), clip);
        if (speedController != null) {
            return applyLayout(tMs, base, param);
        }
        param.applyTime(tMs);
        return param;
    }

    /**
     * Record segments adapt the incoming base state to the clip instead of building a new one, and
     * otherwise match buildFrameTransform.
     */
    private KeyPoint buildPlainTransform(MultiViewStrategy handler, MultiViewClip clip, double tMs, KeyPoint base) {
        KeyPoint param = handler.adjustViewState(project.getScreenRatio(), clip, base);
        if (speedController != null) {
            return applyLayout(tMs, base, param);
        }
        param.applyTime(tMs);
        return param;
    }

    /**
     * Resolves the controller's state at tMs from base and overwrites its crop scale and pivot
     * with the layout's. It returns null when the controller yields nothing.
     */
    private KeyPoint applyLayout(double tMs, KeyPoint base, KeyPoint layout) {
        KeyPoint record = speedController.resolveAt(tMs, base);
        if (record == null) {
            return null;
        }
        record.setCropScale(layout.getCropScale());
        record.setCropPivot(layout.getCropPivot());
        return record;
    }

    /**
     * A clip's own record lists take precedence over the project-wide ones. Both paths share the
     * clip's time span, speed factor, screen ratio and a fixed Constraint identical to the one in
     * buildPreviewFrames. Without a project, the result is an empty list.
     */
    public final List<ViewSegment> buildRecordFrames(MultiViewClip clip) {
        if (project != null) {
            MultiViewStrategy handler = project.getMultiViewConfig();
            List recordList;
            List frameList;
            if (clip.recordList != null) {
                recordList = clip.recordList;
                frameList = clip.recordCallbackList;
            } else {
                recordList = project.getRecordList();
                frameList = project.getRecordCallbackList();
            }
            return SegmentBuilder.build(AspectRatioUtils.combineLists(recordList, frameList),
                    clip.startTime, clip.endTime,
                    project.getSpeedFactor(),
                    project.getScreenRatio(), new Constraint(0f, 3.1415927f, 1.5707964f, 0f, 1f, 1f),
                    (point, screenRatio, constraint) -> handler.adjustRecord(point, screenRatio, clip),
                    (tMs, base) -> buildPlainTransform(handler, clip, tMs, base));
        }
        return new ArrayList<>();
    }

    /**
     * Preview segments come only from the clip's own lists and are turned into transforms by
     * buildFrameTransform.
     */
    public final List<ViewSegment> buildPreviewFrames(MultiViewClip clip) {
        if (project != null) {
            MultiViewStrategy handler = project.getMultiViewConfig();
            return SegmentBuilder.build(AspectRatioUtils.combineLists(clip.previewList, clip.previewCallbackList),
                    clip.startTime, clip.endTime,
                    project.getSpeedFactor(),
                    project.getScreenRatio(), new Constraint(0f, 3.1415927f, 1.5707964f, 0f, 1f, 1f),
                    (point, screenRatio, constraint) -> handler.createRecord(point, screenRatio, clip),
                    (tMs, base) -> buildFrameTransform(handler, clip, tMs, base));
        }
        return new ArrayList<>();
    }

    /**
     * Does nothing outside every clip. Inside one, the preview calculator's fallback state is
     * used, or a freshly created state for the clip when that is null, and it is queued as a
     * Transform.
     */
    public void pushTransform(double timeMs, double viewCenterX, double viewCenterY, double viewSkyRange) {
        int clipIndex = findClipIndex(timeMs);
        if (clipIndex > -1) {
            KeyPoint keyPoint = rectFrames.get(clipIndex).computeFallbackKeyPoint(timeMs, viewCenterX, viewCenterY, viewSkyRange, true);
            if (keyPoint == null) {
                keyPoint = project.getMultiViewConfig().createViewState(project.getScreenRatio(), project.getMultiViewClipList().get(clipIndex));
            }
            transformQueue.push(new Transform(keyPoint.getPosition(), keyPoint.getRotation(), keyPoint.getScale(), keyPoint.getCropPivot(), keyPoint.getCropScale()));
        }
    }

    /**
     * The caches are rebuilt first because computeScreenRatio and computeConstraintRatio read
     * rectLists. Each ratio config is pushed ahead of its camera, and only the main queue is
     * flushed here.
     */
    public void updateCameras(double timeMs, BaseCameraController cameraController, BaseCameraController secondaryCameraController) {
        rebuildRectLists();
        rebuildRenderers();
        if (isVr360Multiview()) {
            // The same end-scaled ratio is used for both the screen and the constraint ratio of
            // the main config.
            screenRatioConfig.setScreenRatio(computeScreenRatio(timeMs));
            screenRatioConfig.setConstraintRatio(computeScreenRatio(timeMs));
            transformQueue.push(screenRatioConfig);
            transformQueue.push(cameraController);
            transformQueue.flush();

            constraintRatioConfig.setScreenRatio(computeConstraintRatio(timeMs));
            constraintRatioConfig.setConstraintRatio(computeConstraintRatio(timeMs));
            secondaryQueue.push(constraintRatioConfig);
            secondaryQueue.push(secondaryCameraController);
            refreshRatio(timeMs);
        }
    }

    public void updateClipList(double timeMs, List<MultiViewClip> clipList) {
        // Does nothing unless the project is VR360 multi-view. Otherwise the new list replaces the
        // old one before the caches are rebuilt, so indices from findClipIndex stay aligned.
        if (project != null && isVr360Multiview()) {
            project.setMultiViewClipList(clipList);
            rebuildRectLists();
            rebuildRenderers();

            screenRatioConfig.setScreenRatio(computeScreenRatio(timeMs));
            screenRatioConfig.setConstraintRatio(computeScreenRatio(timeMs));
            constraintRatioConfig.setScreenRatio(computeConstraintRatio(timeMs));
            constraintRatioConfig.setConstraintRatio(computeConstraintRatio(timeMs));
            refreshRatio(timeMs);
        }
    }

    public void updateScreenRatio(double timeMs, int[] ratio) {
        // The ratio is stored on the project even for non-VR360 files, but caches and configs are
        // refreshed only for VR360 multi-view. project must already be bound.
        project.setScreenRatio(ratio);
        if (isVr360Multiview()) {
            rebuildRenderers();
            rebuildRectLists();

            screenRatioConfig.setScreenRatio(computeScreenRatio(timeMs));
            screenRatioConfig.setConstraintRatio(computeScreenRatio(timeMs));
            constraintRatioConfig.setScreenRatio(computeConstraintRatio(timeMs));
            constraintRatioConfig.setConstraintRatio(computeConstraintRatio(timeMs));
            refreshRatio(timeMs);
        }
    }

    public void bind(MultiViewProvider engine, RatioConfig ratioConfig, SegmentBuilder.SegmentParams speedController) {
        project = engine;
        // Each side gets its own clone, so the screen and constraint configs can change apart from
        // each other and from the caller's object.
        screenRatioConfig = ratioConfig.clone();
        constraintRatioConfig = ratioConfig.clone();
        this.speedController = speedController;
    }

    public void refreshRatio(double timeMs) {
        if (findClipIndex(timeMs) > -1) {
            int[] ratioInts = computeScreenRatio(timeMs);
            // For example, screen ratio {16, 9} with end scales 0.5 and 1 gives {800, 900}, which
            // is about 0.889.
            float ratio = (float) ratioInts[0] / (float) ratioInts[1];
            // The main config is reset, and transformQueue cleared, only on the first call or when
            // the ratio moves by more than 0.0001. The constraint config is refreshed on every
            // call within a clip.
            if (lastRatio == -1 || Math.abs(ratio - lastRatio) > 0.0001) {
                lastRatio = ratio;
                screenRatioConfig.setScreenRatio(ratioInts);
                screenRatioConfig.setConstraintRatio(ratioInts);
                transformQueue.clear();
            }
            constraintRatioConfig.setScreenRatio(computeConstraintRatio(timeMs));
            constraintRatioConfig.setConstraintRatio(computeConstraintRatio(timeMs));
            if (isClipAt(timeMs)) {
                secondaryQueue.clear();
            }
        }
    }

    /**
     * The new list is built apart and then swapped in, with one entry per clip or none when there
     * are no clips. rectLists is never left partly filled.
     */
    public final void rebuildRectLists() {
        if (project == null) {
            return;
        }
        ArrayList<List<RecordItem>> list = new ArrayList<>();
        if (hasMultiViewClips()) {
            MultiViewStrategy handler = project.getMultiViewConfig();
            for (MultiViewClip clip : project.getMultiViewClipList()) {
                list.add(handler.getClipSegments(project.getScreenRatio(), clip));
            }
        }
        rectLists = list;
    }

    /**
     * Builds both calculator lists in one pass over the clips, so transformFrames and rectFrames
     * always have the same length as the clip list.
     */
    public final void rebuildRenderers() {
        if (project == null) {
            return;
        }
        ArrayList<ViewStateCalculator> tf = new ArrayList<>();
        ArrayList<ViewStateCalculator> cf = new ArrayList<>();
        if (hasMultiViewClips()) {
            for (MultiViewClip clip : project.getMultiViewClipList()) {
                ViewStateCalculator calculator = new ViewStateCalculator();
                calculator.setSegments(buildRecordFrames(clip));
                tf.add(calculator);

                calculator = new ViewStateCalculator();
                calculator.setSegments(buildPreviewFrames(clip));
                cf.add(calculator);
            }
        }
        transformFrames = tf;
        rectFrames = cf;
    }

    public final int[] computeScreenRatio(double timeMs) {
        int clipIndex = findClipIndex(timeMs);
        if (clipIndex > -1) {
            RecordItem r = findClipRect(rectLists.get(clipIndex), timeMs);
            // The ratio is multiplied by 100 before truncating to int, which keeps fractional
            // scales. Ratio {16, 9} with end scales 0.5 and 1 gives {800, 900}. Times outside
            // every clip give {1, 1}.
            return new int[]{(int) (project.getScreenRatio()[0] * 100 * r.end.scaleX),
                    (int) (project.getScreenRatio()[1] * 100 * r.end.scaleY)};
        } else {
            return new int[]{1, 1};
        }
    }

    public final int[] computeConstraintRatio(double timeMs) {
        int clipIndex = findClipIndex(timeMs);
        if (clipIndex > -1) {
            RecordItem r = findClipRect(rectLists.get(clipIndex), timeMs);
            // Same as computeScreenRatio, but it uses the start scales of the record.
            return new int[]{(int) (project.getScreenRatio()[0] * 100 * r.start.scaleX),
                    (int) (project.getScreenRatio()[1] * 100 * r.start.scaleY)};
        } else {
            return new int[]{1, 1};
        }
    }

    public boolean isVr360Multiview() {
        return project != null && project.getFileType() == FileType.VR360 && project.getMultiViewConfig() != null;
    }

    /**
     * Requires VR360 multi-view and a non-null, non-empty clip list; hasMultiViewClips,
     * findClipIndex and the rebuild methods rely on this check.
     */
    public boolean hasMultiViewClips() {
        return isVr360Multiview() && (project.getMultiViewClipList() != null) &&
                !project.getMultiViewClipList().isEmpty();
    }

    public boolean isClipAt(double timeMs) {
        return hasMultiViewClips() && findClipIndex(timeMs) > -1;
    }

    /**
     * Returns the first clip whose inclusive span contains timeMs, so a time shared by two
     * adjacent clips goes to the earlier one. Returns -1 when no clip matches.
     */
    public final int findClipIndex(double timeMs) {
        List<MultiViewClip> clipList = project.getMultiViewClipList();
        for (int i = 0; i < clipList.size(); i++) {
            MultiViewClip clip = clipList.get(i);
            if (timeMs >= clip.startTime && timeMs <= clip.endTime) {
                return i;
            }
        }
        return -1;
    }
}
