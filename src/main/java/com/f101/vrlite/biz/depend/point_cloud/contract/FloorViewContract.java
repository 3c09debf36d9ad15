/*
 * Holds the immutable state, the input events and the output effects of a floor view, built on the
 * base types ViewState, ViewEvent and ViewEffect. FloorViewState pairs a point-cloud map with a
 * required selected floor and an optional previous floor. It is replaced rather than changed,
 * through copy or copy$default. FloorViewEvent subclasses carry requests to bind a rendering
 * engine, select, move, rotate or align a floor, set the initial floors, or fit an orthographic
 * projection to bounds. FloorViewEffect subclasses add, remove or reposition an editing view.
 * Constructors check non-null reference parameters, so a null fails at creation rather than at
 * first use.
 */
package com.f101.vrlite.biz.depend.point_cloud.contract;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.vrlite.base.components.mvi.ViewEffect;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.depend.point_cloud.ply.PointCloudMap;
import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.FloorGroup;

import dev.romainguy.kotlin.math.Float3;
import kotlin.jvm.internal.Intrinsics;

public interface FloorViewContract {

    /**
     * Snapshot of the floor screen: system and selectedFloor must be non-null and previousFloor
     * may be null, matching the checks in both the constructor and copy.
     */
    public static final class FloorViewState implements ViewState {
        private final PointCloudMap system;
        /**
         * May be null when there is no earlier floor; hashCode maps that null to 0.
         */
        private final FloorGroup previousFloor;
        private final FloorGroup selectedFloor;

        /** copy with Kotlin's default arguments: a set bit of mask (1, 2, 4) keeps that field. */
        public static FloorViewState copy$default(FloorViewState state, PointCloudMap system, FloorGroup previousFloor,
                                                  FloorGroup selectedFloor, int mask, Object marker) {
            // Example: mask 5 (bits 1 and 4) keeps state.system and state.selectedFloor and takes
            // previousFloor from the argument, mask 0 uses all three arguments, and marker is
            // never read.
            return state.copy((mask & 1) != 0 ? state.system : system, (mask & 2) != 0 ? state.previousFloor : previousFloor,
                    (mask & 4) != 0 ? state.selectedFloor : selectedFloor);
        }

        /**
         * Returns a new instance and leaves the receiver untouched, since every field is final.
         */
        public final FloorViewState copy(PointCloudMap system, FloorGroup previousFloor,
                                   FloorGroup selectedFloor) {
            // Checks run before construction, so a null system or selectedFloor fails here, with
            // the parameter name in the message.
            Intrinsics.checkNotNullParameter(system, "system");
            Intrinsics.checkNotNullParameter(selectedFloor, "selectedFloor");
            return new FloorViewState(system, previousFloor, selectedFloor);
        }

        @Override
        public boolean equals(Object o) {
            return false;
        }

        @Override
        public int hashCode() {
            // Combines fields in declaration order with multiplier 31: with hashes s, p and f the
            // result is 31*(31*s+p)+f, and a null previousFloor gives p = 0.
            int result = system.hashCode();
            result = 31 * result + (previousFloor == null ? 0 : previousFloor.hashCode());
            result = 31 * result + selectedFloor.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "FloorViewState(system=" + system + ", previousFloor=" + previousFloor + ", selectedFloor=" + selectedFloor + ')';
        }

        /**
         * Only nullness is enforced, so previousFloor and selectedFloor may refer to the same
         * floor.
         */
        public FloorViewState(PointCloudMap system, FloorGroup previousFloor,
                              FloorGroup selectedFloor) {
            Intrinsics.checkNotNullParameter(system, "system");
            Intrinsics.checkNotNullParameter(selectedFloor, "selectedFloor");
            this.system = system;
            this.previousFloor = previousFloor;
            this.selectedFloor = selectedFloor;
        }

        public final PointCloudMap getSystem() {
            return this.system;
        }

        public final FloorGroup getPreviousFloor() {
            return this.previousFloor;
        }

        public final FloorGroup getSelectedFloor() {
            return this.selectedFloor;
        }
    }

    /**
     * Input side of the contract, where each concrete event is a nested final class.
     */
    public static abstract class FloorViewEvent implements ViewEvent {

