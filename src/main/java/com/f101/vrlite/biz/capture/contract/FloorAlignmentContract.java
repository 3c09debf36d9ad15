/*
 * Defines the state, events and effect for the floor alignment screen on the MVI base types. The
 * state pairs a space creation time with a selected floor value, both longs compared by value.
 * Events cover binding five view models, handing over a FilamentEngine, selecting a floor with a
 * flag, and quitting with a flag. The single effect, FloorFragmentQuit, carries whether
 * asynchronous data exists. Every event and the effect define equals, hashCode and toString over
 * all their fields, and private base constructors keep each hierarchy closed to the classes nested
 * here.
 */
package com.f101.vrlite.biz.capture.contract;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.vrlite.base.components.mvi.ViewEffect;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.FloorViewViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public interface FloorAlignmentContract {
    final class FloorAlignmentState implements ViewState {
        /**
         * Both values are final, so a changed time or floor always requires a new state instance.
         */
        private final long spaceCreateTime;
        private final long selectedFloor;

        public FloorAlignmentState(long spaceCreateTime, long selectedFloor) {
            this.spaceCreateTime = spaceCreateTime;
            this.selectedFloor = selectedFloor;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof FloorAlignmentState)) return false;

            FloorAlignmentState castOther = (FloorAlignmentState) obj;
            // Two states are equal only when both longs match exactly. No tolerance applies to the
            // timestamp, so states differing by one unit are unequal.
            if (this.spaceCreateTime != castOther.spaceCreateTime) return false;
            return this.selectedFloor == castOther.selectedFloor;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the 64-bit value as (int)(v ^ (v >>> 32)), so small non-negative
            // values hash to themselves. A spaceCreateTime of 5 and a selectedFloor of 2 give 5 *
            // 31 + 2 = 157.
            int result = Long.hashCode(this.spaceCreateTime);
            result = 31 * result + Long.hashCode(this.selectedFloor);
            return result;
        }

        @NotNull
        @Override
        public String toString() {
            return "FloorAlignmentState(spaceCreateTime=" +
                    this.spaceCreateTime +
                    ", selectedFloor=" +
                    this.selectedFloor +
                    ")";
        }
    }

    abstract class FloorAlignmentEvent implements ViewEvent {
        /**
         * The private constructor limits subclasses to the four events nested in this contract.
         */
        private FloorAlignmentEvent() {
        }

        /**
         * This binding event carries FloorViewViewModel and no PanoramaCameraViewModel, unlike the
         * control panel's binding event. The two are separate classes and never equal each other.
         */
        public final static class BindViewModel extends FloorAlignmentEvent {
            private final CaptureViewModel captureViewModel;
            private final FloorViewViewModel floorViewViewModel;
            private final PointCloudViewModel pointCloudViewModel;
            private final AlgorithmWorkflowViewModel algorithmWorkflowViewModel;
            private final VerticalViewViewModel verticalViewViewModel;

            public BindViewModel(@NotNull CaptureViewModel captureViewModel,
                                 @NotNull FloorViewViewModel floorViewViewModel,
                                 @NotNull PointCloudViewModel pointCloudViewModel,
                                 @NotNull AlgorithmWorkflowViewModel algorithmWorkflowViewModel,
                                 @NotNull VerticalViewViewModel verticalViewViewModel) {
                this.captureViewModel = captureViewModel;
                this.floorViewViewModel = floorViewViewModel;
                this.pointCloudViewModel = pointCloudViewModel;
                this.algorithmWorkflowViewModel = algorithmWorkflowViewModel;
                this.verticalViewViewModel = verticalViewViewModel;
            }

            @NotNull
            public final CaptureViewModel getCaptureViewModel() {
                return captureViewModel;
            }

            @NotNull
            public final FloorViewViewModel getFloorViewViewModel() {
                return floorViewViewModel;
            }

            @NotNull
            public final PointCloudViewModel getPointCloudViewModel() {
                return pointCloudViewModel;
            }

            @NotNull
            public final AlgorithmWorkflowViewModel getAlgorithmWorkflowViewModel() {
                return algorithmWorkflowViewModel;
            }

            @NotNull
            public final VerticalViewViewModel getVerticalViewViewModel() {
                return verticalViewViewModel;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof BindViewModel)) return false;

                BindViewModel castOther = (BindViewModel) obj;
                // Each Intrinsics.areEqual check is null-tolerant, and the chain stops at the
                // first view model that differs.
                if (!Intrinsics.areEqual(this.captureViewModel, castOther.captureViewModel)) return false;
                if (!Intrinsics.areEqual(this.floorViewViewModel, castOther.floorViewViewModel)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.pointCloudViewModel, castOther.pointCloudViewModel)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.algorithmWorkflowViewModel, castOther.algorithmWorkflowViewModel)) {
                    return false;
                }
                return Intrinsics.areEqual(this.verticalViewViewModel, castOther.verticalViewViewModel);
            }

            @Override
            public int hashCode() {
                // Fields enter in constructor order, each multiplied through by 31, so reordering
                // these lines changes every hash value. Each field's hashCode is called directly,
                // relying on the @NotNull constructor contract.
                int result = this.captureViewModel.hashCode();
                result = 31 * result + this.floorViewViewModel.hashCode();
                result = 31 * result + this.pointCloudViewModel.hashCode();
                result = 31 * result + this.algorithmWorkflowViewModel.hashCode();
                result = 31 * result + this.verticalViewViewModel.hashCode();
                return result;
            }

            @NotNull
            @Override
            public String toString() {
                // The split literal concatenates to the same text as a single string. The output
                // follows ClassName(field=value, ...).
                return "BindViewModel(captureViewModel=" +
                        this.captureViewModel +
                        ", floorViewViewModel=" +
                        this.floorViewViewModel +
                        ", pointCloudViewModel=" +
                        this.pointCloudViewModel +
                        ", " +
                        "algorithmWorkflowViewModel=" +
                        this.algorithmWorkflowViewModel +
                        ", verticalViewViewModel=" +
                        this.verticalViewViewModel +
                        ")";
            }
        }

        public final static class InitState extends FloorAlignmentEvent {
            /**
             * InitState wraps one FilamentEngine reference. Equality delegates to the engine's own
             * equals, so two InitState events match only when their engines are equal by that
             * method.
             */
            private final FilamentEngine engine;

            public InitState(@NotNull FilamentEngine engine) {
                this.engine = engine;
            }

            @NotNull
            public final FilamentEngine getEngine() {
                return engine;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof InitState)) return false;

                InitState castOther = (InitState) obj;
                return Intrinsics.areEqual(this.engine, castOther.engine);
            }

            @Override
            public int hashCode() {
                // The hash is exactly the engine's hash, so two InitState events with equal
                // engines hash alike. Like equals, it needs the engine to be non-null.
                return this.engine.hashCode();
            }

            @NotNull
            @Override
            public String toString() {
                return "InitState(engine=" +
                        this.engine +
                        ")";
            }
        }

        public final static class FloorSelect extends FloorAlignmentEvent {
            /**
             * The floor is a long, the same type as the state's selectedFloor. The flag is
             * separate, so the same floor can arrive with either flag value, and those two events
             * are unequal.
             */
            private final long selectedFloor;
            private final boolean isSelected;

            public FloorSelect(long selectedFloor, boolean isSelected) {
                this.selectedFloor = selectedFloor;
                this.isSelected = isSelected;
            }

            public final long getSelectedFloor() {
                return selectedFloor;
            }

            public final boolean isSelected() {
                return isSelected;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof FloorSelect)) return false;

                FloorSelect castOther = (FloorSelect) obj;
                if (this.selectedFloor != castOther.selectedFloor) return false;
                return this.isSelected == castOther.isSelected;
            }

            @Override
            public int hashCode() {
                // A selectedFloor of 3 with isSelected true hashes to 3 * 31 + 1 = 94, and the
                // same floor with false gives 93.
                int result = Long.hashCode(this.selectedFloor);
                result = 31 * result + (this.isSelected ? 1 : 0);
                return result;
            }

            @NotNull
            @Override
            public String toString() {
                return "FloorSelect(selectedFloor=" +
                        this.selectedFloor +
                        ", isSelected=" +
                        this.isSelected +
                        ")";
            }
        }

        public final static class FloorQuit extends FloorAlignmentEvent {
            /**
             * The only payload is one flag, so there are exactly two distinct FloorQuit values and
             * hashCode returns only 1 or 0.
             */
            private final boolean withAsyncData;

            public FloorQuit(boolean withAsyncData) {
                this.withAsyncData = withAsyncData;
            }

            public final boolean isWithAsyncData() {
                return withAsyncData;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof FloorQuit)) return false;

                FloorQuit castOther = (FloorQuit) obj;
                // Two FloorQuit events are equal whenever their flags match, even when they are
                // separate instances.
                return this.withAsyncData == castOther.withAsyncData;
            }

            @Override
            public int hashCode() {
                return this.withAsyncData ? 1 : 0;
            }

            @NotNull
            @Override
            public String toString() {
                return "FloorQuit(withAsyncData=" +
                        this.withAsyncData +
                        ")";
            }
        }
    }

    abstract class FloorAlignmentEffect implements ViewEffect {
        /**
         * The private constructor keeps FloorFragmentQuit as the only effect in this contract.
         */
        private FloorAlignmentEffect() {
        }

        public final static class FloorFragmentQuit extends FloorAlignmentEffect {
            /**
             * FloorFragmentQuit has the same one-flag shape as FloorQuit: equality compares
             * hasAsyncData alone, and the hash is 1 for true and 0 for false.
             */
            private final boolean hasAsyncData;

            public FloorFragmentQuit(boolean hasAsyncData) {
                this.hasAsyncData = hasAsyncData;
            }

            public final boolean getHasAsyncData() {
                return hasAsyncData;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof FloorFragmentQuit)) return false;

                FloorFragmentQuit castOther = (FloorFragmentQuit) obj;
                return this.hasAsyncData == castOther.hasAsyncData;
            }

            @Override
            public int hashCode() {
                return this.hasAsyncData ? 1 : 0;
            }

            @NotNull
            @Override
            public String toString() {
                return "FloorFragmentQuit(hasAsyncData=" +
                        this.hasAsyncData +
                        ")";
            }
        }
    }
}
