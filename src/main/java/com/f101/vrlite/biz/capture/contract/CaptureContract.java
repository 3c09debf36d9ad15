/*
 * Declares the view contract for a capture screen built on an MVI base: one immutable CaptureState
 * value, a family of CaptureEvent inputs and a family of CaptureEffect one-off outputs. Each
 * carrier that takes @NotNull references checks them in its constructor through Kotlin's
 * Intrinsics, so a null argument fails when the object is built rather than later when a field is
 * read. State is never mutated in place; copy builds a new CaptureState, and RefreshData carries
 * such a replacement state as an event. Most data-bearing classes define field-by-field equals and
 * hashCode, while singletons, field-less markers and a few effects without overrides compare by
 * identity.
 */
package com.f101.vrlite.biz.capture.contract;

import android.os.Bundle;
import android.view.SurfaceView;

import com.f101.vrlite.base.components.mvi.ViewEffect;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.capture.bean.PointCloudBean;
import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup;
import com.f101.vrlite.biz.capture.viewmodel.PanoramaCameraViewModel;
import com.f101.vrlite.biz.capture.viewmodel.PointCloudCaptureViewModel;
import com.f101.vrlite.biz.capture.viewmodel.RestoreViewModel;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel;

import com.bravador.components.CameraBrand;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Serves only as a namespace. Classes nested in an interface are implicitly public and static, so
 * callers refer to them as CaptureContract.CaptureState, CaptureContract.CaptureEvent.InitSpace
 * and so on, without needing an instance of anything.
 */
public interface CaptureContract {

    /**
     * Immutable snapshot of one capture project for the screen. Every field is final and set once
     * in the constructor, so a change means building a new instance through copy. Equality is by
     * value over all seven fields, which lets two snapshots with the same content be treated as
     * the same state even when they are different objects.
     */
    final class CaptureState implements ViewState {
        /**
         * Also serves as the project's identifier: getCaptureId and getSpaceId both return this
         * value, so two states with different creation times never share an id.
         */
        private final long spaceCreateTime;
        @NotNull
        private final String spaceName;
        @NotNull
        private final String vrId;
        /**
         * Stored as given and compared by identity in equals rather than through its own equals
         * method.
         */
        @NotNull
        private final SpaceWorkStatus projectStatus;
        private final boolean isNewProject;
        /**
         * Held as a long, the same type SwitchingFloor carries, so a floor value can move between
         * that event and this state without conversion.
         */
        private final long floor;
        /**
         * Stored by reference exactly as passed in, not copied here, so later changes made through
         * the caller's list also change this state's equals result and hashCode.
         */
        @NotNull
        private final List<PointCloudBean> pointCloudBeanList;

        public CaptureState(long spaceCreateTime,
                            @NotNull String spaceName,
                            @NotNull String vrId,
                            @NotNull SpaceWorkStatus projectStatus,
                            boolean isNewProject,
                            long floor,
                            @NotNull List<PointCloudBean> pointCloudBeanList) {
            // Each @NotNull reference argument is checked before any field is assigned. A null
            // throws with the parameter name in the message, and because the constructor does not
            // complete, no partially filled state can exist.
            Intrinsics.checkNotNullParameter(spaceName, "spaceName");
            Intrinsics.checkNotNullParameter(vrId, "vrId");
            Intrinsics.checkNotNullParameter(projectStatus, "projectStatus");
            Intrinsics.checkNotNullParameter(pointCloudBeanList, "pointCloudBeanList");
            this.spaceCreateTime = spaceCreateTime;
            this.spaceName = spaceName;
            this.vrId = vrId;
            this.projectStatus = projectStatus;
            this.isNewProject = isNewProject;
            this.floor = floor;
            this.pointCloudBeanList = pointCloudBeanList;
        }

        // Copies the state, taking each value whose bit is set in mask from the given state instead.
        public static  CaptureState copy(CaptureState state, long spaceCreateTime, String spaceName, String vrId, SpaceWorkStatus projectStatus, boolean isNewProject, long floor, List pointCloudBeanList, int mask, Object ignored) {
            // Bit layout follows the parameter order: 1 spaceCreateTime, 2 spaceName, 4 vrId, 8
            // projectStatus, 16 isNewProject, 32 floor, 64 pointCloudBeanList. For example, mask
            // 34 (2 + 32) keeps the given state's spaceName and floor and uses the passed
            // arguments for the other five fields. A mask of 0 uses every passed argument, and 127
            // reproduces the state unchanged.
            if ((mask & 1) != 0) {
                spaceCreateTime = state.spaceCreateTime;
            }

            if ((mask & 2) != 0) {
                spaceName = state.spaceName;
            }

            if ((mask & 4) != 0) {
                vrId = state.vrId;
            }

            if ((mask & 8) != 0) {
                projectStatus = state.projectStatus;
            }

            if ((mask & 16) != 0) {
                isNewProject = state.isNewProject;
            }

            if ((mask & 32) != 0) {
                floor = state.floor;
            }

            if ((mask & 64) != 0) {
                pointCloudBeanList = state.pointCloudBeanList;
            }

            // Delegates to the instance copy, which repeats the null checks. Any reference
            // argument whose bit is clear must therefore be non-null, or the call throws even
            // though the given state itself is valid.
            return state.copy(spaceCreateTime, spaceName, vrId, projectStatus, isNewProject, floor, pointCloudBeanList);
        }

