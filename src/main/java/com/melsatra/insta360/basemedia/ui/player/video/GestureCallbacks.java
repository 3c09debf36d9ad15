/*
 * Receives gesture events for a VideoPlayerView, updates the view's rotation offsets and
 * controller state, and then passes each event to the view's optional gestureListener. On a down
 * event, when exactly one ready clip is selected, it either folds the pending manual rotation
 * offset into the view's yaw and pitch offsets or adjusts the clip's trim controller and shows the
 * overlay. It then sets yaw inversion from the clip's pitch. Scroll, zoom and fling-animation
 * events call onGestureStart, and release and animation-end events call scheduleDelayedHide. The
 * touchDown flag decides whether scheduleDelayedHide posts anything.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import app.media.base.core.player.stabilizer.gesture.GestureRecognizer;
import app.media.base.core.player.stabilizer.trim.TrimController;
import app.player.callbacks.AspectRatioUtils;

import android.os.Handler;
import android.view.MotionEvent;

public class GestureCallbacks implements GestureRecognizer.Listener {
    /**
     * Cleared by onDown and set by touchReleased. scheduleDelayedHide posts messages only while
     * this is true, so animation-end events that arrive after a down event and before the release
     * post nothing.
     */
    public boolean touchDown;
    public final VideoPlayerView playerView;

    public GestureCallbacks(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        touchDown = false;
        // The rotation and overlay steps run only when exactly one clip index is selected and that
        // clip exists and is ready. In every other case the event is only forwarded.
        if (playerView.clipIndexes.size() == 1) {
            int clipId = playerView.clipIndexes.get(0);
            if (playerView.hasClip(clipId) && playerView.isClipReady(clipId)) {
                TrimController trimController = playerView.trimControllers.get(clipId);
                // The drag offset is added into the yaw and pitch offsets and then zeroed, so the
                // next gesture starts from a zero offset without losing the previous drag. For
                // example, with offset {0.2, 0.1}, invertHorizontal true and verticalLocked false,
                // yawOffset drops by 0.2 and pitchOffset rises by 0.1.
                if (playerView.manualRotation) {
                    if (playerView.invertHorizontal) {
                        playerView.yawOffset -= playerView.rotationState.offset[0];
                    } else {
                        playerView.yawOffset += playerView.rotationState.offset[0];
                    }
                    if (!playerView.verticalLocked) {
                        playerView.pitchOffset += playerView.rotationState.offset[1];
                    }
                    playerView.rotationState.setOffset(new float[]{0, 0});
                } else {
                    // The trim controller takes the rotation state only when view mode is not
                    // active.
                    if (!playerView.viewModeActive) {
                        trimController.adjustPosition(playerView.rotationState);
                    }
                    // Drops any 1001 message still queued by scheduleDelayedHide before the
                    // overlay is shown again.
                    playerView.handler.removeMessages(1001);
                    VideoPlayerView.setOverlayShown(playerView, true);
                }

                boolean yawSign = false;
                // The clip pose's pitch is normalized and then tested against (-π/2, π/2]. A
                // normalized value of 2.0 rad is beyond π/2 (about 1.571), so yaw is flagged as
                // inverted.
                double yaw = AspectRatioUtils.normalizeAngle(trimController.pose.getPitch(), 0);
                if (yaw > -Math.PI / 2 && yaw <= Math.PI / 2) {
                    // 俯仰角在±90°以内，Yaw不取反
                    yawSign = false;
                } else {
                    // 俯仰角超出±90°，Yaw取反
                    yawSign = true;
                }
                VideoPlayerView.setYawInverted(playerView, yawSign);
            }
        }
        // The listener's return value decides whether the down event is consumed. With no listener
        // it returns false.
        if (playerView.gestureListener != null) {
            return playerView.gestureListener.onDown(motionEvent);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float dx, float dy) {
        // The return value is false whether or not a listener is set.
        onGestureStart();
        if (playerView.gestureListener != null) {
            playerView.gestureListener.onScroll(motionEvent, motionEvent1, dx, dy);
        }
        return false;
    }

    @Override
    public void onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float dx, float dy) {
        if (playerView.gestureListener != null) {
            playerView.gestureListener.onFling(motionEvent, motionEvent1, dx, dy);
        }
    }

    @Override
    public void touchReleased() {
        // Set before the clip check so that later animation-end events can also post delayed
        // messages.
        touchDown = true;
        // 手指释放时，安排延时隐藏
        if (playerView.clipIndexes.size() == 1) {
            int clipId = playerView.clipIndexes.get(0);
            if (playerView.hasClip(clipId) && playerView.isClipReady(clipId)) {
                scheduleDelayedHide();
            }
        }
        if (playerView.gestureListener != null) {
            playerView.gestureListener.onUp();
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        if (playerView.gestureListener != null) {
            playerView.gestureListener.onLongPress(motionEvent);
        }
    }

    @Override
    public void onZoom() {
        onGestureStart();
        if (playerView.gestureListener != null) {
            playerView.gestureListener.onZoom();
        }
    }

    @Override
    public void onZoomAnimation() {
        onGestureStart();
        if (playerView.gestureListener != null) {
            playerView.gestureListener.onZoomAnimation();
        }
    }

    @Override
    public void onZoomAnimationEnd() {
        // Animation ends use the same delayed posting as a finger release, which still depends on
        // touchDown.
        scheduleDelayedHide();
        if (playerView.gestureListener != null) {
            playerView.gestureListener.onZoomAnimationEnd();
        }
    }

    @Override
    public void onFlingAnimation() {
        onGestureStart();
        if (playerView.gestureListener != null) {
            playerView.gestureListener.onFlingAnimation();
        }
    }

    @Override
    public void onFlingAnimationEnd() {
        scheduleDelayedHide();
        if (playerView.gestureListener != null) {
            playerView.gestureListener.onFlingAnimationEnd();
        }
    }

    @Override
    public boolean onTap(MotionEvent motionEvent) {
        if (playerView.gestureListener != null) {
            return playerView.gestureListener.onTap(motionEvent);
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        if (playerView.gestureListener != null) {
            return playerView.gestureListener.onDoubleTap(motionEvent);
        }
        return false;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
    }

    /**
     * Returns early, leaving the controller untouched, when horizontal, vertical and zoom gestures
     * are all disabled. Otherwise it shows the controller if hidden, keeps it visible and removes
     * any queued 1000 message.
     */
    public final void onGestureStart() {
        if (!playerView.isGestureHorizontalEnabled() && !playerView.isGestureVerticalEnabled() && !playerView.isGestureZoomEnabled()) {
            return;
        }

        // 滑动/缩放时，显示控制栏
        if (!playerView.controllerShown) {
            VideoPlayerView.setControllerShown(playerView, true);
        }
        playerView.keepControllerVisible();
        // 取消待执行的隐藏
        Handler handler = playerView.handler;
        if (handler != null) {
            handler.removeMessages(1000);
        }
    }

    /**
     * Posts only when the handler exists, the controller is shown and touchDown is true. Both
     * codes are removed before they are posted again, so repeated calls leave one pair queued 100
     * ms after the latest call.
     */
    public final void scheduleDelayedHide() {
        if (playerView.handler != null && playerView.controllerShown) {
            if (touchDown) {
                playerView.handler.removeMessages(1000);
                playerView.handler.removeMessages(1001);
                playerView.handler.sendEmptyMessageDelayed(1000, 100L);
                playerView.handler.sendEmptyMessageDelayed(1001, 100L);
            }
        }
    }
}
