/*
 * Defines the view events that the capture business layer sends through the MVI event stream, as a
 * hierarchy of immutable value classes rooted in BusinessEvent. Each concrete event compares and
 * hashes by all of its fields, so two events with the same values are equal. Two empty, non-final
 * subclasses act as group types, and RouteToXingFuKeApp sits under CptSecondhandEvent.
 */
package com.f101.vrlite.biz.capture.contract;

import com.f101.vrlite.base.components.mvi.ViewEvent;

public interface BusinessContract {
    abstract class BusinessEvent implements ViewEvent {

        /**
         * The private constructor means only classes nested in BusinessEvent can extend it
         * directly.
         */
        private BusinessEvent() {}

        public static final class VrSubmitted extends BusinessEvent {
            private final String vrId;

            public VrSubmitted(String vrId) {
                this.vrId = vrId;
            }

            public String getVrId() {
                return vrId;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof VrSubmitted)) return false;

                VrSubmitted that = (VrSubmitted) o;

                // equals and hashCode assume a non-null vrId, because the constructor does no null
                // check; a null id throws NullPointerException here.
                return vrId.equals(that.vrId);

            }

            @Override
            public int hashCode() {
                return vrId.hashCode();
            }

            @Override
            public String toString() {
                return "VrSubmitted(vrId=" + vrId + ")";
            }
        }

        /**
         * This empty class is a group type, so a handler can match every event under it with one
         * instanceof check.
         */
        public static class CptSecondhandEvent extends BusinessEvent {

        }

        /**
         * This is a second empty group type; no event in this file extends it yet.
         */
        public static class CpsRentEvent extends BusinessEvent {

        }


        public static final class RouteToXingFuKeApp extends CptSecondhandEvent {
            private final String vrId;
            private final boolean vrPublished;

            public RouteToXingFuKeApp(String vrId, boolean vrPublished) {
                this.vrId = vrId;
                this.vrPublished = vrPublished;
            }

            public String getVrId() {
                return vrId;
            }

            public boolean getVrPublished() {
                return vrPublished;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof RouteToXingFuKeApp)) return false;

                RouteToXingFuKeApp that = (RouteToXingFuKeApp) o;

                if (!vrId.equals(that.vrId)) return false;
                return vrPublished == that.vrPublished;

            }

            @Override
            public int hashCode() {
                int result = vrId.hashCode();
                // For example, if vrId hashes to 7, published true gives 31*7+1 = 218 and false
                // gives 217, so the flag always changes the hash.
                result = 31 * result + (vrPublished ? 1 : 0);
                return result;
            }

            @Override
            public String toString() {
                return "RouteToXingFuKeApp(" +
                        "vrId=" + vrId +
                        ", vrPublished=" + vrPublished +
                        ')';
            }
        }
    }
}
