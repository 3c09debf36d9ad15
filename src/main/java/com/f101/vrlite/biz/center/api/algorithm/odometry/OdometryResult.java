/*
 * Maps integer odometry status codes to named results. SUCCESS through HAND_RESET use codes 0 to
 * 4, and OTHERS (-1) catches every code that has no match.
 */
package com.f101.vrlite.biz.center.api.algorithm.odometry;

public enum OdometryResult {
    SUCCESS(0),
    FAILURE(1),
    TOO_HARD_TO_REGISTRATE(2),
    HAND_OPERATED(3),
    HAND_RESET(4),
    OTHERS(-1);
    public static final Companion Companion = new Companion();
    private final int state;

    OdometryResult(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }

    /**
     * HAND_OPERATED counts as successful alongside SUCCESS, so callers checking this flag treat a
     * manual outcome as success, while HAND_RESET does not count.
     */
    public final boolean getSuccessful() {
        return this == SUCCESS || this == HAND_OPERATED;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Linear scan of the constants in declaration order; an unknown code such as 7 falls
         * through to OTHERS, and -1 also ends at OTHERS by matching it directly.
         */
        public final OdometryResult fromState(int state) {
            OdometryResult[] result = values();
            for (OdometryResult option : result) {
                if (option.getState() == state) {
                    return option;
                }
            }
            return OTHERS;
        }
    }
}