        /**
         * Hands a FilamentEngine to whoever handles the event; equality and hash follow the engine
         * object's own equals and hashCode.
         */
        public static final class BindEngine extends FloorViewEvent {

            private final FilamentEngine filamentEngine;

            public BindEngine(FilamentEngine filamentEngine) {
                super();
                Intrinsics.checkNotNullParameter(filamentEngine, "filamentEngine");
                this.filamentEngine = filamentEngine;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;

                if (!(o instanceof BindEngine)) return false;

                BindEngine bindEngine = (BindEngine) o;

                // Intrinsics.areEqual is a null-safe equals: it is true when both are null, and
                // otherwise it calls equals on the first argument.
                if (!Intrinsics.areEqual(filamentEngine, bindEngine.filamentEngine)) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return filamentEngine.hashCode();
            }

            @Override
            public String toString() {
                return "BindEngine(filamentEngine=" + filamentEngine + ')';
            }

            public final FilamentEngine getFilamentEngine() {
                return this.filamentEngine;
            }
        }

        /**
         * Private, so only the classes nested here can extend it, and a handler that switches on
         * these subclasses sees the whole set.
         */
        private FloorViewEvent() {
        }

        /**
         * Carries no data, so one shared Instance is used, and comparison falls back to identity
         * through Object.equals.
         */
        public static final class FloorAlign extends FloorViewEvent {
            public static final FloorAlign Instance = new FloorAlign();

            private FloorAlign() {
            }
        }

        public static final class FloorMove extends FloorViewEvent {

            private final FloorGroup floor;
            /**
             * Part of equality and hash, so two moves that differ only in this flag are distinct
             * events.
             */
            private final boolean isFinalAction;
            private final Float3 translation;

            public final FloorGroup getFloor() {
                return this.floor;
            }

            public final Float3 getTranslation() {
                return this.translation;
            }

            public FloorMove(FloorGroup floor, boolean isFinalAction,
                             Float3 translation) {
                super();
                Intrinsics.checkNotNullParameter(floor, "floor");
                // translation is a reference type and is checked like floor.
                Intrinsics.checkNotNullParameter(translation, "translation");
                this.floor = floor;
                this.isFinalAction = isFinalAction;
                this.translation = translation;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;

                if (!(o instanceof FloorMove)) return false;

                FloorMove floorMove = (FloorMove) o;

                if (!Intrinsics.areEqual(floor, floorMove.floor)) return false;
                if (isFinalAction != floorMove.isFinalAction) return false;
                if (!Intrinsics.areEqual(translation, floorMove.translation)) return false;

                return true;
            }

            @Override
            public int hashCode() {
                // The flag adds 1 or 0: floor hash 2, flag true and translation hash 3 give
                // 31*(31*2+1)+3 = 1956.
                int result = floor.hashCode();
                boolean bool = this.isFinalAction;
                int i = bool ? 1 : 0;
                if (bool) {
                    i = 1;
                }
                result = 31 * (31 * result + i) + translation.hashCode();
                return result;
            }

            @Override
            public String toString() {
                return "FloorMove(floor=" + floor + ", isFinalAction=" + isFinalAction + ", translation=" + translation + ')';
            }
        }

        public static final class FloorRotate extends FloorViewEvent {

            private final FloorGroup floor;
            private final boolean isFinalAction;
            /**
             * A primitive float, so unlike floor it needs no null check.
             */
            private final float angleClockWise;

            public final FloorGroup getFloor() {
                return this.floor;
            }

            public final float getAngleClockWise() {
                return this.angleClockWise;
            }

            public FloorRotate(FloorGroup floor, boolean isFinalAction,
                               float angleClockWise) {
                super();
                Intrinsics.checkNotNullParameter(floor, "floor");
                this.floor = floor;
                this.isFinalAction = isFinalAction;
                this.angleClockWise = angleClockWise;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;

                if (!(o instanceof FloorRotate)) return false;

                FloorRotate floorRotate = (FloorRotate) o;

                if (!Intrinsics.areEqual(floor, floorRotate.floor)) return false;
                if (isFinalAction != floorRotate.isFinalAction) return false;
                // Boxing to Float makes the comparison use Float.equals, under which NaN equals
                // NaN but 0.0f and -0.0f differ, unlike the == operator.
                if (!Intrinsics.areEqual(Float.valueOf(angleClockWise), Float
                        .valueOf(floorRotate.angleClockWise))) {
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                int result = floor.hashCode();
                boolean bool = this.isFinalAction;
                int i = bool ? 1 : 0;
                if (bool) {
                    i = 1;
                }
                // Float.hashCode hashes the float's bit pattern, which keeps it consistent with
                // the boxed equality above.
                result = 31 * (31 * result + i) + Float.hashCode(angleClockWise);
                return result;
            }

            @Override
            public String toString() {
                return "FloorRotate(floor=" + floor + ", isFinalAction=" + isFinalAction + ", angleClockWise=" + angleClockWise + ')';
            }
        }

