/*
 * Closed result hierarchy for depth estimation calls. The private constructor limits subclasses to
 * the nested ones. Success and Failure are shared singletons, and DepthImageResult carries the
 * produced image under state 0.
 */
package com.f101.vrlite.biz.center.api.algorithm.panodepth;

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;

public abstract class PanoDepthResult {
    public static final Companion Companion = new Companion();
    /**
     * Numeric code kept per result: 0 for Success and DepthImageResult, -1 for Failure.
     */
    private final int state;

    private PanoDepthResult(int i) {
        this.state = i;
    }

    public static final class Companion {
        private Companion() {
        }

        // state 0 is success, any other value is failure
        public final PanoDepthResult fromState(int i) {
            return i == 0 ? Success.INSTANCE : Failure.INSTANCE;
        }
    }

    public static final class DepthImageResult extends PanoDepthResult {
        private final DepthImageInfo depthImageInfo;

        public DepthImageResult(DepthImageInfo depthImageInfo) {
            // Shares state 0 with Success, but fromState never produces this type; it is only
            // built directly around an image.
            super(0);
            this.depthImageInfo = depthImageInfo;
        }

        public final DepthImageInfo getDepthImageInfo() {
            return this.depthImageInfo;
        }
    }

    public static final class Failure extends PanoDepthResult {
        public static final Failure INSTANCE = new Failure();

        private Failure() {
            // Stores -1, while fromState maps every non-zero code, for example 3, to this one
            // instance.
            super(-1);
        }
    }

    public static final class Success extends PanoDepthResult {
        public static final Success INSTANCE = new Success();

        private Success() {
            super(0);
        }
    }
}
