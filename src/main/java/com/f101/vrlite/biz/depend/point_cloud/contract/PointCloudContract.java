/*
 * Defines the message types for a point cloud view built on the project's MVI base. There is one
 * state value wrapping a PointCloudHolder, a family of PointCloudEvent requests and a family of
 * PointCloudEffect results. Events carry what a handler needs, such as an engine, point clouds
 * with an insertion index, or pose data as Float3 values. Effects report added or removed clouds
 * and new poses as a Mat4. Every field is private, final and set once in its constructor, with
 * reference parameters null-checked. Value-style equals and hashCode are written per class, while
 * the state and the three singletons compare by identity.
 */
package com.f101.vrlite.biz.depend.point_cloud.contract;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.vrlite.base.components.mvi.ViewEffect;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.depend.point_cloud.listener.FloorActionListener;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import com.f101.vrlite.biz.depend.point_cloud.ply.PointCloudHolder;

import dev.romainguy.kotlin.math.Mat4;
import dev.romainguy.kotlin.math.Float3;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Serves only as a namespace: it declares no methods of its own, and the state, event and effect
 * types nest inside it, so callers name them as PointCloudContract.PointCloudEvent.PointCloudAdd
 * and so on.
 */
public interface PointCloudContract {

    /**
     * Single-field state holding the PointCloudHolder; the holder reference is kept exactly as
     * passed, so getSystem returns that same object rather than a snapshot of its contents.
     */
    final class PointCloudState implements ViewState {
        private final PointCloudHolder system;

        /**
         * Rejects a null holder at once through the Kotlin null check, which is what lets
         * getSystem promise a non-null result.
         */
        public PointCloudState(@NotNull PointCloudHolder system) {
            Intrinsics.checkNotNullParameter(system, "system");
            this.system = system;
        }

        @NotNull
        public final PointCloudHolder getSystem() {
            return this.system;
        }

        // States compare by identity only.
        public boolean equals(@Nullable Object other) {
            // Because equality is by reference, two PointCloudState objects wrapping the very same
            // holder are still unequal; a state matches only itself.
            return this == other;
        }

        /**
         * Hashes the holder instead of the identity, which still agrees with identity equality
         * because one instance always yields one hash; two distinct states over the same holder
         * collide in hash but stay unequal.
         */
        public int hashCode() {
            return this.system.hashCode();
        }

        @NotNull
        public String toString() {
            return "PointCloudState(system=" + this.system + ')';
        }
    }

    /**
     * Base type for the requests in this contract; it has no fields, and each request below
     * extends it as a nested static class whose concrete type tells which request is meant.
     */
    class PointCloudEvent implements ViewEvent {

        /**
         * Carries the FilamentEngine to bind; the engine must be non-null at construction.
         */
        public static final class BindEngine extends PointCloudEvent {
            private final FilamentEngine filamentEngine;

            public BindEngine(@NotNull FilamentEngine filamentEngine) {
                Intrinsics.checkNotNullParameter(filamentEngine, "filamentEngine");
                this.filamentEngine = filamentEngine;
            }

            @NotNull
            public final FilamentEngine getFilamentEngine() {
                return this.filamentEngine;
            }