        /**
         * Carries the same pair of floors as FloorViewState, with the same nullability: only
         * selectedFloor is required.
         */
        public static final class FloorSelect extends FloorViewEvent {

            private final FloorGroup previousFloor;
            private final FloorGroup selectedFloor;

            public FloorSelect(FloorGroup previousFloor, FloorGroup selectedFloor) {
                super();
                Intrinsics.checkNotNullParameter(selectedFloor, "selectedFloor");
                this.previousFloor = previousFloor;
                this.selectedFloor = selectedFloor;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;

                if (!(o instanceof FloorSelect)) return false;

                FloorSelect floorSelect = (FloorSelect) o;

                if (!Intrinsics.areEqual(previousFloor, floorSelect.previousFloor)) return false;

                if (!Intrinsics.areEqual(selectedFloor, floorSelect.selectedFloor)) return false;

                return true;
            }

            @Override
            public int hashCode() {
                // A null previousFloor hashes as 0, so FloorSelect(null, f) has f's hash code.
                int result = previousFloor == null ? 0 : previousFloor.hashCode();
                result = 31 * result + selectedFloor.hashCode();
                return result;
            }

            @Override
            public String toString() {
                return "FloorSelect(previousFloor=" + previousFloor + ", selectedFloor=" + selectedFloor + ')';
            }

            public final FloorGroup getPreviousFloor() {
                return this.previousFloor;
            }

            public final FloorGroup getSelectedFloor() {
                return this.selectedFloor;
            }
        }

        /**
         * Unlike FloorSelect, both floors may be null, so neither is checked.
         */
        public static final class InitState extends FloorViewEvent {

            private final FloorGroup previousFloor;
            private final FloorGroup currentFloor;

            public InitState(FloorGroup previousFloor, FloorGroup currentFloor) {
                super();
                this.previousFloor = previousFloor;
                this.currentFloor = currentFloor;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;

                if (!(o instanceof InitState)) return false;

                InitState initState = (InitState) o;

                if (!Intrinsics.areEqual(previousFloor, initState.previousFloor)) return false;

                if (!Intrinsics.areEqual(currentFloor, initState.currentFloor)) return false;

                return true;
            }

            @Override
            public int hashCode() {
                int result = previousFloor == null ? 0 : previousFloor.hashCode();
                // Each null field contributes 0, so InitState(null, null) hashes to 0.
                result = 31 * result + (currentFloor == null ? 0 : currentFloor.hashCode());
                return result;
            }

            @Override
            public String toString() {
                return "InitState(previousFloor=" + previousFloor + ", currentFloor=" + currentFloor + ')';
            }

            public final FloorGroup getPreviousFloor() {
                return this.previousFloor;
            }

            public final FloorGroup getCurrentFloor() {
                return this.currentFloor;
            }
        }

        /**
         * Four bounds stored exactly as given; nothing checks that each minimum lies below its
         * maximum.
         */
        public static final class ProjectionScaleOrthographicBoundSizeToFit extends FloorViewEvent {

            private final float minX;
            private final float maxX;
            private final float minY;
            private final float maxY;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;

                if (!(o instanceof ProjectionScaleOrthographicBoundSizeToFit)) return false;

                ProjectionScaleOrthographicBoundSizeToFit projectionScaleOrthographicBoundSizeToFit = (ProjectionScaleOrthographicBoundSizeToFit) o;

