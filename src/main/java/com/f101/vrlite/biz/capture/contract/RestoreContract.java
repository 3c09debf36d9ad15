/*
 * Defines the restore flow's stage enum, its events, one effect and its view state. A data-free
 * event starts a restore, and six view models arrive through a separate bind event. The state
 * stores only a stage and a continue flag. inProgress and done are derived from the stage once in
 * the constructor, which is why equals and hashCode use just those two stored inputs. Stage
 * declaration order matters because that derivation compares stages by ordinal.
 */
package com.f101.vrlite.biz.capture.contract;

import com.f101.vrlite.base.components.mvi.ViewEffect;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel;
import com.f101.vrlite.biz.capture.viewmodel.PanoramaCameraViewModel;
import com.f101.vrlite.biz.capture.viewmodel.PointCloudCaptureViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel;

import kotlin.jvm.internal.Intrinsics;

public interface RestoreContract {

    enum RestoreStage {

        /**
         * Order is significant: RestoreState uses compareTo, which follows declaration order.
         * Moving a constant across ALGORITHM, or inserting one before it, changes which stages
         * count as in progress.
         */
        IDLE(), POINT_CLOUD(), ALGORITHM(), SUCCESS(), FAILURE()
    }

    /**
     * The private constructor below limits subclasses to those nested in this contract.
     */
    abstract class RestoreEvent implements ViewEvent {

        /**
         * Data-free trigger held as one shared instance; identity equality suffices since no
         * second instance can be made.
         */
        public static final class Restore extends RestoreEvent {

            public static final Restore INSTANCE = new Restore();

            private Restore() {
            }
        }

        /**
         * Carries six required view models. Each constructor check throws on null, so the equality
         * and hash methods can dereference every field.
         */
        public static final class BindViewModel extends RestoreEvent {

            private final CaptureViewModel captureViewModel;

            private final PointCloudViewModel pointCloudViewModel;

            private final AlgorithmWorkflowViewModel algorithmWorkflowViewModel;

            private final VerticalViewViewModel verticalViewViewModel;

            private final PanoramaCameraViewModel panoramaCameraViewModel;

            private final PointCloudCaptureViewModel traceViewModel;

            public BindViewModel(CaptureViewModel captureViewModel, PointCloudViewModel pointCloudViewModel, AlgorithmWorkflowViewModel algorithmWorkflowViewModel, VerticalViewViewModel verticalViewViewModel, PanoramaCameraViewModel panoramaCameraViewModel, PointCloudCaptureViewModel traceViewModel) {
                Intrinsics.checkNotNullParameter(captureViewModel, "captureViewModel");

                Intrinsics.checkNotNullParameter(pointCloudViewModel, "pointCloudViewModel");

                Intrinsics.checkNotNullParameter(algorithmWorkflowViewModel, "algorithmWorkflowViewModel");

                Intrinsics.checkNotNullParameter(verticalViewViewModel, "verticalViewViewModel");

                Intrinsics.checkNotNullParameter(panoramaCameraViewModel, "panoramaCameraViewModel");

                Intrinsics.checkNotNullParameter(traceViewModel, "traceViewModel");

                this.captureViewModel = captureViewModel;
                this.pointCloudViewModel = pointCloudViewModel;
                this.algorithmWorkflowViewModel = algorithmWorkflowViewModel;
                this.verticalViewViewModel = verticalViewViewModel;
                this.panoramaCameraViewModel = panoramaCameraViewModel;
                this.traceViewModel = traceViewModel;
            }

            public final CaptureViewModel getCaptureViewModel() {
                return captureViewModel;
            }

            public final PointCloudViewModel getPointCloudViewModel() {
                return pointCloudViewModel;
            }

            public final AlgorithmWorkflowViewModel getAlgorithmWorkflowViewModel() {
                return algorithmWorkflowViewModel;
            }

            public final VerticalViewViewModel getVerticalViewViewModel() {
                return verticalViewViewModel;
            }

            public final PanoramaCameraViewModel getPanoramaCameraViewModel() {
                return panoramaCameraViewModel;
            }

            public final PointCloudCaptureViewModel getTraceViewModel() {
                return traceViewModel;
            }

            @Override
            public String toString() {
                return "BindViewModel(captureViewModel=" + captureViewModel + ", pointCloudViewModel=" + pointCloudViewModel + ", algorithmWorkflowViewModel=" + algorithmWorkflowViewModel + ", verticalViewViewModel=" + verticalViewViewModel + ", panoramaCameraViewModel=" + panoramaCameraViewModel + ", traceViewModel=" + traceViewModel + ')';
            }

