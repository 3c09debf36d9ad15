/*
 * Defines the messages passed between the capture control panel view and its view model on the MVI
 * base types. There is one immutable state holding two flags, a closed set of events the view
 * sends, and two effects it receives. The state and BindViewModel compare by value, so two
 * instances built from the same values are equal and hash alike. The parameterless events and both
 * effects are single shared instances with no equals override, so they compare by identity.
 */
package com.f101.vrlite.biz.capture.contract;

import com.f101.vrlite.base.components.mvi.ViewEffect;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel;
import com.f101.vrlite.biz.capture.viewmodel.PanoramaCameraViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public interface ControlPanelContract {
    final class ControlPanelState implements ViewState {

        /**
         * 是否在拍摄中
         */
        private final boolean capturing;
        /**
         * 是否有云点图数据
         */
        private final boolean hasPointCloud;

        /**
         * Both flags are fixed at construction. Changing either one means building a new state,
         * directly or through copy.
         */
        public ControlPanelState(boolean capturing, boolean hasPointCloud) {
            this.capturing = capturing;
            this.hasPointCloud = hasPointCloud;
        }

        public final boolean getHasPointCloud() {
            return hasPointCloud;
        }

        public final boolean getCapturing() {
            return capturing;
        }

        /*-------------------------- DATA CLASS PART --------------------------*/
        public final ControlPanelState copy(boolean capturing, boolean hasPointCloud) {
            // Unlike a Kotlin data-class copy, both arguments are required here, so callers must
            // pass the current value of any flag they mean to keep.
            return new ControlPanelState(capturing, hasPointCloud);
        }

        @Override
        public boolean equals(Object other) {
            // Equality covers both flags. The instanceof check also returns false for null, so
            // equals(null) is false without a separate null test.
            if (this == other) return true;
            if (!(other instanceof ControlPanelState)) return false;

            ControlPanelState castOther = (ControlPanelState) other;
            if (this.capturing != castOther.capturing) return false;
            return this.hasPointCloud == castOther.hasPointCloud;
        }

        @Override
        public int hashCode() {
            // Each flag adds 1 or 0, and the first is multiplied by 31, giving four distinct
            // hashes. capturing=true with hasPointCloud=false gives 31, true and true give 32,
            // false and true give 1, and both false give 0.
            int result = this.capturing ? 1 : 0;
            result = 31 * result + (this.hasPointCloud ? 1 : 0);
            return result;
        }

        @Override
        @NotNull
        public String toString() {
            // The output follows the data-class form ClassName(field=value, ...), which keeps log
            // lines uniform across the state and events.
            return "ControlPanelState(capturing=" +
                    this.capturing +
                    ", hasPointCloud=" +
                    this.hasPointCloud +
                    ")";
        }
    }

    abstract class ControlPanelEvent implements ViewEvent {
        /**
         * A private constructor means only classes nested inside ControlPanelContract can extend
         * this type, so the event set is closed to the subclasses declared below.
         */
        private ControlPanelEvent() {
        }

        /**
         * 绑定ViewModel
         **/
        public final static class BindViewModel extends ControlPanelEvent {
            /**
             * These are held references, not wrapped values, and the equality and hashing below
             * are defined over all five.
             */
            private final PointCloudViewModel pointCloudViewModel;
            private final AlgorithmWorkflowViewModel algorithmWorkflowViewModel;
            private final VerticalViewViewModel verticalViewViewModel;
            private final CaptureViewModel captureViewModel;
            private final PanoramaCameraViewModel panoramaCameraViewModel;

            public BindViewModel(@NotNull PointCloudViewModel pointCloudViewModel,
                                 @NotNull AlgorithmWorkflowViewModel algorithmWorkflowViewModel,
                                 @NotNull VerticalViewViewModel verticalViewViewModel,
                                 @NotNull CaptureViewModel captureViewModel,
                                 @NotNull PanoramaCameraViewModel panoramaCameraViewModel) {
                this.pointCloudViewModel = pointCloudViewModel;
                this.algorithmWorkflowViewModel = algorithmWorkflowViewModel;
                this.verticalViewViewModel = verticalViewViewModel;
                this.captureViewModel = captureViewModel;
                this.panoramaCameraViewModel = panoramaCameraViewModel;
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

            @NotNull
            public final CaptureViewModel getCaptureViewModel() {
                return captureViewModel;
            }

            @NotNull
            public final PanoramaCameraViewModel getPanoramaCameraViewModel() {
                return panoramaCameraViewModel;
            }

            /*-------------------------- DATA CLASS PART --------------------------*/
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof BindViewModel)) return false;

                BindViewModel castOther = (BindViewModel) other;
                // Intrinsics.areEqual is the Kotlin runtime's null-tolerant equals, so a null
                // field matches only another null. The chain returns at the first view model that
                // differs.
                if (!Intrinsics.areEqual(this.pointCloudViewModel, castOther.pointCloudViewModel)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.algorithmWorkflowViewModel, castOther.algorithmWorkflowViewModel)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.verticalViewViewModel, castOther.verticalViewViewModel)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.captureViewModel, castOther.captureViewModel)) {
                    return false;
                }
                return Intrinsics.areEqual(this.panoramaCameraViewModel, castOther.panoramaCameraViewModel);
            }

            @Override
            public int hashCode() {
                // Fields are combined in constructor order, each step multiplied by 31. hashCode
                // calls each field's hashCode directly, so it depends on all five being non-null,
                // as the constructor annotations declare.
                int result = this.pointCloudViewModel.hashCode();
                result = 31 * result + this.algorithmWorkflowViewModel.hashCode();
                result = 31 * result + this.verticalViewViewModel.hashCode();
                result = 31 * result + this.captureViewModel.hashCode();
                result = 31 * result + this.panoramaCameraViewModel.hashCode();
                return result;
            }

            @Override
            @NotNull
            public String toString() {
                return "BindViewModel(pointCloudViewModel=" +
                        this.pointCloudViewModel +
                        ", algorithmWorkflowViewModel=" +
                        this.algorithmWorkflowViewModel +
                        ", verticalViewViewModel=" +
                        this.verticalViewViewModel +
                        ", captureViewModel=" +
                        this.captureViewModel +
                        ", panoramaCameraViewModel=" +
                        this.panoramaCameraViewModel +
                        ")";
            }
        }


        /**
         * 进入连接相机的逻辑
         **/
        public final static class ConnectCameraForClick extends ControlPanelEvent {
            /**
             * This is a shared single instance with a private constructor and no equals override,
             * so handlers can match this event by identity against INSTANCE.
             */
            public final static ConnectCameraForClick INSTANCE = new ConnectCameraForClick();

            private ConnectCameraForClick() {

            }
        }

        /**
         * 点击拍摄
         * */
        public final static class CaptureForClick extends ControlPanelEvent {
            /**
             * It uses the same single-instance pattern as ConnectCameraForClick. A capture click
             * carries no data, so one shared object serves every dispatch.
             */
            public final static CaptureForClick INSTANCE = new CaptureForClick();

            private CaptureForClick() {

            }
        }

        /**
         * Debug carries a path string but has no equals override, so two Debug events with the
         * same path are distinct objects and are not equal.
         */
        public final static class Debug extends ControlPanelEvent {
            private final String path;

            public Debug(@NotNull String path) {
                this.path = path;
            }

            @NotNull
            public final String getPath() {
                return path;
            }
        }
    }

    abstract class ControlPanelEffect implements ViewEffect {
        /**
         * The private constructor closes the effect hierarchy to the two nested effects below.
         */
        private ControlPanelEffect() {
        }

        /**
         * 显示点云菜单
         **/
        public final static class ShowPointCloudPanel extends ControlPanelEffect {
            /**
             * This is a stateless effect exposed as one instance. Together with
             * HidePointCloudPanel it forms a show/hide pair that handlers can tell apart by type
             * or by identity.
             */
            public static final ShowPointCloudPanel INSTANCE = new ShowPointCloudPanel();

            private ShowPointCloudPanel() {

            }
        }

        /**
         * 隐藏点云菜单
         **/
        public final static class HidePointCloudPanel extends ControlPanelEffect {
            public static final HidePointCloudPanel INSTANCE = new HidePointCloudPanel();

            private HidePointCloudPanel() {

            }
        }
    }
}