        public final long getSpaceCreateTime() {
            return this.spaceCreateTime;
        }

        /**
         * Builds a new state purely from the seven arguments. The receiver's own fields are never
         * read, so the result depends only on what is passed in; the static helper above is what
         * fills in the fields the caller wants to keep.
         */
        @NotNull
        public final CaptureState copy(long spaceCreateTime,
                                       @NotNull String spaceName,
                                       @NotNull String vrId,
                                       @NotNull SpaceWorkStatus projectStatus,
                                       boolean isNewProject,
                                       long floor,
                                       @NotNull List<PointCloudBean> pointCloudBeanList) {
            // Same null checks as the constructor, done here too so the parameter names appear in
            // the failure message for this entry point.
            Intrinsics.checkNotNullParameter(spaceName, "spaceName");
            Intrinsics.checkNotNullParameter(vrId, "vrId");
            Intrinsics.checkNotNullParameter(projectStatus, "projectStatus");
            Intrinsics.checkNotNullParameter(pointCloudBeanList, "pointCloudBeanList");
            return new CaptureState(spaceCreateTime, spaceName, vrId, projectStatus, isNewProject, floor, pointCloudBeanList);
        }

        @NotNull
        public final String getSpaceName() {
            return this.spaceName;
        }

        @NotNull
        public final String getVrId() {
            return this.vrId;
        }

        @NotNull
        public final SpaceWorkStatus getProjectStatus() {
            return this.projectStatus;
        }

        public final long getFloor() {
            return this.floor;
        }

        /**
         * Compares fields in declaration order and returns false at the first mismatch. The two
         * strings and the list go through Intrinsics.areEqual, which tolerates nulls before
         * calling equals. projectStatus is compared by identity with !=, and the long and boolean
         * fields by value.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CaptureState)) {
                return false;
            } else {
                CaptureState state = (CaptureState)other;
                if (this.spaceCreateTime != state.spaceCreateTime) {
                    return false;
                } else if (!Intrinsics.areEqual(this.spaceName, state.spaceName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.vrId, state.vrId)) {
                    return false;
                } else if (this.projectStatus != state.projectStatus) {
                    return false;
                } else if (this.isNewProject != state.isNewProject) {
                    return false;
                } else if (this.floor != state.floor) {
                    return false;
                } else {
                    // The last check uses the list's own equals, so two states holding equal beans
                    // in the same order are equal even when they hold different list objects.
                    return Intrinsics.areEqual(this.pointCloudBeanList, state.pointCloudBeanList);
                }
            }
        }

        @NotNull
        public final List<PointCloudBean> getPointCloudBeanList() {
            return this.pointCloudBeanList;
        }

        /** The same list as getPointCloudBeanList, under the name the Java helpers use. */
        @NotNull
        public final List<PointCloudBean> getPointClouds() {
            return this.pointCloudBeanList;
        }

        /** The store keys a project (capture, space) by its creation time. */
        public final long getCaptureId() {
            return this.spaceCreateTime;
        }

        /**
         * Returns the same value as getCaptureId, so for any one state the capture id and the
         * space id are always equal.
         */
        public final long getSpaceId() {
            return this.spaceCreateTime;
        }

        /**
         * Uses the common multiply-by-31 fold over the same seven fields that equals compares, so
         * equal states always hash equally. Example: with spaceCreateTime 5, Long.hashCode gives
         * 5, and the next step is 5 * 31 = 155 plus the spaceName hash.
         */
        @Override
        public int hashCode() {
            int result = Long.hashCode(this.spaceCreateTime);
            result = result * 31 + this.spaceName.hashCode();
            result = result * 31 + this.vrId.hashCode();
            result = result * 31 + this.projectStatus.hashCode();
            // The boolean contributes 1 when true and 0 when false.
            result = result * 31 + (this.isNewProject ? 1 : 0);
            result = result * 31 + Long.hashCode(this.floor);
            return result * 31 + this.pointCloudBeanList.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            // Lists all seven fields. The point cloud list is printed through its own toString, so
            // a long list produces a long string.
            return "CaptureState(spaceCreateTime=" + this.spaceCreateTime + ", spaceName=" + this.spaceName + ", vrId=" + this.vrId + ", projectStatus=" + this.projectStatus + ", isNewProject=" + this.isNewProject + ", floor=" + this.floor + ", pointCloudBeanList=" + this.pointCloudBeanList + ')';
        }
    }

