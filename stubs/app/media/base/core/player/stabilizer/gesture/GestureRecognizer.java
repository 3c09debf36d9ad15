// Stand-in for the native media engine's GestureRecognizer (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.base.core.player.stabilizer.gesture;

public class GestureRecognizer {
    public static interface Listener {
        boolean onDoubleTap(android.view.MotionEvent p0);
        boolean onDown(android.view.MotionEvent p0);
        void onFling(android.view.MotionEvent p0, android.view.MotionEvent p1, float p2, float p3);
        void onFlingAnimation();
        void onFlingAnimationEnd();
        void onLongPress(android.view.MotionEvent p0);
        boolean onScroll(android.view.MotionEvent p0, android.view.MotionEvent p1, float p2, float p3);
        boolean onTap(android.view.MotionEvent p0);
        void onTouch(android.view.MotionEvent p0);
        void onZoom();
        void onZoomAnimation();
        void onZoomAnimationEnd();
        void touchReleased();
    }
}