            /**
             * Value equality: another BindEngine matches when its engine is equal by the engine's
             * own equals, checked null-safely through Intrinsics.areEqual.
             */
            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof BindEngine)) return false;
                BindEngine that = (BindEngine) other;
                if (!Intrinsics.areEqual(this.filamentEngine, that.filamentEngine)) return false;
                return true;
            }

            public int hashCode() {
                return this.filamentEngine.hashCode();
            }

            @NotNull
            public String toString() {
                return "BindEngine(filamentEngine=" + this.filamentEngine + ')';
            }
        }

        /**
         * Carries a whole list of point clouds to restore; the list reference is stored without
         * copying, so later changes made through the caller's list also show up in this event and
         * in its equals and hashCode.
         */
        public static final class PointCloudRestoreAll extends PointCloudEvent {
            private final List<PointCloud> pointCloudList;

            public PointCloudRestoreAll(@NotNull List<PointCloud> pointCloudList) {
                Intrinsics.checkNotNullParameter(pointCloudList, "pointCloudList");
                this.pointCloudList = pointCloudList;
            }

            @NotNull
            public final List<PointCloud> getPointCloudList() {
                return this.pointCloudList;
            }

            /**
             * Lists compare through List.equals, so two restore events match only when they hold
             * equal elements in the same order.
             */
            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof PointCloudRestoreAll)) return false;
                PointCloudRestoreAll that = (PointCloudRestoreAll) other;
                if (!Intrinsics.areEqual(this.pointCloudList, that.pointCloudList)) return false;
                return true;
            }

            public int hashCode() {
                return this.pointCloudList.hashCode();
            }

            @NotNull
            public String toString() {
                return "PointCloudRestoreAll(pointCloudList=" + this.pointCloudList + ')';
            }
        }

        /**
         * Requests adding one point cloud at an int position; only the cloud is null-checked, and
         * the index is stored with no range check here, so any int, negatives included, passes
         * through.
         */
        public static final class PointCloudAdd extends PointCloudEvent {
            private final PointCloud pointCloud;
            private final int index;

            public PointCloudAdd(@NotNull PointCloud pointCloud, int index) {
                Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
                this.pointCloud = pointCloud;
                this.index = index;
            }

            @NotNull
            public final PointCloud getPointCloud() {
                return this.pointCloud;
            }

            public final int getIndex() {
                return this.index;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof PointCloudAdd)) return false;
                PointCloudAdd that = (PointCloudAdd) other;
                if (!Intrinsics.areEqual(this.pointCloud, that.pointCloud)) return false;
                if (this.index != that.index) return false;
                return true;
            }

            /**
             * Combines the two fields with factor 31, and Integer.hashCode returns the int itself:
             * a cloud hashing to 2 at index 5 gives 2 * 31 + 5 = 67.
             */
            public int hashCode() {
                int result = this.pointCloud.hashCode();
                return result * 31 + Integer.hashCode(this.index);
            }

            @NotNull
            public String toString() {
                return "PointCloudAdd(pointCloud=" + this.pointCloud + ", index=" + this.index + ')';
            }
        }

        /**
         * Adds several point clouds in one request; like PointCloudRestoreAll it keeps the
         * caller's list reference and compares it element by element in order.
         */
        public static final class PointCloudAddAll extends PointCloudEvent {
            private final List<PointCloud> pointClouds;

            public PointCloudAddAll(@NotNull List<PointCloud> pointClouds) {
                Intrinsics.checkNotNullParameter(pointClouds, "pointClouds");
                this.pointClouds = pointClouds;
            }

            @NotNull
            public final List<PointCloud> getPointClouds() {
                return this.pointClouds;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof PointCloudAddAll)) return false;
                PointCloudAddAll that = (PointCloudAddAll) other;
                if (!Intrinsics.areEqual(this.pointClouds, that.pointClouds)) return false;
                return true;
            }

            public int hashCode() {
                return this.pointClouds.hashCode();
            }

            @NotNull
            public String toString() {
                return "PointCloudAddAll(pointClouds=" + this.pointClouds + ')';
            }
        }

        /**
         * Names the single point cloud to remove; equality and hash follow the cloud alone.
         */
        public static final class PointCloudRemove extends PointCloudEvent {
            private final PointCloud pointCloud;

            public PointCloudRemove(@NotNull PointCloud pointCloud) {
                Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
                this.pointCloud = pointCloud;
            }

            @NotNull
            public final PointCloud getPointCloud() {
                return this.pointCloud;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof PointCloudRemove)) return false;
                PointCloudRemove that = (PointCloudRemove) other;
                if (!Intrinsics.areEqual(this.pointCloud, that.pointCloud)) return false;
                return true;
            }

            public int hashCode() {
                return this.pointCloud.hashCode();
            }

            @NotNull
            public String toString() {
                return "PointCloudRemove(pointCloud=" + this.pointCloud + ')';
            }
        }

        /**
         * Request with no payload, held as one shared instance; the private constructor keeps code
         * outside this contract from making more, and since equals is not overridden the
         * comparison is by identity, which works because instance is the only object.
         */
        public static final class PointCloudRemoveAll extends PointCloudEvent {
            public static final PointCloudEvent.PointCloudRemoveAll instance = new PointCloudEvent.PointCloudRemoveAll();

            private PointCloudRemoveAll() {
            }
        }

        /**
         * Sets a pose for one cloud from a Float3 translation and a Float3 rotation; the three
         * arguments are null-checked in declaration order, so the first null one is the one
         * reported.
         */
        public static final class PointCloudUpdatePose extends PointCloudEvent {
            private final PointCloud pointCloud;
            private final Float3 translation;
            private final Float3 rotation;

            public PointCloudUpdatePose(@NotNull PointCloud pointCloud, @NotNull Float3 translation, @NotNull Float3 rotation) {
                Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
                Intrinsics.checkNotNullParameter(translation, "translation");
                Intrinsics.checkNotNullParameter(rotation, "rotation");
                this.pointCloud = pointCloud;
                this.translation = translation;
                this.rotation = rotation;
            }

            @NotNull
            public final PointCloud getPointCloud() {
                return this.pointCloud;
            }

            @NotNull
            public final Float3 getTranslation() {
                return this.translation;
            }

            @NotNull
            public final Float3 getRotation() {
                return this.rotation;
            }

            /**
             * Compares cloud, translation and rotation in that order and returns false at the
             * first mismatch, so all three must be equal for a match.
             */
            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof PointCloudUpdatePose)) return false;
                PointCloudUpdatePose that = (PointCloudUpdatePose) other;
                if (!Intrinsics.areEqual(this.pointCloud, that.pointCloud)) return false;
                if (!Intrinsics.areEqual(this.translation, that.translation)) return false;
                if (!Intrinsics.areEqual(this.rotation, that.rotation)) return false;
                return true;
            }

            /**
             * Folds the three hashes left to right with factor 31: hashes 1, 2 and 3 give (1 * 31
             * + 2) * 31 + 3 = 1026.
             */
            public int hashCode() {
                int result = this.pointCloud.hashCode();
                int translationHash = this.translation.hashCode();
                return (result * 31 + translationHash) * 31 + this.rotation.hashCode();
            }

            @NotNull
            public String toString() {
                return "PointCloudUpdatePose(pointCloud=" + this.pointCloud + ", translation=" + this.translation + ", rotation=" + this.rotation + ')';
            }
        }

        /**
         * Carries a cloud and a Float3 rotation, both null-checked; two such events match only
         * when both the cloud and the rotation are equal.
         */
        public static final class SetPointCloudToViewportCentroid extends PointCloudEvent {
            private final PointCloud pointCloud;
            private final Float3 rotation;

            public SetPointCloudToViewportCentroid(@NotNull PointCloud pointCloud, @NotNull Float3 rotation) {
                Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
                Intrinsics.checkNotNullParameter(rotation, "rotation");
                this.pointCloud = pointCloud;
                this.rotation = rotation;
            }

            @NotNull
            public final PointCloud getPointCloud() {
                return this.pointCloud;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof SetPointCloudToViewportCentroid)) return false;
                SetPointCloudToViewportCentroid that = (SetPointCloudToViewportCentroid) other;
                if (!Intrinsics.areEqual(this.pointCloud, that.pointCloud)) return false;
                if (!Intrinsics.areEqual(this.rotation, that.rotation)) return false;
                return true;
            }

            /**
             * Hash is the cloud hash times 31 plus the rotation hash, so hashes 4 and 7 give 4 *
             * 31 + 7 = 131.
             */
            public int hashCode() {
                int result = this.pointCloud.hashCode();
                return result * 31 + this.rotation.hashCode();
            }

            @NotNull
            public String toString() {
                return "SetPointCloudToViewportCentroid(pointCloud=" + this.pointCloud + ", rotation=" + this.rotation + ')';
            }
        }

        /**
         * Moves one cloud by a Float3 translation and carries an isFinalAction flag; the flag
         * takes part in equality, so two otherwise identical requests differing only in it are
         * distinct.
         */
        public static final class PointCloudTranslate extends PointCloudEvent {
            private final PointCloud pointCloud;
            private final boolean isFinalAction;
            private final Float3 translation;

            public PointCloudTranslate(@NotNull PointCloud pointCloud, boolean isFinalAction, @NotNull Float3 translation) {
                Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
                Intrinsics.checkNotNullParameter(translation, "translation");
                this.pointCloud = pointCloud;
                this.isFinalAction = isFinalAction;
                this.translation = translation;
            }

            @NotNull
            public final PointCloud getPointCloud() {
                return this.pointCloud;
            }

            public final boolean isFinalAction() {
                return this.isFinalAction;
            }

            @NotNull
            public final Float3 getTranslation() {
                return this.translation;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof PointCloudTranslate)) return false;
                PointCloudTranslate that = (PointCloudTranslate) other;
                if (!Intrinsics.areEqual(this.pointCloud, that.pointCloud)) return false;
                if (this.isFinalAction != that.isFinalAction) return false;
                if (!Intrinsics.areEqual(this.translation, that.translation)) return false;
                return true;
            }

            /**
             * The flag enters the hash as 1 or 0: a cloud hash of 1, a true flag and a translation
             * hash of 0 give (1 * 31 + 1) * 31 + 0 = 992.
             */
            public int hashCode() {
                int pointCloudHash = this.pointCloud.hashCode();
                int finalActionHash = this.isFinalAction ? 1 : 0;
                return (pointCloudHash * 31 + finalActionHash) * 31 + this.translation.hashCode();
            }

            @NotNull
            public String toString() {
                return "PointCloudTranslate(pointCloud=" + this.pointCloud + ", isFinalAction=" + this.isFinalAction + ", translation=" + this.translation + ')';
            }
        }

        /**
         * Rotates one cloud by a float angle stored exactly as given, with no unit conversion or
         * wrapping, plus the same isFinalAction flag as PointCloudTranslate; only the cloud is
         * null-checked.
         */
        public static final class PointCloudRotate extends PointCloudEvent {
            private final PointCloud pointCloud;
            private final boolean isFinalAction;
            private final float angleClockWise;

            public PointCloudRotate(@NotNull PointCloud pointCloud, boolean isFinalAction, float angleClockWise) {
                Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
                this.pointCloud = pointCloud;
                this.isFinalAction = isFinalAction;
                this.angleClockWise = angleClockWise;
            }

            @NotNull
            public final PointCloud getPointCloud() {
                return this.pointCloud;
            }

            public final boolean isFinalAction() {
                return this.isFinalAction;
            }

            public final float getAngleClockWise() {
                return this.angleClockWise;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof PointCloudRotate)) return false;
                PointCloudRotate that = (PointCloudRotate) other;
                if (!Intrinsics.areEqual(this.pointCloud, that.pointCloud)) return false;
                if (this.isFinalAction != that.isFinalAction) return false;
                // Boxing into Float makes the comparison use Float.equals, which compares bit
                // patterns: NaN matches NaN, while 0.0f and -0.0f do not match, unlike the ==
                // operator on primitive floats.
                if (!Intrinsics.areEqual(Float.valueOf(this.angleClockWise), Float.valueOf(that.angleClockWise))) return false;
                return true;
            }

            /**
             * Float.hashCode is built on the same bit pattern as Float.equals, so equal angles
             * always hash alike and 0.0f and -0.0f hash differently; the fold is otherwise the
             * same as in PointCloudTranslate.
             */
            public int hashCode() {
                int pointCloudHash = this.pointCloud.hashCode();
                int finalActionHash = this.isFinalAction ? 1 : 0;
                return (pointCloudHash * 31 + finalActionHash) * 31 + Float.hashCode(this.angleClockWise);
            }

            @NotNull
            public String toString() {
                return "PointCloudRotate(pointCloud=" + this.pointCloud + ", isFinalAction=" + this.isFinalAction + ", angleClockWise=" + this.angleClockWise + ')';
            }
        }

        /**
         * Carries a FloorActionListener to pass along; it must be non-null, and equality defers to
         * the listener's own equals.
         */
        public static final class InjectFloorListener extends PointCloudEvent {
            private final FloorActionListener floorListener;

            public InjectFloorListener(@NotNull FloorActionListener floorListener) {
                Intrinsics.checkNotNullParameter(floorListener, "floorListener");
                this.floorListener = floorListener;
            }

            @NotNull
            public final FloorActionListener getFloorListener() {
                return this.floorListener;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof InjectFloorListener)) return false;
                InjectFloorListener that = (InjectFloorListener) other;
                if (!Intrinsics.areEqual(this.floorListener, that.floorListener)) return false;
                return true;
            }

            public int hashCode() {
                return this.floorListener.hashCode();
            }

            @NotNull
            public String toString() {
                return "InjectFloorListener(floorListener=" + this.floorListener + ')';
            }
        }

        /**
         * Payload-free request kept as one shared instance, with the same identity-based
         * comparison and private constructor as PointCloudRemoveAll.
         */
        public static final class PointCloudFlush extends PointCloudEvent {
            public static final PointCloudEvent.PointCloudFlush instance = new PointCloudEvent.PointCloudFlush();

            private PointCloudFlush() {
            }
        }
    }

    /**
     * Base type for results reported back; like PointCloudEvent it has no fields, and the nested
     * subclasses carry the data.
     */
    class PointCloudEffect implements ViewEffect {

        /**
         * Reports a list of point clouds, stored as the caller's reference without copying and
         * compared element by element in order.
         */
        public static final class PointCloudAddAllResult extends PointCloudEffect {
            private final List<PointCloud> pointCloudList;

            public PointCloudAddAllResult(@NotNull List<PointCloud> pointCloudList) {
                Intrinsics.checkNotNullParameter(pointCloudList, "pointCloudList");
                this.pointCloudList = pointCloudList;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof PointCloudAddAllResult)) return false;
                PointCloudAddAllResult that = (PointCloudAddAllResult) other;
                if (!Intrinsics.areEqual(this.pointCloudList, that.pointCloudList)) return false;
                return true;
            }

            public int hashCode() {
                return this.pointCloudList.hashCode();
            }

            @NotNull
            public String toString() {
                return "PointCloudAddAllResult(pointCloudList=" + this.pointCloudList + ')';
            }
        }

        /**
         * Reports one added point cloud; equality and hash follow the cloud alone.
         */
        public static final class PointCloudAddResult extends PointCloudEffect {
            private final PointCloud pointCloud;

            public PointCloudAddResult(@NotNull PointCloud pointCloud) {
                Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
                this.pointCloud = pointCloud;
            }

            @NotNull
            public final PointCloud getPointCloud() {
                return this.pointCloud;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof PointCloudAddResult)) return false;
                PointCloudAddResult that = (PointCloudAddResult) other;
                if (!Intrinsics.areEqual(this.pointCloud, that.pointCloud)) return false;
                return true;
            }

            public int hashCode() {
                return this.pointCloud.hashCode();
            }

            @NotNull
            public String toString() {
                return "PointCloudAddResult(pointCloud=" + this.pointCloud + ')';
            }
        }

        /**
         * Reports one removed point cloud, with the same cloud-only equality and hash as
         * PointCloudAddResult.
         */
        public static final class PointCloudRemoveResult extends PointCloudEffect {
            private final PointCloud pointCloud;

            public PointCloudRemoveResult(@NotNull PointCloud pointCloud) {
                Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
                this.pointCloud = pointCloud;
            }

            @NotNull
            public final PointCloud getPointCloud() {
                return this.pointCloud;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof PointCloudRemoveResult)) return false;
                PointCloudRemoveResult that = (PointCloudRemoveResult) other;
                if (!Intrinsics.areEqual(this.pointCloud, that.pointCloud)) return false;
                return true;
            }

            public int hashCode() {
                return this.pointCloud.hashCode();
            }

            @NotNull
            public String toString() {
                return "PointCloudRemoveResult(pointCloud=" + this.pointCloud + ')';
            }
        }

        /**
         * Reports a cloud's new pose as a Mat4 transform together with two flags, byEditingView
         * and isFinalAction; all four fields take part in equality, so a change in either flag
         * alone makes two effects unequal.
         */
        public static final class PointCloudPoseChanged extends PointCloudEffect {
            private final PointCloud pointCloud;
            private final boolean byEditingView;
            private final boolean isFinalAction;
            private final Mat4 transform;

            /**
             * Both the cloud and the transform are null-checked before any field is set, so a null
             * transform is rejected just like a null cloud.
             */
            public PointCloudPoseChanged(@NotNull PointCloud pointCloud, boolean byEditingView, boolean isFinalAction, Mat4 transform) {
                Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
                Intrinsics.checkNotNullParameter(transform, "transform");
                this.pointCloud = pointCloud;
                this.byEditingView = byEditingView;
                this.isFinalAction = isFinalAction;
                this.transform = transform;
            }

            @NotNull
            public final PointCloud getPointCloud() {
                return this.pointCloud;
            }

            public final boolean isByEditingView() {
                return this.byEditingView;
            }

            public final boolean isFinalAction() {
                return this.isFinalAction;
            }

            @NotNull
            public final Mat4 getTransform() {
                return this.transform;
            }

            /**
             * The two primitive flags are compared with != between the cloud check and the
             * transform check, and the first mismatch returns false.
             */
            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof PointCloudPoseChanged)) return false;
                PointCloudPoseChanged that = (PointCloudPoseChanged) other;
                if (!Intrinsics.areEqual(this.pointCloud, that.pointCloud)) return false;
                if (this.byEditingView != that.byEditingView) return false;
                if (this.isFinalAction != that.isFinalAction) return false;
                if (!Intrinsics.areEqual(this.transform, that.transform)) return false;
                return true;
            }

            /**
             * Folds four hashes with factor 31 in declaration order, each flag counting 1 or 0:
             * cloud hash 1, byEditingView true, isFinalAction false and transform hash 0 give ((1
             * * 31 + 1) * 31 + 0) * 31 + 0 = 30752.
             */
            public int hashCode() {
                int result = this.pointCloud.hashCode();
                int flagHash = this.byEditingView ? 1 : 0;
                result = (result * 31 + flagHash) * 31;
                flagHash = this.isFinalAction ? 1 : 0;
                return (result + flagHash) * 31 + this.transform.hashCode();
            }

            @NotNull
            public String toString() {
                return "PointCloudPoseChanged(pointCloud=" + this.pointCloud + ", byEditingView=" + this.byEditingView + ", isFinalAction=" + this.isFinalAction + ", transform=" + this.transform + ')';
            }
        }

        /**
         * Payload-free effect kept as one shared instance; with no equals override it compares by
         * identity, and the private constructor keeps instance as the only object.
         */
        public static final class PointCloudUpdateAllEditingView extends PointCloudEffect {
            public static final PointCloudEffect.PointCloudUpdateAllEditingView instance = new PointCloudEffect.PointCloudUpdateAllEditingView();

            private PointCloudUpdateAllEditingView() {
            }
        }
    }
}
