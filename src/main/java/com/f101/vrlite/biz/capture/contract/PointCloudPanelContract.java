/*
 * Defines the events and the view state exchanged with a point cloud panel in a
 * view-event/view-state scheme. Most events carry no data and exist as one shared instance each.
 * One event reports a floor selection by id and flag, and another delivers six view models
 * together. The state is immutable, holding a point cloud, an index, and locked and processing
 * flags; a new state is made with copy or copy$default instead of by mutation. Each constructor
 * that takes objects rejects null ones, so equals and hashCode read the fields without null
 * checks.
 */
package com.f101.vrlite.biz.capture.contract;

import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel;
import com.f101.vrlite.biz.capture.viewmodel.ControlPanelViewModel;
import com.f101.vrlite.biz.capture.viewmodel.RestoreViewModel;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Groups the panel's event hierarchy and its state type; as interface members, both are implicitly
 * public and static.
 */
public interface PointCloudPanelContract {
    /**
     * Base of every panel event. Its private constructor lets only classes nested in this contract
     * extend it, so the set of events is closed to the subclasses below.
     */
    abstract class PointCloudPanelEvent implements ViewEvent {

        /**
         * Argument-free event kept as a single shared instance. With no equals override,
         * comparisons fall back to identity, which works because the private constructor allows no
         * second instance.
         */
        public static final class Close extends PointCloudPanelEvent {

            public static final Close INSTANCE = new Close();

            private Close() {
            }
        }

        public static final class Unlock extends PointCloudPanelEvent {

            public static final Unlock INSTANCE = new Unlock();

            private Unlock() {
            }
        }

        public static final class Remove extends PointCloudPanelEvent {

            public static final Remove INSTANCE = new Remove();

            private Remove() {
            }
        }

        /**
         * Manual and automatic alignment are separate singleton events, so a handler tells them
         * apart by type alone, with no mode flag to inspect.
         */
        public static final class ManuallyAlignAndLock extends PointCloudPanelEvent {

            public static final ManuallyAlignAndLock INSTANCE = new ManuallyAlignAndLock();

            private ManuallyAlignAndLock() {
            }
        }

        public static final class AutoAlignAndLock extends PointCloudPanelEvent {

            public static final AutoAlignAndLock INSTANCE = new AutoAlignAndLock();

            private AutoAlignAndLock() {
            }
        }

        /**
         * Floor selection event carrying a floor id and whether that floor became selected.
         * Equality is by value, so two events for the same floor and flag compare equal even when
         * created separately.
         */
        public static final class PointCloudFloorChange extends PointCloudPanelEvent {

            private final long selectedFloor;

            private final boolean selected;

            /**
             * Takes only primitives, so unlike the other carriers it needs no null checks.
             */
            public PointCloudFloorChange(long selectedFloor, boolean isSelected) {
                this.selectedFloor = selectedFloor;
                this.selected = isSelected;
            }

            public final long getSelectedFloor() {
                return selectedFloor;
            }

            public final boolean isSelected() {
                return selected;
            }

            @Override
            public String toString() {
                return "PointCloudFloorChange(selectedFloor=" + selectedFloor + ", isSelected=" + selected + ')';
            }

            @Override
            public int hashCode() {
                // Mixes both fields. For selectedFloor 2 and selected true, Long.hashCode(2) is 2,
                // so the result is 2 * 31 + 1 = 63; the same floor unselected gives 62.
                int result = Long.hashCode(selectedFloor);
                result = 31 * result + (selected ? 1 : 0);
                return result;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof PointCloudFloorChange)) return false;

                PointCloudFloorChange that = (PointCloudFloorChange) other;
                if (selectedFloor != that.selectedFloor) return false;
                if (selected != that.selected) return false;

