/*
 * Turns the view states held by a ViewStateCalculator into render Transforms. bindSource stores
 * the playback source and segment parameters and gives the calculator segments built from the
 * source's merged record lists, and setConstraint rebuilds those segments. computeTransform looks
 * up the state for a time, may fall back to a nearest or default state, may swap in an auto-FOV
 * radius from the stabilizer, and finishes with rotateIfNeeded. setViewConfig must be called
 * before default states or rotation are needed, because both read viewConfig without a null check.
 */
package app.media.trim;

import app.media.model.view.KeyPoint;
import app.media.model.view.StabilizedViewState;
import app.media.model.view.ViewSegment;
import app.media.model.view.ViewStateCalculator;
import app.player.callbacks.AspectRatioUtils;
import app.player.callbacks.SegmentBuilder;
import app.preview.session.api.PlaybackSource;
import app.preview.session.api.ViewConfig;
import app.stabilizer.SourceStabilizerController;
import com.melsatra.graphicpath.insmedia.common.IdxTimed;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the render {@link Transform} for a point in time from the recorded view states,
 * applying auto-FOV when it is enabled and the configured rotation.
 */
public class TransformProvider {

    public static final MediaLogger LOGGER = MediaLogger.getLogger(TransformProvider.class);

    public PlaybackSource source;
    public ViewConfig viewConfig;
    public SegmentBuilder.SegmentParams segmentParams;
    /**
     * Every rebuild passes a freshly built segment list to setSegments, and all state lookups go
     * through this calculator.
     */
    public ViewStateCalculator stateCalculator = new ViewStateCalculator();
    /**
     * When true, rotateIfNeeded takes the content rotation from the thumbnail settings instead of
     * the content settings.
     */
    public boolean thumbnailMode = false;

    /**
     * When min exceeds max the result is max. For example, clamp(1, 4, 2) gives max(1, 4) = 4,
     * then min(4, 2) = 2.
     */
    public static double clamp(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }

    private KeyPoint applyStabilization(double timeMs, KeyPoint base) {
        return segmentParams.stabilize(timeMs, base);
    }

    public Transform computeDefaultTransform() {
        KeyPoint state = createDefaultViewState();
        return rotateIfNeeded(new Transform(state.yaw, state.pitch, state.roll, state.distance, state.fov));
    }

    public Transform computeTransform(
            double timeMs,
            double dragX,
            double dragY,
            double pinch,
            boolean staticMode,
            boolean interactive
    ) {
        // Auto-FOV needs a bound source with auto-FOV switched on and a non-null stabilizer.
        // Without a source it stays off.
        SourceStabilizerController stabilizerWrapper = source != null ? source.getStabilizerWrapper() : null;
        boolean autoFovEnabled = source != null
                && source.isAutoFovOn()
                && stabilizerWrapper != null;

        KeyPoint currentState;
        // Only this branch guarantees a non-null state. The else branch returns null whenever no
        // state covers timeMs.
        if (staticMode || autoFovEnabled) {
            // fall back to the nearest or the default state instead of giving up
            currentState = stateCalculator.getStateAt(timeMs, dragX, dragY, pinch, interactive);
            if (currentState == null) {
                currentState = stateCalculator.getNearestState(timeMs, dragX, dragY, pinch, interactive);
                if (currentState == null) {
                    currentState = createDefaultViewState();
                }
                // Only a fallback state is stabilized, and only when segment parameters are bound.
                // base exists because the lambda cannot capture currentState, which is reassigned.
                if (segmentParams != null) {
                    KeyPoint base = currentState;
                    currentState = new StabilizedViewState(() -> applyStabilization(timeMs, base));
                }
            }
        } else {
            currentState = stateCalculator.getStateAt(timeMs, dragX, dragY, pinch, interactive);
            if (currentState == null) {
                return null;
            }
        }

        Transform transform = new Transform(
                currentState.getYaw(),
                currentState.getPitch(),
                currentState.getRoll(),
                currentState.getDistance(),
                currentState.getFov()
        );

        // A non-null fovOverride on the stabilizer keeps the fov taken from the state.
        if (autoFovEnabled && stabilizerWrapper.fovOverride == null) {
            // auto-FOV replaces the fov taken from the view state
            Double autoFov;
            if (source.getEmPlaylist() != null) {
                // With a playlist, timeMs is mapped through its first entry to a segment index and
                // time, and an unmapped time keeps the current fov. Without a playlist, segment 0
                // and the raw time are used.
                IdxTimed clipTime = source.getEmPlaylist()[0].mapClipSrcTimeToSegmentSrcTime(timeMs);
                if (clipTime != null) {
                    autoFov = source.getStabilizerWrapper().computeAutoFovRadius(
                            clipTime.index(),
                            clipTime.timeMs()
                    );
                } else {
                    autoFov = (double) transform.getFov();
                }
            } else {
                autoFov = stabilizerWrapper.computeAutoFovRadius(0, timeMs);
            }

            // A null radius from the stabilizer leaves the fov unchanged.
            if (autoFov != null) {
                transform.setFov(autoFov.floatValue());
            }
        }

        return rotateIfNeeded(transform);
    }

