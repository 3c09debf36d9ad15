/*
 * Holds the selection state of a rectangle drawn over a player view, and an inner view that draws
 * it. The flags, bound arrays and rectangles are public fields of the outer object, and
 * OverlayView reads them directly in onDraw. So whoever updates clipRect or visible must also
 * invalidate the view before the change shows. The selector is drawn to fill clipRect, with a
 * close icon centred on its top-right corner.
 */
package app.media.trim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.melsatra.insta360.basemedia.R;

public class ClipOverlay {
    public FrameLayout container;
    public OverlayView overlay;
    public boolean dragging = false;
    public boolean resizing = false;
    public boolean selected = false;
    public boolean visible = false;
    public float[] startBounds = null;
    public float[] endBounds = null;
    public boolean locked = false;
    public float[] cropStart = null;
    public float[] cropEnd = null;
    public boolean enabled = false;
    public Rect drawRect = new Rect();
    public Rect clipRect = new Rect();

    public class OverlayView extends View {
        public Drawable selectorDrawable;
        public Drawable closeDrawable;

        public OverlayView(Context context) {
            super(context);
            selectorDrawable = ContextCompat.getDrawable(getContext(), R.drawable.view_player_rect_selector);
            closeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_close_round);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Both bound arrays must be set, although only clipRect is used for drawing, so
            // clearing either one hides the overlay.
            if (!visible || startBounds == null || endBounds == null) {
                return;
            }
            // getDrawable can return null if a resource fails to load, and drawing stops rather
            // than show half the overlay.
            if (closeDrawable == null || selectorDrawable == null) {
                return;
            }

            selectorDrawable.setBounds(clipRect);
            selectorDrawable.draw(canvas);

            // Gives a 72-pixel square centred on the top-right corner: with clipRect right 500 and
            // top 100, the close icon gets bounds (464, 64, 536, 136).
            drawRect.set(clipRect.right - 36, clipRect.top - 36, clipRect.right + 36, clipRect.top + 36);
            closeDrawable.setBounds(drawRect);
            closeDrawable.draw(canvas);
        }
    }
}