                return true;
            }
        }

        /**
         * Bundles six view models into one event so the receiver obtains all of them at once.
         */
        public static final class BindViewModel extends PointCloudPanelEvent {
            private final ControlPanelViewModel controlPanelViewModel;

            private final CaptureViewModel captureViewModel;

            private final VerticalViewViewModel verticalViewViewModel;

            private final PointCloudViewModel pointCloudViewModel;

            private final AlgorithmWorkflowViewModel algorithmWorkflowViewModel;

            private final RestoreViewModel restoreViewModel;

            public BindViewModel(ControlPanelViewModel controlPanelViewModel, CaptureViewModel captureViewModel, VerticalViewViewModel verticalViewViewModel, PointCloudViewModel pointCloudViewModel, AlgorithmWorkflowViewModel algorithmWorkflowViewModel, RestoreViewModel restoreViewModel) {
                // Each check throws at construction if a view model is null, naming the parameter.
                // hashCode and equals below rely on this and call the fields without null guards.
                Intrinsics.checkNotNullParameter(controlPanelViewModel, "controlPanelViewModel");

                Intrinsics.checkNotNullParameter(captureViewModel, "captureViewModel");

                Intrinsics.checkNotNullParameter(verticalViewViewModel, "verticalViewViewModel");

                Intrinsics.checkNotNullParameter(pointCloudViewModel, "pointCloudViewModel");

                Intrinsics.checkNotNullParameter(algorithmWorkflowViewModel, "algorithmWorkflowViewModel");

                Intrinsics.checkNotNullParameter(restoreViewModel, "restoreViewModel");

                this.controlPanelViewModel = controlPanelViewModel;
                this.captureViewModel = captureViewModel;
                this.verticalViewViewModel = verticalViewViewModel;
                this.pointCloudViewModel = pointCloudViewModel;
                this.algorithmWorkflowViewModel = algorithmWorkflowViewModel;
                this.restoreViewModel = restoreViewModel;
            }

            public final ControlPanelViewModel getControlPanelViewModel() {
                return controlPanelViewModel;
            }

            public final CaptureViewModel getCaptureViewModel() {
                return captureViewModel;
            }

            public final VerticalViewViewModel getVerticalViewViewModel() {
                return verticalViewViewModel;
            }

            public final PointCloudViewModel getPointCloudViewModel() {
                return pointCloudViewModel;
            }

            public final AlgorithmWorkflowViewModel getAlgorithmWorkflowViewModel() {
                return algorithmWorkflowViewModel;
            }

            public final RestoreViewModel getRestoreViewModel() {
                return restoreViewModel;
            }

            @Override
            public String toString() {
                return "BindViewModel(controlPanelViewModel=" + controlPanelViewModel + ", captureViewModel=" + captureViewModel + ", verticalViewViewModel=" + verticalViewViewModel + ", pointCloudViewModel=" + pointCloudViewModel + ", algorithmWorkflowViewModel=" + algorithmWorkflowViewModel + ", restoreViewModel=" + restoreViewModel + ')';
            }

            @Override
            public int hashCode() {
                // Folds the six view models' own hash codes in declaration order with the
                // multiply-by-31 step, so the result depends on how each view model defines
                // hashCode.
                int result = controlPanelViewModel.hashCode();
                result = 31 * result + captureViewModel.hashCode();
                result = 31 * result + verticalViewViewModel.hashCode();
                result = 31 * result + pointCloudViewModel.hashCode();
                result = 31 * result + algorithmWorkflowViewModel.hashCode();
                result = 31 * result + restoreViewModel.hashCode();
                return result;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof BindViewModel)) return false;

                BindViewModel that = (BindViewModel) other;
                // Equality is delegated to each view model's equals, so events holding the same
                // six objects compare equal.
                if (!Intrinsics.areEqual(controlPanelViewModel, that.controlPanelViewModel)) return false;
                if (!Intrinsics.areEqual(captureViewModel, that.captureViewModel)) return false;
                if (!Intrinsics.areEqual(verticalViewViewModel, that.verticalViewViewModel)) return false;
                if (!Intrinsics.areEqual(pointCloudViewModel, that.pointCloudViewModel)) return false;
                if (!Intrinsics.areEqual(algorithmWorkflowViewModel, that.algorithmWorkflowViewModel))
                    return false;
                if (!Intrinsics.areEqual(restoreViewModel, that.restoreViewModel)) return false;

                return true;
            }
        }

        private PointCloudPanelEvent() {
        }

    }

    /**
     * Immutable snapshot of the panel: the point cloud, an int index, and lock and processing
     * flags. Every field is final, and changes go through copy.
     */
    final class PointCloudPanelState implements ViewState {

        private final PointCloud pointCloud;

        private final int index;

        private final boolean locked;

        private final boolean processing;

        public PointCloudPanelState(PointCloud pointCloud, int index, boolean locked, boolean processing) {
            // pointCloud must be non-null; the other three fields are primitives and accept any
            // value.
            Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");

            this.pointCloud = pointCloud;
            this.index = index;
            this.locked = locked;
            this.processing = processing;
        }

        // Each set bit in mask takes that field from the given state instead of the argument
        public static PointCloudPanelState copy$default(PointCloudPanelState pointCloudPanelState, PointCloud pointCloud, int index, boolean locked, boolean processing, int mask, Object unused) {
            // Example with mask 6 (bits 2 and 4): pointCloud and processing come from the
            // arguments, while index and locked are kept from pointCloudPanelState. Mask 0 uses
            // all four arguments, and mask 15 reproduces the state. The last Object parameter is
            // ignored.
            if ((mask & 1) != 0) {
                pointCloud = pointCloudPanelState.pointCloud;
            }
            if ((mask & 2) != 0) {
                index = pointCloudPanelState.index;
            }
            if ((mask & 4) != 0) {
                locked = pointCloudPanelState.locked;
            }
            if ((mask & 8) != 0) {
                processing = pointCloudPanelState.processing;
            }
            return pointCloudPanelState.copy(pointCloud, index, locked, processing);
        }

        /**
         * Always builds a new state and leaves this one untouched. The receiver's fields are not
         * consulted, so every field must be passed.
         */
        public final PointCloudPanelState copy(PointCloud pointCloud, int index, boolean locked, boolean processing) {
            Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");

            return new PointCloudPanelState(pointCloud, index, locked, processing);
        }

        public final PointCloud getPointCloud() {
            return pointCloud;
        }

        public final int getIndex() {
            return index;
        }

        public final boolean isLocked() {
            return locked;
        }

        public final boolean isProcessing() {
            return processing;
        }

        @Override
        public String toString() {
            return "PointCloudPanelState(pointCloud=" + pointCloud + ", index=" + index + ", locked=" + locked + ", processing=" + processing + ')';
        }

        @Override
        public int hashCode() {
            // Starts from the point cloud's hash and folds in index and both flags, each flag
            // adding 1 when true, so all four fields affect the result.
            int result = pointCloud.hashCode();
            result = 31 * result + Integer.hashCode(index);
            result = 31 * result + (locked ? 1 : 0);
            result = 31 * result + (processing ? 1 : 0);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PointCloudPanelState)) return false;

            PointCloudPanelState that = (PointCloudPanelState) other;
            // The point cloud is compared with its own equals and the rest by value; all four
            // fields must match.
            if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) return false;
            if (index != that.index) return false;
            if (locked != that.locked) return false;
            if (processing != that.processing) return false;

            return true;
        }
    }
}