    /**
     * Base type for every input the screen receives. Subclasses carry their data in final fields,
     * and most define value equality so that two events with the same content compare equal.
     */
    abstract class CaptureEvent implements ViewEvent {
        /**
         * Nested subclasses call this private constructor directly.
         */
        private CaptureEvent() {
        }

        /**
         * Public overload whose marker argument is ignored. It only delegates to the private
         * constructor and adds no behaviour.
         */
        public CaptureEvent(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Hands the screen its six view models in a single event. All six are required, and
         * equality depends on each of them.
         */
        public static final class BindViewModel extends CaptureEvent {
            @NotNull
            private final VerticalViewViewModel verticalViewViewModel;
            @NotNull
            private final PointCloudViewModel pointCloudViewModel;
            @NotNull
            private final AlgorithmWorkflowViewModel algorithmWorkflowViewModel;
            @NotNull
            private final PointCloudCaptureViewModel traceViewModel;
            @NotNull
            private final PanoramaCameraViewModel panoramaCameraViewModel;
            @NotNull
            private final RestoreViewModel restoreViewModel;

            public BindViewModel(@NotNull VerticalViewViewModel verticalViewViewModel,
                                 @NotNull PointCloudViewModel pointCloudViewModel,
                                 @NotNull AlgorithmWorkflowViewModel algorithmWorkflowViewModel,
                                 @NotNull PointCloudCaptureViewModel traceViewModel,
                                 @NotNull PanoramaCameraViewModel panoramaCameraViewModel,@NotNull RestoreViewModel restoreViewModel) {
                // All six arguments are checked before any is stored, so a missing view model
                // makes the event's construction fail with that parameter's name.
                Intrinsics.checkNotNullParameter(verticalViewViewModel, "verticalViewViewModel");
                Intrinsics.checkNotNullParameter(pointCloudViewModel, "pointCloudViewModel");
                Intrinsics.checkNotNullParameter(algorithmWorkflowViewModel, "algorithmWorkflowViewModel");
                Intrinsics.checkNotNullParameter(traceViewModel, "traceViewModel");
                Intrinsics.checkNotNullParameter(panoramaCameraViewModel, "panoramaCameraViewModel");
                Intrinsics.checkNotNullParameter(restoreViewModel, "restoreViewModel");
                this.verticalViewViewModel = verticalViewViewModel;
                this.pointCloudViewModel = pointCloudViewModel;
                this.algorithmWorkflowViewModel = algorithmWorkflowViewModel;
                this.traceViewModel = traceViewModel;
                this.panoramaCameraViewModel = panoramaCameraViewModel;
                this.restoreViewModel = restoreViewModel;
            }

            @NotNull
            public final VerticalViewViewModel getVerticalViewViewModel() {
                return this.verticalViewViewModel;
            }

            @NotNull
            public final PointCloudViewModel getPointCloudViewModel() {
                return this.pointCloudViewModel;
            }

            @NotNull
            public final AlgorithmWorkflowViewModel getAlgorithmWorkflowViewModel() {
                return this.algorithmWorkflowViewModel;
            }

            @NotNull
            public final PointCloudCaptureViewModel getTraceViewModel() {
                return this.traceViewModel;
            }

            @NotNull
            public final PanoramaCameraViewModel getPanoramaCameraViewModel() {
                return this.panoramaCameraViewModel;
            }

            @NotNull
            public final RestoreViewModel getRestoreViewModel() {
                return this.restoreViewModel;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof BindViewModel)) {
                    return false;
                }

                BindViewModel peVM = (BindViewModel) other;
                // The short-circuit || stops at the first pair that is not equal under
                // Intrinsics.areEqual, which falls back to each view model's own equals method.
                if (!Intrinsics.areEqual(this.verticalViewViewModel, peVM.verticalViewViewModel) ||
                        !Intrinsics.areEqual(this.pointCloudViewModel, peVM.pointCloudViewModel) ||
                        !Intrinsics.areEqual(this.algorithmWorkflowViewModel, peVM.algorithmWorkflowViewModel) ||
                        !Intrinsics.areEqual(this.traceViewModel, peVM.traceViewModel) ||
                        !Intrinsics.areEqual(this.panoramaCameraViewModel, peVM.panoramaCameraViewModel) ||
                        !Intrinsics.areEqual(this.restoreViewModel, peVM.restoreViewModel)) {
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                // Folds the six view model hashes in constructor order with multiplier 31,
                // matching the fields that equals compares.
                int result = verticalViewViewModel.hashCode();
                result = result * 31 + pointCloudViewModel.hashCode();
                result = result * 31 + algorithmWorkflowViewModel.hashCode();
                result = result * 31 + traceViewModel.hashCode();
                result = result * 31 + panoramaCameraViewModel.hashCode();
                result = result * 31 + restoreViewModel.hashCode();
                return result;
            }

            @NotNull
            @Override
            public String toString() {
                return "BindViewModel(verticalViewViewModel=" + verticalViewViewModel + ", pointCloudViewModel=" + pointCloudViewModel + ", algorithmWorkflowViewModel=" + algorithmWorkflowViewModel + ", traceViewModel=" + traceViewModel + ", panoramaCameraViewModel=" + panoramaCameraViewModel + ", restoreViewModel=" + restoreViewModel + ')';
            }

        }