                if (!Intrinsics.areEqual(Float.valueOf(minX), Float
                        .valueOf(projectionScaleOrthographicBoundSizeToFit.minX))) {
                    return false;
                }
                if (!Intrinsics.areEqual(Float.valueOf(maxX), Float
                        .valueOf(projectionScaleOrthographicBoundSizeToFit.maxX))) {
                    return false;
                }
                if (!Intrinsics.areEqual(Float.valueOf(minY), Float
                        .valueOf(projectionScaleOrthographicBoundSizeToFit.minY))) {
                    return false;
                }
                if (!Intrinsics.areEqual(Float.valueOf(maxY), Float
                        .valueOf(projectionScaleOrthographicBoundSizeToFit.maxY))) {
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                // Example: all four bounds at 0f give 0, since Float.hashCode(0f) is 0.
                int result = Float.hashCode(minX);
                result = 31 * result + Float.hashCode(maxX);
                result = 31 * result + Float.hashCode(minY);
                result = 31 * result + Float.hashCode(maxY);
                return result;
            }

            @Override
            public String toString() {
                return "ProjectionScaleOrthographicBoundSizeToFit(minX=" + minX + ", maxX=" + maxX + ", minY=" + minY + ", maxY=" + maxY + ')';
            }

            public ProjectionScaleOrthographicBoundSizeToFit(float minX, float maxX, float minY,
                                                             float maxY) {
                super();
                this.minX = minX;
                this.maxX = maxX;
                this.minY = minY;
                this.maxY = maxY;
            }
        }
    }

    /**
     * Output side of the contract; the private constructor limits subclasses to the ones nested
     * here, as with FloorViewEvent.
     */
    public static abstract class FloorViewEffect implements ViewEffect {
        private FloorViewEffect() {
        }

        /**
         * Requires a non-null floor; equality and hash depend only on that floor.
         */
        public static final class FloorEditingViewAdd extends FloorViewEffect {

            private final FloorGroup floor;

            public final FloorGroup getFloor() {
                return this.floor;
            }

            public FloorEditingViewAdd(FloorGroup floor) {
                super();
                Intrinsics.checkNotNullParameter(floor, "floor");
                this.floor = floor;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;

                if (!(o instanceof FloorEditingViewAdd)) return false;

                FloorEditingViewAdd floorEditingViewAdd = (FloorEditingViewAdd) o;

                if (!Intrinsics.areEqual(floor, floorEditingViewAdd.floor)) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return floor.hashCode();
            }

            @Override
            public String toString() {
                return "FloorEditingViewAdd(floor=" + floor + ')';
            }
        }

        public static final class FloorEditingViewRemove extends FloorViewEffect {
            /**
             * Stateless singleton, compared by identity.
             */
            public static final FloorEditingViewRemove Instance
                    = new FloorEditingViewRemove();

            private FloorEditingViewRemove() {
            }
        }

        /**
         * Three primitive floats, so there are no null checks; equality uses boxed Float semantics
         * as in FloorRotate.
         */
        public static final class FloorEditingViewUpdatePose extends FloorViewEffect {

            private final float centerX;
            private final float centerY;
            private final float rotation;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;

                if (!(o instanceof FloorEditingViewUpdatePose)) return false;

                FloorEditingViewUpdatePose floorEditingViewUpdatePose = (FloorEditingViewUpdatePose) o;

                if (!Intrinsics.areEqual(Float.valueOf(centerX), Float
                        .valueOf(floorEditingViewUpdatePose.centerX))) {
                    return false;
                }
                if (!Intrinsics.areEqual(Float.valueOf(centerY), Float
                        .valueOf(floorEditingViewUpdatePose.centerY))) {
                    return false;
                }
                if (!Intrinsics.areEqual(Float.valueOf(rotation), Float
                        .valueOf(floorEditingViewUpdatePose.rotation))) {
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                int result = Float.hashCode(centerX);
                result = 31 * result + Float.hashCode(centerY);
                result = 31 * result + Float.hashCode(rotation);
                return result;
            }

            @Override
            public String toString() {
                return "FloorEditingViewUpdatePose(centerX=" + centerX + ", centerY=" + centerY + ", rotation=" + rotation + ')';
            }

            public final float getCenterX() {
                return this.centerX;
            }

            public final float getCenterY() {
                return this.centerY;
            }

            public final float getRotation() {
                return this.rotation;
            }

            public FloorEditingViewUpdatePose(float centerX, float centerY, float rotation) {
                super();
                this.centerX = centerX;
                this.centerY = centerY;
                this.rotation = rotation;
            }
        }
    }
}
