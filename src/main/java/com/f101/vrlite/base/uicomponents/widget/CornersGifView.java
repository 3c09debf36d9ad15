/*
 * Image view built on Fresco's SimpleDraweeView that clips whatever it draws to a rounded
 * rectangle with per-corner radii. The constructors read the radii once from XML attributes into
 * cornerRadii. Each onDraw then rebuilds a clip path from the current drawing bounds and those
 * radii before letting the parent draw.
 */
package com.f101.vrlite.base.uicomponents.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import com.f101.vrlite.base.uicomponents.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CornersGifView extends SimpleDraweeView {

    /**
     * Pairs of x and y radii in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    float[] cornerRadii = new float[8];
    /**
     * The path and rects are reused across draws rather than allocated per frame.
     */
    private Path clipPath = new Path();
    Rect drawingRect = new Rect();
    RectF drawingRectF = new RectF();

    public CornersGifView(Context context) {
        this(context, null);
    }

    public CornersGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornersGifView);
        int topLeftCornerRadius;
        int topRightCornerRadius;
        int bottomLeftCornerRadius;
        int bottomRightCornerRadius;
        // getDimension returns pixels, and the int cast truncates, so 10.7px becomes 10.
        int CornerSize = (int) a.getDimension(R.styleable.CornersGifView_cgvCornerSize, 0);

        // A nonzero uniform size wins over the four per-corner attributes; for example, a
        // cgvCornerSize of 16px sets all eight entries to 16 even when cgvLeftTopCorner is also
        // given.
        if (CornerSize != 0) {
            topLeftCornerRadius = CornerSize;
            topRightCornerRadius = CornerSize;
            bottomLeftCornerRadius = CornerSize;
            bottomRightCornerRadius = CornerSize;
        } else {
            topLeftCornerRadius = (int) a.getDimension(R.styleable.CornersGifView_cgvLeftTopCorner, 0);
            topRightCornerRadius = (int) a.getDimension(R.styleable.CornersGifView_cgvRightTopCorner, 0);
            bottomLeftCornerRadius = (int) a.getDimension(R.styleable.CornersGifView_cgvLeftBottomCorner, 0);
            bottomRightCornerRadius = (int) a.getDimension(R.styleable.CornersGifView_cgvRightBottomCorner, 0);
        }
        cornerRadii[0] = cornerRadii[1] = topLeftCornerRadius;
        cornerRadii[2] = cornerRadii[3] = topRightCornerRadius;
        cornerRadii[4] = cornerRadii[5] = bottomRightCornerRadius;
        cornerRadii[6] = cornerRadii[7] = bottomLeftCornerRadius;

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getDrawingRect includes scroll offsets, so the clip follows the visible area, and
        // rebuilding it on each draw picks up size changes.
        getDrawingRect(drawingRect);
        drawingRectF.set(drawingRect);
        clipPath.reset();
        clipPath.addRoundRect(drawingRectF, cornerRadii, Path.Direction.CW);
        // Clipping before super.onDraw confines the image to the rounded shape.
        canvas.clipPath(clipPath, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }

}