        /**
         * Carries the values needed to set up a space. They mirror CaptureState's fields except
         * that there is no point cloud list, and vrId is a long here while CaptureState holds it
         * as a String.
         */
        public static final class InitSpace extends CaptureEvent {
            private final long spaceCreateTime;
            @NotNull
            private final String spaceName;
            /**
             * Held as a long. Building a CaptureState from this event needs a conversion to String
             * for the vrId field.
             */
            private final long vrId;
            @NotNull
            private final SpaceWorkStatus projectStatus;
            private final boolean isNewProject;
            private final long floor;

            public InitSpace(long spaceCreateTime,
                             @NotNull String spaceName,
                             long vrId,
                             @NotNull SpaceWorkStatus projectStatus,
                             boolean isNewProject,
                             long floor) {
                // Only the two reference arguments are checked. The four primitive arguments
                // cannot be null.
                Intrinsics.checkNotNullParameter(spaceName, "spaceName");
                Intrinsics.checkNotNullParameter(projectStatus, "projectStatus");
                this.spaceCreateTime = spaceCreateTime;
                this.spaceName = spaceName;
                this.vrId = vrId;
                this.projectStatus = projectStatus;
                this.isNewProject = isNewProject;
                this.floor = floor;
            }

            public final long getSpaceCreateTime() {
                return this.spaceCreateTime;
            }

            @NotNull
            public final String getSpaceName() {
                return this.spaceName;
            }

            public final long getVrId() {
                return this.vrId;
            }

            @NotNull
            public final SpaceWorkStatus getProjectStatus() {
                return this.projectStatus;
            }

            public final boolean isNewProject() {
                return this.isNewProject;
            }

            public final long getFloor() {
                return this.floor;
            }

