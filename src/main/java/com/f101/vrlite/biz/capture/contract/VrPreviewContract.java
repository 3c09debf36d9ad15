/*
 * Defines the events, effects and immutable view state for a VR project preview screen. One event
 * replaces the whole state with a ready VrPreviewState. Another supplies the space fields with the
 * VR id as a long, whereas the state and the popup effect hold it as a String. A popup effect
 * carries a name, id, status text, an optional error message, an alert flag and a list of buttons.
 * Further data-free events and effects exist as shared instances. The state is replaced through
 * copy or copy$default, and the data-carrying classes compare by value over all stored fields.
 */
package com.f101.vrlite.biz.capture.contract;

import com.f101.vrlite.base.components.mvi.ViewEffect;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup.Btn;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Nested types are implicitly public and static, so outside code uses them as VrPreviewContract
 * members.
 */
public interface VrPreviewContract {

    /**
     * The private base constructor restricts events to the three nested subclasses.
     */
    abstract class VrPreviewEvent implements ViewEvent {

        /**
         * Wraps a complete state rather than individual fields, so its receiver can take the new
         * state as is.
         */
        public static final class RefreshData extends VrPreviewEvent {

            private final VrPreviewState state;

            public RefreshData(VrPreviewState newState) {
                // Rejects a null state; equality and hashCode then delegate to it without guards.
                Intrinsics.checkNotNullParameter(newState, "newState");

                this.state = newState;
            }

            public final VrPreviewState getState() {
                return state;
            }

            @Override
            public String toString() {
                return "RefreshData(newState=" + state + ')';
            }

            @Override
            public int hashCode() {
                // Uses the wrapped state's hash unchanged, so a RefreshData and its state hash
                // alike yet are not equal, since equals also requires the same class.
                int result = state.hashCode();
                return result;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof RefreshData)) return false;

                RefreshData that = (RefreshData) other;
                // Equal only when the wrapped states are equal, including their creation times.
                if (!Intrinsics.areEqual(state, that.state)) return false;

