/*
 * Maps integer pose tracking codes to SUCCESS (0), FAILURE (1) or OTHERS (-1).
 */
package com.f101.vrlite.biz.center.api.algorithm.pose;

public enum PoseTrackingState {
        SUCCESS(0),
        FAILURE(1),
        OTHERS(-1);
        public static final Companion Companion = new Companion();
        private final int state;

        private PoseTrackingState(int i) {
            this.state = i;
        }

        public final int getState() {
            return this.state;
        }

        public final boolean getSuccessful() {
            // Only SUCCESS counts; FAILURE and OTHERS both report false.
            return this == SUCCESS;
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Scans the constants in order; any unmatched code, for example 5, returns OTHERS.
             */
            public final PoseTrackingState fromState(int value) {
                for (PoseTrackingState state : PoseTrackingState.values()) {
                    if (state.getState() == value) {
                        return state;
                    }
                }
                return OTHERS;
            }
        }
    }
