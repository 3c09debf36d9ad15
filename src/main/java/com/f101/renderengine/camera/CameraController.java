package com.f101.renderengine.camera;

import com.f101.renderengine.engine.config.EngineConfig;
import com.google.android.filament.Camera;

import dev.romainguy.kotlin.math.Float3;

/**
 * Drives a view's Filament camera. Implementations give the camera, the engine config and the
 * viewport size; ControllerDefaults holds the behaviour (as a Kotlin interface's default methods).
 */
public interface CameraController {
    Camera getCamera();

    EngineConfig getEngineConfig();

    int getViewportWidth();

    int getViewportHeight();

    final class ControllerDefaults {
        private ControllerDefaults() {
        }

        public static Float3 getCameraPosition(CameraController c) {
            double[] p = c.getCamera().getPosition(null);
            return new Float3((float) p[0], (float) p[1], (float) p[2]);
        }

        /** Viewport pixel (x right, y up) of a world position under the orthographic top view. */
        public static Float3 worldToViewport(CameraController c, Float3 worldPosition) {
            Camera camera = c.getCamera();
            double[] center = camera.getCenter();
            double w = camera.getRight() - camera.getLeft(), h = camera.getTop() - camera.getBottom();
            float x = (float) ((worldPosition.getX() - center[0] - camera.getLeft()) / w * c.getViewportWidth());
            float y = (float) ((-(worldPosition.getZ() - center[2]) - camera.getBottom()) / h * c.getViewportHeight());
            return new Float3(x, y, 0f);
        }

        /** World position (on the y = 0 plane, or at the camera's height when flag) of a viewport pixel. */
        public static Float3 viewportToWorld(CameraController c, Float3 viewportPosition, boolean flag) {
            Camera camera = c.getCamera();
            double[] center = camera.getCenter();
            double w = camera.getRight() - camera.getLeft(), h = camera.getTop() - camera.getBottom();
            double x = center[0] + camera.getLeft() + viewportPosition.getX() / Math.max(1, c.getViewportWidth()) * w;
            double z = center[2] - (camera.getBottom() + viewportPosition.getY() / Math.max(1, c.getViewportHeight()) * h);
            return new Float3((float) x, flag ? (float) camera.getPosition(null)[1] : 0f, (float) z);
        }

        /** Sets the projection to cover the viewport at the config's scale (world units a pixel). */
        public static void setProjection(CameraController c, Camera.Projection projection) {
            EngineConfig config = c.getEngineConfig();
            double halfW = c.getViewportWidth() * config.getScale().getX() / 2.0;
            double halfH = c.getViewportHeight() * config.getScale().getY() / 2.0;
            c.getCamera().setProjection(projection, -halfW, halfW, -halfH, halfH, config.getNearPlane(), config.getFarPlane());
        }

        public static void lookAt(CameraController c, Float3 cameraPosition, Float3 targetPosition, Float3 upVector) {
            c.getCamera().lookAt(cameraPosition.getX(), cameraPosition.getY(), cameraPosition.getZ(),
                    targetPosition.getX(), targetPosition.getY(), targetPosition.getZ(),
                    upVector.getX(), upVector.getY(), upVector.getZ());
        }

        /** Moves eye and target together by distance; returns the new eye position. */
        public static Float3 zoomBy(CameraController c, Float3 distance) {
            Float3 eye = getCameraPosition(c).plus(distance);
            double[] t = c.getCamera().getCenter();
            double[] up = c.getCamera().getUp();
            c.getCamera().lookAt(eye.getX(), eye.getY(), eye.getZ(), t[0] + distance.getX(), t[1] + distance.getY(),
                    t[2] + distance.getZ(), up[0], up[1], up[2]);
            return eye;
        }

        /** Back to the config's view: from origin + offset towards origin, with forward as up. */
        public static void resetCamera(CameraController c) {
            EngineConfig config = c.getEngineConfig();
            lookAt(c, config.getOrigin().plus(config.getOffset()), config.getOrigin(), config.getForward());
        }

        /** World position at the centre of the viewport (on the y = 0 plane unless flag). */
        public static Float3 computeCentroid(CameraController c, android.view.View view, boolean flag) {
            return viewportToWorld(c, new Float3(c.getViewportWidth() / 2f, c.getViewportHeight() / 2f, 0f), flag);
        }

        public static Float3 computeCentroid$default(CameraController c, android.view.View view, boolean flag, int mask, Object marker) {
            return computeCentroid(c, view, (mask & 2) != 0 ? false : flag);
        }

        public static void release(CameraController c) {
            // The camera belongs to the engine, which destroys it.
        }
    }
}