            /**
             * Field-by-field check over all six values. Only spaceName goes through
             * Intrinsics.areEqual; the long and boolean fields compare by value, and projectStatus
             * compares by identity.
             */
            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof InitSpace)) {
                    return false;
                } else {
                    InitSpace space = (InitSpace)other;
                    if (this.spaceCreateTime != space.spaceCreateTime) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.spaceName, space.spaceName)) {
                        return false;
                    } else if (this.vrId != space.vrId) {
                        return false;
                    } else if (this.projectStatus != space.projectStatus) {
                        return false;
                    } else if (this.isNewProject != space.isNewProject) {
                        return false;
                    } else {
                        return this.floor == space.floor;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Example: spaceCreateTime 1 gives Long.hashCode 1, then 1 * 31 plus the spaceName
                // hash, and so on through the fields. The floor term is added last, with no
                // further multiply after it.
                int result = Long.hashCode(this.spaceCreateTime);
                result = result * 31 + this.spaceName.hashCode();
                result = result * 31 + Long.hashCode(this.vrId);
                result = result * 31 + this.projectStatus.hashCode();
                result = result * 31 + (this.isNewProject ? 1 : 0);
                return result * 31 + Long.hashCode(this.floor);
            }

            @NotNull
            @Override
            public String toString() {
                return "InitSpace(spaceCreateTime=" + this.spaceCreateTime + ", spaceName=" + this.spaceName + ", vrId=" + this.vrId + ", projectStatus=" + this.projectStatus + ", isNewProject=" + this.isNewProject + ", floor=" + this.floor + ')';
            }
        }

        /**
         * Wraps a complete replacement CaptureState. Equality and hash defer entirely to that
         * state, so two refreshes carrying equal states are equal events.
         */
        public static final class RefreshData extends CaptureEvent {
            @NotNull
            private final CaptureState newState;

            public RefreshData(@NotNull CaptureState newState) {
                Intrinsics.checkNotNullParameter(newState, "newState");
                this.newState = newState;
            }

            @NotNull
            public final CaptureState getNewState() {
                return this.newState;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof RefreshData)) {
                    return false;
                } else {
                    RefreshData data = (RefreshData)other;
                    return Intrinsics.areEqual(this.newState, data.newState);
                }
            }

            @Override
            public int hashCode() {
                return this.newState.hashCode();
            }

            @NotNull
            @Override
            public String toString() {
                return "RefreshData(newState=" + this.newState + ')';
            }
        }

        /**
         * captureParams may be null. equals treats two null bundles as equal through
         * Intrinsics.areEqual, and hashCode maps null to 0.
         */
        public static final class ShowProjectStatus extends CaptureEvent {
            @Nullable
            private final Bundle captureParams;

            public ShowProjectStatus(@Nullable Bundle captureParams) {
                this.captureParams = captureParams;
            }

            @Nullable
            public final Bundle getCaptureParams() {
                return this.captureParams;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ShowProjectStatus)) {
                    return false;
                } else {
                    ShowProjectStatus status = (ShowProjectStatus)other;
                    return Intrinsics.areEqual(this.captureParams, status.captureParams);
                }
            }

            @Override
            public int hashCode() {
                Bundle params = this.captureParams;
                return params == null ? 0 : params.hashCode();
            }

            @NotNull
            @Override
            public String toString() {
                return "ShowProjectStatus(captureParams=" + this.captureParams + ')';
            }
        }

        /**
         * Singleton event with no data. The private constructor keeps INSTANCE the only instance,
         * so the identity equality inherited from Object is sufficient.
         */
        public static final class InitTranslation extends CaptureEvent {
            @NotNull
            public static final InitTranslation INSTANCE = new InitTranslation();

            private InitTranslation() {
            }
        }

        /**
         * Reports a floor and whether it is selected. Two events are equal only when both values
         * match.
         */
        public static final class SwitchingFloor extends CaptureEvent {
            private final long floor;
            private final boolean isSelected;

            public SwitchingFloor(long floor, boolean isSelected) {
                this.floor = floor;
                this.isSelected = isSelected;
            }

            public final long getFloor() {
                return this.floor;
            }

            public final boolean isSelected() {
                return this.isSelected;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof SwitchingFloor)) {
                    return false;
                }

                SwitchingFloor state = (SwitchingFloor)other;
                if (this.floor != state.floor) {
                    return false;
                } else if (this.isSelected != state.isSelected) {
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                // Example: floor 2 and selected gives Long.hashCode(2) = 2, then 2 * 31 + 1 = 63.
                // The same floor unselected gives 62.
                int result = Long.hashCode(this.floor);
                boolean isSelected = this.isSelected;
                if (isSelected) {
                    isSelected = true;
                }

                result = result * 31 + (isSelected ? 1 : 0);
                return result;
            }

            @NotNull
            @Override
            public String toString() {
                return "SwitchingFloor(floor=" + this.floor + ", isSelected=" + this.isSelected + ')';
            }
        }

        /**
         * Carries the SurfaceView to capture. Equality uses the view's own equals, so two events
         * that reference the same view instance compare equal.
         */
        public static final class ScreenShot extends CaptureEvent {
            @NotNull
            private final SurfaceView surfaceView;

            public ScreenShot(@NotNull SurfaceView surfaceView) {
                Intrinsics.checkNotNullParameter(surfaceView, "surfaceView");
                this.surfaceView = surfaceView;
            }

            @NotNull
            public final SurfaceView getSurfaceView() {
                return this.surfaceView;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ScreenShot)) {
                    return false;
                } else {
                    ScreenShot shot = (ScreenShot)other;
                    return Intrinsics.areEqual(this.surfaceView, shot.surfaceView);
                }
            }

            @Override
            public int hashCode() {
                return this.surfaceView.hashCode();
            }

            @NotNull
            @Override
            public String toString() {
                return "ScreenShot(surfaceView=" + this.surfaceView + ')';
            }
        }
    }

    /**
     * Base type for one-off outputs. Subclasses range from data carriers with value equality, to
     * singletons reached through INSTANCE, to field-less classes that compare only by identity.
     */
    abstract class CaptureEffect implements ViewEffect {
        /**
         * Nested subclasses call this private constructor directly.
         */
        private CaptureEffect() {
        }

        /**
         * Public overload whose marker argument is ignored. It only delegates to the private
         * constructor.
         */
        public CaptureEffect(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Carries the text and buttons for a project status popup. statusErrorMessage is the only
         * nullable field, and isAlertStatus is a flag stored alongside the text.
         */
        public static final class ShowProjectStatusPopupWindow extends CaptureEffect {
            @NotNull
            private final String name;
            @NotNull
            private final String vrId;
            @NotNull
            private final String status;
            @Nullable
            private final String statusErrorMessage;
            private final boolean isAlertStatus;
            /**
             * Button list kept by reference, as passed in. Equality compares it with the list's
             * own equals, element by element and in order.
             */
            @NotNull
            private final List<FloatingMenuPopup.Btn> btns;

            public ShowProjectStatusPopupWindow(@NotNull String name,
                                                @NotNull String vrId,
                                                @NotNull String status,
                                                @Nullable String statusErrorMessage,
                                                boolean isAlertStatus,
                                                @NotNull List<FloatingMenuPopup.Btn> btns) {
                // statusErrorMessage is not checked because it may be null. The other four
                // references must be present.
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(vrId, "vrId");
                Intrinsics.checkNotNullParameter(status, "status");
                Intrinsics.checkNotNullParameter(btns, "btns");
                this.name = name;
                this.vrId = vrId;
                this.status = status;
                this.statusErrorMessage = statusErrorMessage;
                this.isAlertStatus = isAlertStatus;
                this.btns = btns;
            }

            @NotNull
            public final String getName() {
                return this.name;
            }

            @NotNull
            public final String getVrId() {
                return this.vrId;
            }

            @NotNull
            public final String getStatus() {
                return this.status;
            }

            @Nullable
            public final String getStatusErrorMessage() {
                return this.statusErrorMessage;
            }

            public final boolean isAlertStatus() {
                return this.isAlertStatus;
            }

            @NotNull
            public final List<FloatingMenuPopup.Btn> getBtns() {
                return this.btns;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ShowProjectStatusPopupWindow)) {
                    return false;
                }

                ShowProjectStatusPopupWindow state = (ShowProjectStatusPopupWindow)other;
                if (!Intrinsics.areEqual(this.name, state.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.vrId, state.vrId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.status, state.status)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.statusErrorMessage, state.statusErrorMessage)) {
                    return false;
                } else if (this.isAlertStatus != state.isAlertStatus) {
                    return false;
                } else if (!Intrinsics.areEqual(this.btns, state.btns)) {
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                // Same 31-fold as elsewhere, written out in steps. base is the running hash times
                // 31; a null statusErrorMessage adds 0, and otherwise its hash is added to base.
                // The result is then multiplied by 31 before the alert flag (1 or 0) is added, and
                // again before the button list hash.
                int result = this.name.hashCode();
                result = result * 31 + this.vrId.hashCode();
                result = result * 31 + this.status.hashCode();
                int base = result * 31;
                String message = this.statusErrorMessage;

                // Starting from base covers the null case, so a missing message contributes 0 in
                // the same way as the other nullable fields in this file.
                result = base;
                if (message != null) {
                    result = message.hashCode();
                    result += base;
                }

                result *= 31;
                boolean alert = this.isAlertStatus;

                return (result + (alert ? 1 : 0)) * 31 + this.btns.hashCode();
            }

            @NotNull
            @Override
            public String toString() {
                return "ShowProjectStatusPopupWindow(name=" + this.name + ", vrId=" + this.vrId + ", status=" + this.status + ", statusErrorMessage=" + this.statusErrorMessage + ", isAlertStatus=" + this.isAlertStatus + ", btns=" + this.btns + ')';
            }
        }

        /**
         * Field-less effect with no equals override and no shared instance, so every new instance
         * is distinct from every other.
         */
        public static final class ReportClickOptionsForUpload extends CaptureEffect {
        }

        /**
         * Another field-less marker. Receivers can tell it apart only by its type.
         */
        public static final class NoNetworkOnUpload extends CaptureEffect {
        }

        /**
         * Carries a mandatory flag and an optional tag. A null tag is allowed and compares equal
         * only to another null tag.
         */
        public static final class HideErrorPopupWindow extends CaptureEffect {
            private final boolean isMandatory;
            @Nullable
            private final String tag;

            public HideErrorPopupWindow(boolean isMandatory, @Nullable String tag) {
                this.isMandatory = isMandatory;
                this.tag = tag;
            }

            public final boolean isMandatory() {
                return this.isMandatory;
            }

            @Nullable
            public final String getTag() {
                return this.tag;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof HideErrorPopupWindow)) {
                    return false;
                }

                HideErrorPopupWindow state = (HideErrorPopupWindow)other;
                if (this.isMandatory != state.isMandatory) {
                    return false;
                } else if (!Intrinsics.areEqual(this.tag, state.tag)) {
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                // Example: isMandatory true with a null tag gives 1 * 31 + 0 = 31; false with a
                // null tag gives 0.
                int result = this.isMandatory ? 1 : 0;

                result = result * 31;
                String tag = this.tag;

                return result + (tag == null ? 0 : tag.hashCode());
            }

            @NotNull
            @Override
            public String toString() {
                return "HideErrorPopupWindow(isMandatory=" + this.isMandatory + ", tag=" + this.tag + ')';
            }
        }

        /**
         * Carries two label and content rows, each with an orange-color flag, plus a button
         * caption, an optional click callback and an optional tag.
         */
        public static final class ShowErrorPopupWindow extends CaptureEffect {
            @NotNull
            private final String firstLabel;
            @NotNull
            private final String firstContent;
            private final boolean firstOrangeColor;
            @NotNull
            private final String secondLabel;
            @NotNull
            private final String secondContent;
            private final boolean secondOrangeColor;
            @NotNull
            private final String button;
            /**
             * Function0 is a Kotlin function that takes no arguments. A null value here means no
             * callback is set.
             */
            @Nullable
            private final Function0<Object> clickBlock;
            @Nullable
            private final String tag;

            public ShowErrorPopupWindow(@NotNull String firstLabel,
                                        @NotNull String firstContent,
                                        boolean firstOrangeColor,
                                        @NotNull String secondLabel,
                                        @NotNull String secondContent,
                                        boolean secondOrangeColor,
                                        @NotNull String button,
                                        @Nullable Function0<? extends Object> clickBlock,
                                        @Nullable String tag) {
                // Five text fields are checked. clickBlock and tag may be null.
                Intrinsics.checkNotNullParameter(firstLabel, "firstLabel");
                Intrinsics.checkNotNullParameter(firstContent, "firstContent");
                Intrinsics.checkNotNullParameter(secondLabel, "secondLabel");
                Intrinsics.checkNotNullParameter(secondContent, "secondContent");
                Intrinsics.checkNotNullParameter(button, "button");
                this.firstLabel = firstLabel;
                this.firstContent = firstContent;
                this.firstOrangeColor = firstOrangeColor;
                this.secondLabel = secondLabel;
                this.secondContent = secondContent;
                this.secondOrangeColor = secondOrangeColor;
                this.button = button;
                // The unchecked cast only changes the declared result type from ? extends Object
                // to Object. Invoking the block still returns whatever the caller's function
                // returns.
                this.clickBlock = (Function0<Object>) clickBlock;
                this.tag = tag;
            }

            // Replaces each argument whose bit is set in mask with its default value.
            public ShowErrorPopupWindow(String firstLabel, String firstContent, boolean firstOrangeColor, String secondLabel, String secondContent, boolean secondOrangeColor, String button, Function0 clickBlock, String tag, int mask, DefaultConstructorMarker marker) {
                // Example: mask 384 (128 + 256) keeps every passed value except clickBlock and
                // tag, which become null. Mask 72 (8 + 64) replaces secondLabel and button with
                // the empty string. Arguments whose bits are clear pass through unchanged and
                // still go through the null checks of the main constructor.
                this((mask & 1) != 0 ? "" : firstLabel, firstContent, (mask & 4) != 0 ? false : firstOrangeColor,
                        (mask & 8) != 0 ? "" : secondLabel, (mask & 16) != 0 ? "" : secondContent,
                        (mask & 32) != 0 ? false : secondOrangeColor, (mask & 64) != 0 ? "" : button,
                        (mask & 128) != 0 ? null : clickBlock, (mask & 256) != 0 ? null : tag);
            }

            @NotNull
            public final String getFirstLabel() {
                return this.firstLabel;
            }

            @NotNull
            public final String getFirstContent() {
                return this.firstContent;
            }

            public final boolean isFirstOrangeColor() {
                return this.firstOrangeColor;
            }

            @NotNull
            public final String getSecondLabel() {
                return this.secondLabel;
            }

            @NotNull
            public final String getSecondContent() {
                return this.secondContent;
            }

            /**
             * Compares all nine fields. The callback is compared with its own equals, so two
             * popups built with separate but identical lambdas may still be unequal.
             */
            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ShowErrorPopupWindow)) {
                    return false;
                }

                ShowErrorPopupWindow state = (ShowErrorPopupWindow)other;
                if (!Intrinsics.areEqual(this.firstLabel, state.firstLabel)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.firstContent, state.firstContent)) {
                    return false;
                } else if (this.firstOrangeColor != state.firstOrangeColor) {
                    return false;
                } else if (!Intrinsics.areEqual(this.secondLabel, state.secondLabel)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.secondContent, state.secondContent)) {
                    return false;
                } else if (this.secondOrangeColor != state.secondOrangeColor) {
                    return false;
                } else if (!Intrinsics.areEqual(this.button, state.button)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.clickBlock, state.clickBlock)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.tag, state.tag)) {
                    return false;
                }

                return true;
            }

            public final boolean isSecondOrangeColor() {
                return this.secondOrangeColor;
            }

            @NotNull
            public final String getButton() {
                return this.button;
            }

            @Nullable
            public final Function0<Object> getClickBlock() {
                return this.clickBlock;
            }

            @Override
            public int hashCode() {
                // Folds all nine fields in declaration order with multiplier 31. The two nullable
                // fields, clickBlock and tag, contribute 0 when null.
                int result = this.firstLabel.hashCode();
                result = result * 31 + this.firstContent.hashCode();
                result = result * 31 + (this.firstOrangeColor ? 1 : 0);
                result = result * 31 + this.secondLabel.hashCode();
                result = result * 31 + this.secondContent.hashCode();
                result = result * 31 + (this.secondOrangeColor ? 1 : 0);
                result = result * 31 + this.button.hashCode();
                Function0<Object> block = this.clickBlock;
                result = result * 31 + (block == null ? 0 : block.hashCode());
                String tag = this.tag;
                return result * 31 + (tag == null ? 0 : tag.hashCode());
            }

            @Nullable
            public final String getTag() {
                return this.tag;
            }

            @NotNull
            @Override
            public String toString() {
                return "ShowErrorPopupWindow(firstLabel=" + this.firstLabel + ", firstContent=" + this.firstContent + ", firstOrangeColor=" + this.firstOrangeColor + ", secondLabel=" + this.secondLabel + ", secondContent=" + this.secondContent + ", secondOrangeColor=" + this.secondOrangeColor + ", button=" + this.button + ", clickBlock=" + this.clickBlock + ", tag=" + this.tag + ')';
            }
        }

        /**
         * Field-less marker effect. Without an equals override, each instance equals only itself.
         */
        public static final class ProblemFeedback extends CaptureEffect {
        }

        /**
         * Singleton effect. The private constructor keeps INSTANCE the only instance, so it can be
         * compared by identity.
         */
        public static final class ShowUploadSuccessToast extends CaptureEffect {
            @NotNull
            public static final ShowUploadSuccessToast INSTANCE = new ShowUploadSuccessToast();

            private ShowUploadSuccessToast() {
            }
        }

        /**
         * Singleton counterpart to the success toast, reached through INSTANCE in the same way.
         */
        public static final class ShowUploadFailureToast extends CaptureEffect {
            @NotNull
            public static final ShowUploadFailureToast INSTANCE = new ShowUploadFailureToast();

            private ShowUploadFailureToast() {
            }
        }

        /**
         * Singleton effect with no data. It is reached only through INSTANCE.
         */
        public static final class RenameProject extends CaptureEffect {
            @NotNull
            public static final RenameProject INSTANCE = new RenameProject();

            private RenameProject() {
            }
        }

        /**
         * Reports a firmware check for one camera brand. It has no equals override, so two results
         * with the same brand and flag are still unequal.
         */
        public static final class CameraFirmwareCheckResult extends CaptureEffect {
            @NotNull
            private final CameraBrand cameraType;
            private final boolean isUpToDate;

            public CameraFirmwareCheckResult(@NotNull CameraBrand cameraType, boolean isUpToDate) {
                // Only the brand is checked. The boolean cannot be null.
                Intrinsics.checkNotNullParameter(cameraType, "cameraType");
                this.cameraType = cameraType;
                this.isUpToDate = isUpToDate;
            }

            @NotNull
            public final CameraBrand getCameraType() {
                return this.cameraType;
            }

            public final boolean isUpToDate() {
                return this.isUpToDate;
            }
        }

        /**
         * Singleton effect. The private constructor keeps INSTANCE the only instance.
         */
        public static final class CameraModelInvalidResult extends CaptureEffect {
            @NotNull
            public static final CaptureContract.CaptureEffect.CameraModelInvalidResult INSTANCE = new CaptureContract.CaptureEffect.CameraModelInvalidResult();

            private CameraModelInvalidResult() {
            }
        }

        /**
         * Field-less marker effect. It compares by identity like the other markers.
         */
        public static final class PointCloudRealRemove extends CaptureEffect {
        }

        /**
         * Carries guide type codes as boxed Integers in the given order. The list is stored as
         * passed, and the class has no equals override.
         */
        public static final class TryShowNewUserGuides extends CaptureEffect {
            @NotNull
            private final List<Integer> guideTypes;

            public TryShowNewUserGuides(@NotNull List<Integer> guideTypes) {
                Intrinsics.checkNotNullParameter(guideTypes, "guideTypes");
                this.guideTypes = guideTypes;
            }

            @NotNull
            public final List<Integer> getGuideTypes() {
                return this.guideTypes;
            }
        }
    }
}