            @Override
            public int hashCode() {
                // Combines the six view models' hash codes in declaration order: 31 times the
                // running value plus the next.
                int result = captureViewModel.hashCode();
                result = 31 * result + pointCloudViewModel.hashCode();
                result = 31 * result + algorithmWorkflowViewModel.hashCode();
                result = 31 * result + verticalViewViewModel.hashCode();
                result = 31 * result + panoramaCameraViewModel.hashCode();
                result = 31 * result + traceViewModel.hashCode();
                return result;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof BindViewModel)) return false;

                BindViewModel that = (BindViewModel) other;
                if (!Intrinsics.areEqual(captureViewModel, that.captureViewModel)) return false;
                if (!Intrinsics.areEqual(pointCloudViewModel, that.pointCloudViewModel)) return false;
                if (!Intrinsics.areEqual(algorithmWorkflowViewModel, that.algorithmWorkflowViewModel))
                    return false;
                if (!Intrinsics.areEqual(verticalViewViewModel, that.verticalViewViewModel)) return false;
                if (!Intrinsics.areEqual(panoramaCameraViewModel, that.panoramaCameraViewModel))
                    return false;
                if (!Intrinsics.areEqual(traceViewModel, that.traceViewModel)) return false;

                return true;
            }
        }

        private RestoreEvent() {
        }

    }

    abstract class RestoreEffect implements ViewEffect {

        /**
         * Has no shared instance and no equals override, so every new AllPointRestored is equal
         * only to itself. Its implicit constructor can reach the private base constructor because
         * both are nested in this contract.
         */
        public static final class AllPointRestored extends RestoreEffect {

        }

        private RestoreEffect() {
        }

    }

    /**
     * Stage-based restore state whose two extra flags are computed rather than passed in.
     */
    final class RestoreState implements ViewState {

        private final boolean inProgress;

        private final boolean done;

        private final RestoreStage restoreStage;
        /** True when the reopened project already has points, so capture continues it. */
        private final boolean isContinue;

        /**
         * Defaults isContinue to false, so only the two-argument form can mark a continued
         * project.
         */
        public RestoreState(RestoreStage restoreStage) {
            this(false, restoreStage);
        }

        /**
         * Derives inProgress and done from the stage once here; a null stage throws before either
         * is computed.
         */
        public RestoreState(boolean isContinue, RestoreStage restoreStage) {
            this.isContinue = isContinue;
            Intrinsics.checkNotNullParameter(restoreStage, "restoreStage");

            this.restoreStage = restoreStage;
            // compareTo <= ALGORITHM admits IDLE, POINT_CLOUD and ALGORITHM. Excluding IDLE leaves
            // POINT_CLOUD and ALGORITHM as the stages where inProgress is true; SUCCESS and
            // FAILURE give false.
            this.inProgress = this.restoreStage.compareTo(RestoreStage.ALGORITHM) <= 0 && this.restoreStage != RestoreStage.IDLE;
            // done is true for SUCCESS and for IDLE. FAILURE leaves both done and inProgress
            // false, so by these flags a failed restore is neither running nor finished.
            this.done = this.restoreStage == RestoreStage.SUCCESS || this.restoreStage == RestoreStage.IDLE;
        }

        public final boolean isInProgress() {
            return inProgress;
        }

        public final boolean isContinue() {
            return isContinue;
        }

        public final RestoreStage getRestoreStage() {
            return restoreStage;
        }

        public final boolean isDone() {
            return done;
        }

        @Override
        public String toString() {
            // Leaves out inProgress and done, which are implied by the stage shown.
            return "RestoreState(isContinue=" + isContinue + ", restoreStage=" + restoreStage + ')';
        }

        @Override
        public int hashCode() {
            // Enum hashCode is identity based, so this value can differ between runs but stays
            // consistent with equals within one. For example, stage hash h with isContinue true
            // gives h * 31 + 1.
            int result = restoreStage.hashCode() * 31 + (isContinue ? 1 : 0);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RestoreState)) return false;

            RestoreState that = (RestoreState) other;
            // Only the stage and the continue flag are compared; inProgress and done follow from
            // the stage, so comparing them would add nothing.
            if (restoreStage != that.restoreStage || isContinue != that.isContinue) return false;

            return true;
        }
    }
}