                return true;
            }
        }

        /**
         * Carries raw space data: the creation time and VR id as longs, plus name, status and
         * space id, all three of which must be non-null.
         */
        public static final class InitSpace extends VrPreviewEvent {

            private final long spaceCreateTime;

            private final String spaceName;

            /**
             * A long here, unlike the String vrId in VrPreviewState and in the popup effect, so
             * building one from the other needs a conversion.
             */
            private final long vrId;

            private final SpaceWorkStatus projectStatus;

            private final String spaceId;

            public InitSpace(long spaceCreateTime, String spaceName, long vrId, SpaceWorkStatus projectStatus, String spaceId) {
                Intrinsics.checkNotNullParameter(spaceName, "spaceName");

                Intrinsics.checkNotNullParameter(projectStatus, "projectStatus");

                Intrinsics.checkNotNullParameter(spaceId, "spaceId");

                this.spaceCreateTime = spaceCreateTime;
                this.spaceName = spaceName;
                this.vrId = vrId;
                this.projectStatus = projectStatus;
                this.spaceId = spaceId;
            }

            public final long getSpaceCreateTime() {
                return spaceCreateTime;
            }

            public final String getSpaceName() {
                return spaceName;
            }

            public final long getVrId() {
                return vrId;
            }

            public final SpaceWorkStatus getProjectStatus() {
                return projectStatus;
            }

            public final String getSpaceId() {
                return spaceId;
            }

            @Override
            public String toString() {
                return "InitSpace(spaceCreateTime=" + spaceCreateTime + ", spaceName=" + spaceName + ", vrId=" + vrId + ", projectStatus=" + projectStatus + ", spaceId=" + spaceId + ')';
            }

            @Override
            public int hashCode() {
                // Long.hashCode folds the high 32 bits into the low: a value of 5 hashes to 5,
                // while a value above the int range mixes both halves.
                int result = Long.hashCode(spaceCreateTime);
                result = 31 * result + spaceName.hashCode();
                result = 31 * result + Long.hashCode(vrId);
                result = 31 * result + projectStatus.hashCode();
                result = 31 * result + spaceId.hashCode();
                return result;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof InitSpace)) return false;

                InitSpace that = (InitSpace) other;
                if (spaceCreateTime != that.spaceCreateTime) return false;
                if (!Intrinsics.areEqual(spaceName, that.spaceName)) return false;
                if (vrId != that.vrId) return false;
                // projectStatus is compared by reference, the strings with equals, and the longs
                // by value.
                if (projectStatus != that.projectStatus) return false;
                if (!Intrinsics.areEqual(spaceId, that.spaceId)) return false;

                return true;
            }
        }

        /**
         * Data-free event kept as one shared instance; identity comparison is enough.
         */
        public static final class ShowProjectStatus extends VrPreviewEvent {

            public static final ShowProjectStatus INSTANCE = new ShowProjectStatus();

            private ShowProjectStatus() {
            }
        }

        private VrPreviewEvent() {
        }

    }

    /**
     * The private base constructor limits effects to the two nested subclasses.
     */
    abstract class VrPreviewEffect implements ViewEffect {

        /**
         * Popup data: name, vrId and status are required, statusErrorMessage may be null, and
         * buttons is a required list of Btn.
         */
        public static final class ShowProjectStatusPopupWindow extends VrPreviewEffect {

            private final String name;

            private final String vrId;

            private final String status;

            private final String statusErrorMessage;

            private final boolean alertStatus;

            private final List<Btn> buttons;

            public ShowProjectStatusPopupWindow(String name, String vrId, String status, String statusErrorMessage, boolean isAlertStatus, List<Btn> btns) {
                Intrinsics.checkNotNullParameter(name, "name");

                Intrinsics.checkNotNullParameter(vrId, "vrId");

                Intrinsics.checkNotNullParameter(status, "status");

                Intrinsics.checkNotNullParameter(btns, "btns");

                this.name = name;
                this.vrId = vrId;
                this.status = status;
                this.statusErrorMessage = statusErrorMessage;
                this.alertStatus = isAlertStatus;
                // Keeps the list reference it was given; nothing in this class modifies the list.
                this.buttons = btns;
            }

            public final String getName() {
                return name;
            }

            public final String getVrId() {
                return vrId;
            }

            public final String getStatus() {
                return status;
            }

            public final String getStatusErrorMessage() {
                return statusErrorMessage;
            }

            public final boolean isAlertStatus() {
                return alertStatus;
            }

            public final List<Btn> getButtons() {
                // Returns the stored list itself, so callers see the same list the effect holds.
                return buttons;
            }

            @Override
            public String toString() {
                return "ShowProjectStatusPopupWindow(name=" + name + ", vrId=" + vrId + ", status=" + status + ", statusErrorMessage=" + statusErrorMessage + ", isAlertStatus=" + alertStatus + ", btns=" + buttons + ')';
            }

            @Override
            public int hashCode() {
                int result = name.hashCode();
                result = 31 * result + vrId.hashCode();
                result = 31 * result + status.hashCode();
                // A null error message contributes 0 instead of calling hashCode; it is the only
                // nullable field here.
                result = 31 * result + (statusErrorMessage == null ? 0 : statusErrorMessage.hashCode());
                result = 31 * result + (alertStatus ? 1 : 0);
                // List hashCode is content based, so two popups with equal button lists in the
                // same order hash alike.
                result = 31 * result + buttons.hashCode();
                return result;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof ShowProjectStatusPopupWindow)) return false;

                ShowProjectStatusPopupWindow that = (ShowProjectStatusPopupWindow) other;
                if (!Intrinsics.areEqual(name, that.name)) return false;
                if (!Intrinsics.areEqual(vrId, that.vrId)) return false;
                if (!Intrinsics.areEqual(status, that.status)) return false;
                // areEqual treats two nulls as equal, so popups that both lack an error message
                // still match.
                if (!Intrinsics.areEqual(statusErrorMessage, that.statusErrorMessage)) return false;
                if (alertStatus != that.alertStatus) return false;
                if (!Intrinsics.areEqual(buttons, that.buttons)) return false;

                return true;
            }
        }

        /**
         * Data-free effect held as one shared instance.
         */
        public static final class RenameProject extends VrPreviewEffect {

            public static final RenameProject INSTANCE = new RenameProject();

            private RenameProject() {
            }
        }

        private VrPreviewEffect() {
        }

    }

    /**
     * Immutable preview state. spaceCreateTime takes part in equals, hashCode and toString, so
     * states that differ only in creation time are unequal.
     */
    final class VrPreviewState implements ViewState {

        /**
         * Held as a raw long; nothing here interprets its unit.
         */
        private final long spaceCreateTime;

        private final String spaceName;

        private final String vrId;

        private final SpaceWorkStatus projectStatus;

        private final String spaceId;

        /**
         * All four object fields must be non-null; spaceCreateTime is a long and may take any
         * value.
         */
        public VrPreviewState(long spaceCreateTime, String spaceName, String vrId, SpaceWorkStatus projectStatus, String spaceId) {
            Intrinsics.checkNotNullParameter(spaceName, "spaceName");

            Intrinsics.checkNotNullParameter(vrId, "vrId");

            Intrinsics.checkNotNullParameter(projectStatus, "projectStatus");

            Intrinsics.checkNotNullParameter(spaceId, "spaceId");

            this.spaceCreateTime = spaceCreateTime;
            this.spaceName = spaceName;
            this.vrId = vrId;
            this.projectStatus = projectStatus;
            this.spaceId = spaceId;
        }

        // Each set bit in mask takes that field from the given state instead of the argument
        public static VrPreviewState copy$default(VrPreviewState vrPreviewState, long spaceCreateTime, String spaceName, String vrId, SpaceWorkStatus projectStatus, String spaceId, int mask, Object unused) {
            // Mask bits map to fields in order: 1 spaceCreateTime, 2 spaceName, 4 vrId, 8
            // projectStatus, 16 spaceId. Example: mask 20 keeps vrId and spaceId from
            // vrPreviewState and takes the other three from the arguments, while mask 31 rebuilds
            // an equal state.
            if ((mask & 1) != 0) {
                spaceCreateTime = vrPreviewState.spaceCreateTime;
            }
            if ((mask & 2) != 0) {
                spaceName = vrPreviewState.spaceName;
            }
            // Each copied local holds the value chosen by the bit test just above, whether that
            // came from the argument or from the source state.
            String copiedSpaceName = spaceName;
            if ((mask & 4) != 0) {
                vrId = vrPreviewState.vrId;
            }
            String copiedVrId = vrId;
            // With only bit 8 clear, the new status argument is used, so mask 23 changes
            // projectStatus alone.
            if ((mask & 8) != 0) {
                projectStatus = vrPreviewState.projectStatus;
            }
            SpaceWorkStatus copiedProjectStatus = projectStatus;
            if ((mask & 16) != 0) {
                spaceId = vrPreviewState.spaceId;
            }
            // copy re-checks non-null, so a null argument whose bit is clear throws there.
            return vrPreviewState.copy(spaceCreateTime, copiedSpaceName, copiedVrId, copiedProjectStatus, spaceId);
        }

        /**
         * Always returns a new state; this one is not modified.
         */
        public final VrPreviewState copy(long spaceCreateTime, String spaceName, String vrId, SpaceWorkStatus projectStatus, String spaceId) {
            Intrinsics.checkNotNullParameter(spaceName, "spaceName");

            Intrinsics.checkNotNullParameter(vrId, "vrId");

            Intrinsics.checkNotNullParameter(projectStatus, "projectStatus");

            Intrinsics.checkNotNullParameter(spaceId, "spaceId");

            return new VrPreviewState(spaceCreateTime, spaceName, vrId, projectStatus, spaceId);
        }

        public final long getSpaceCreateTime() {
            return spaceCreateTime;
        }

        public final String getSpaceName() {
            return spaceName;
        }

        public final String getVrId() {
            return vrId;
        }

        public final SpaceWorkStatus getProjectStatus() {
            return projectStatus;
        }

        public final String getSpaceId() {
            return spaceId;
        }

        @Override
        public String toString() {
            // Prints every field, including spaceCreateTime as a raw long.
            return "VrPreviewState(spaceCreateTime=" + spaceCreateTime + ", spaceName=" + spaceName + ", vrId=" + vrId + ", projectStatus=" + projectStatus + ", spaceId=" + spaceId + ')';
        }

        @Override
        public int hashCode() {
            // Folds the five fields in declaration order: 31 times the running value plus the next
            // field's hash.
            int result = Long.hashCode(spaceCreateTime);
            result = 31 * result + spaceName.hashCode();
            result = 31 * result + vrId.hashCode();
            result = 31 * result + projectStatus.hashCode();
            result = 31 * result + spaceId.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof VrPreviewState)) return false;

            VrPreviewState that = (VrPreviewState) other;
            if (spaceCreateTime != that.spaceCreateTime) return false;
            if (!Intrinsics.areEqual(spaceName, that.spaceName)) return false;
            if (!Intrinsics.areEqual(vrId, that.vrId)) return false;
            if (projectStatus != that.projectStatus) return false;
            if (!Intrinsics.areEqual(spaceId, that.spaceId)) return false;

            return true;
        }
    }
}