    /**
     * Used for lookups without a gesture: drag and pinch are zero and interactive is true.
     */
    public Transform computeTransformAt(double timeMs, boolean staticMode) {
        return computeTransform(timeMs, 0, 0, 0, staticMode, true);
    }

    /**
     * Logs and returns null for a null transform. The screen-ratio rotation always comes from
     * getRotateDegree; only the content rotation depends on thumbnailMode, and a disabled flag
     * gives 0 degrees.
     */
    public final Transform rotateIfNeeded(Transform transform) {
        if (transform == null) {
            LOGGER.e("rotateTransformIfNeeded, but transform is null");
            return null;
        }

        int screenRatioRotate;
        int contentRotate;
        if (this.thumbnailMode) {
            screenRatioRotate = viewConfig.getRotateDegree();
            contentRotate = viewConfig.isRotateThumbnailEnabled()
                    ? viewConfig.getRotateDegreeThumbnail() : 0;
        } else {
            screenRatioRotate = viewConfig.getRotateDegree();
            contentRotate = viewConfig.isRotateContentEnabled()
                    ? viewConfig.getRotateDegreeContent() : 0;
        }

        return AspectRatioUtils.rotateTransform(
                transform,
                screenRatioRotate,
                contentRotate,
                viewConfig.getFileType(),
                viewConfig.getConstraintRatio(),
                this.thumbnailMode,
                viewConfig.isHalfSphereBulletTime()
        );
    }

    /**
     * Returns an empty list when no source is bound or the source has neither record nor callback
     * list data, which leaves the calculator without segments.
     */
    public final List<ViewSegment> buildSpeedSegments(SegmentBuilder.SegmentParams segmentParams) {
        if (source != null && (source.containsRecordListData() || source.containsRecordCallbackListData())) {
            return SegmentBuilder.buildSegments(AspectRatioUtils.mergeRecords(source.getRecordList(), source.getRecordCallbackList()),
                    source.getTrimStart(),
                    source.getTrimEnd(),
                    source.getSpeedFactor(),
                    source.getScreenRatio(),
                    source.getConstraint(),
                    source.getRecordConverter(),
                    segmentParams);
        }
        return new ArrayList<>();
    }

    public void setViewConfig(ViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

    /**
     * The source must be stored before the build, because buildSpeedSegments reads this.source.
     */
    public void bindSource(PlaybackSource source, SegmentBuilder.SegmentParams params) {
        this.source = source;
        this.segmentParams = params;
        stateCalculator.setSegments(buildSpeedSegments(params));
    }

    /**
     * Ignored until bindSource has supplied both a source and segment parameters. After that, the
     * constraint is written to the source and the segments are rebuilt, since the constraint is an
     * input to SegmentBuilder.buildSegments.
     */
    public void setConstraint(Constraint constraint) {
        if (source != null && segmentParams != null) {
            source.setConstraint(constraint);
            stateCalculator.setSegments(buildSpeedSegments(segmentParams));
        }
    }

    /**
     * fov and distance come from the ViewConfig constraint only when it is non-null; otherwise
     * they keep KeyPoint's defaults. yaw and pitch are the first two entries of
     * getDefaultYawPitch, and roll and rollOffset are zero.
     */
    public final KeyPoint createDefaultViewState() {
        KeyPoint state = new KeyPoint();
        Constraint constraint = viewConfig.getConstraint();
        if (constraint != null) {
            state.fov = constraint.getDefaultFov();
            state.distance = constraint.getDefaultDistance();
        }
        float[] yawPitch = viewConfig.getDefaultYawPitch();
        state.yaw = yawPitch[0];
        state.pitch = yawPitch[1];
        state.rollOffset = 0;
        state.roll = 0;
        return state;
    }
}
