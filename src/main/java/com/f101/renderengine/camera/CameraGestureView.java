/*
 * Combines touch handling from View.OnTouchListener with the CameraController contract, so one
 * view object can both receive touch events and act as a camera controller. The nested Defaults
 * class gives static entry points that validate their arguments and then delegate to
 * CameraController.ControllerDefaults, passing the view itself as the controller. It holds no
 * state of its own.
 */
package com.f101.renderengine.camera;

import android.view.View;

import com.google.android.filament.Camera;

import dev.romainguy.kotlin.math.Float3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no members of its own; an implementer must provide onTouch(View, MotionEvent) from
 * OnTouchListener plus the abstract members of CameraController.
 */
public interface CameraGestureView extends View.OnTouchListener, CameraController {

    /**
     * Static helpers that hand each call, with the view as the CameraController, to
     * CameraController.ControllerDefaults; the behaviour lives there.
     */
    public static final class Defaults {
        /**
         * Returns the Float3 from ControllerDefaults unchanged; a null view fails the check before
         * any delegation happens.
         */
        public static Float3 getCameraPosition(CameraGestureView cameraGestureView) {
            // Each helper passes the view, then each object argument with its parameter name, to
            // Intrinsics.checkNotNullParameter before forwarding.
            Intrinsics.checkNotNullParameter(cameraGestureView, "this");
            return CameraController.ControllerDefaults.getCameraPosition(cameraGestureView);
        }

        /**
         * A null worldPosition throws after the view check passes, so
         * ControllerDefaults.worldToViewport is never reached.
         */
        public static Float3 worldToViewport(CameraGestureView cameraGestureView, Float3 worldPosition) {
            Intrinsics.checkNotNullParameter(cameraGestureView, "this");
            Intrinsics.checkNotNullParameter(worldPosition, "worldPosition");
            return CameraController.ControllerDefaults.worldToViewport(cameraGestureView, worldPosition);
        }

        public static Float3 viewportToWorld(CameraGestureView cameraGestureView, Float3 viewportPosition, boolean flag) {
            Intrinsics.checkNotNullParameter(cameraGestureView, "this");
            // The primitive flag is forwarded without going through Intrinsics.checkNotNullParameter.
            Intrinsics.checkNotNullParameter(viewportPosition, "viewportPosition");
            return CameraController.ControllerDefaults.viewportToWorld(cameraGestureView, viewportPosition, flag);
        }

        /**
         * Returns nothing; any effect of the projection happens inside
         * ControllerDefaults.setProjection.
         */
        public static void setProjection(CameraGestureView cameraGestureView, Camera.Projection projection) {
            Intrinsics.checkNotNullParameter(cameraGestureView, "this");
            Intrinsics.checkNotNullParameter(projection, "projection");
            CameraController.ControllerDefaults.setProjection(cameraGestureView, projection);
        }

        /**
         * Checks run in parameter order, so with both cameraPosition and upVector null the
         * exception names cameraPosition, and ControllerDefaults.lookAt is never called.
         */
        public static void lookAt(CameraGestureView cameraGestureView, Float3 cameraPosition, Float3 targetPosition, Float3 upVector) {
            Intrinsics.checkNotNullParameter(cameraGestureView, "this");
            Intrinsics.checkNotNullParameter(cameraPosition, "cameraPosition");
            Intrinsics.checkNotNullParameter(targetPosition, "targetPosition");
            Intrinsics.checkNotNullParameter(upVector, "upVector");
            CameraController.ControllerDefaults.lookAt(cameraGestureView, cameraPosition, targetPosition, upVector);
        }

        /**
         * Unlike lookAt and setProjection, zoomBy returns a Float3, which is passed back from
         * ControllerDefaults.zoomBy unchanged.
         */
        public static Float3 zoomBy(CameraGestureView cameraGestureView, Float3 distance) {
            Intrinsics.checkNotNullParameter(cameraGestureView, "this");
            Intrinsics.checkNotNullParameter(distance, "distance");
            return CameraController.ControllerDefaults.zoomBy(cameraGestureView, distance);
        }

        /**
         * resetCamera and release take only the view, so the view check is their only guard.
         */
        public static void resetCamera(CameraGestureView cameraGestureView) {
            Intrinsics.checkNotNullParameter(cameraGestureView, "this");
            CameraController.ControllerDefaults.resetCamera(cameraGestureView);
        }

        /**
         * No state is touched here before delegating, so the effect of calling release more than
         * once rests with ControllerDefaults.release.
         */
        public static void release(CameraGestureView cameraGestureView) {
            Intrinsics.checkNotNullParameter(cameraGestureView, "this");
            CameraController.ControllerDefaults.release(cameraGestureView);
        }
    }
}
