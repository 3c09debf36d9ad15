/*
 * Turns drags on two handles of a floor's overlay into the overlay's own translation and rotation,
 * and sends each step to the floor view model as a move or a turn. bind must run before a handle
 * is dragged while selected, since the handlers use the floor and view model it stores. Touches
 * are ignored until setSelectState marks the view SELECTED. Both handlers share lastX and lastY as
 * the previous touch point.
 */
package com.f101.vrlite.biz.depend.point_cloud.view.floor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.f101.vrlite.biz.depend.point_cloud.R;
import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;
import com.f101.vrlite.biz.depend.point_cloud.model.HighlightState;
import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.FloorGroup;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.FloorViewViewModel;

import dev.romainguy.kotlin.math.Float3;

/**
 * Overlay for the selected floor in the floor-alignment view. While it is selected, dragging the
 * translate handle moves the whole floor and dragging the rotate handle turns it about its centre;
 * each step goes to the floor view model as FloorMove / FloorRotate, the same way
 * PointCloudEditingView moves one cloud (moves in view pixels with y up, angles clockwise).
 */
public final class FloorPointCloudEditingView extends ConstraintLayout {
    private FloorGroup floor;
    private FloorViewViewModel floorViewViewModel;
    private HighlightState selectState = HighlightState.NORMAL;
    private int labelNumber;
    /**
     * lastX and lastY are written by both handle listeners and reset on every press.
     */
    private float lastX;
    private float lastY;

    public FloorPointCloudEditingView(Context context) {
        super(context);
    }

    public FloorPointCloudEditingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorPointCloudEditingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.iv_translate).setOnTouchListener((view, event) -> {
            // Returning false leaves the event unconsumed while the floor isn't selected.
            if (selectState != HighlightState.SELECTED) {
                return false;
            }
            // In the parent's frame, as PointCloudEditingView does: the view's own move is added back.
            float rad = (float) Math.toRadians(getRotation());
            // The offset is the view's translation turned by minus its rotation. Example: at
            // rotation 90 degrees with translation (10, 0), cos is 0 and sin is 1, so each point
            // shifts by (0, -10).
            event.offsetLocation(
                    getTranslationX() * (float) Math.cos(rad) + getTranslationY() * (float) Math.sin(rad),
                    -getTranslationX() * (float) Math.sin(rad) + getTranslationY() * (float) Math.cos(rad));
            float touchX = event.getX();
            float touchY = event.getY();
            // A press only records the start point and sends nothing.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastX = touchX;
                lastY = touchY;
            } else if (isStep(event)) {
                float dx = touchX - lastX;
                float dy = touchY - lastY;
                // This turns the finger delta by the view's rotation. Example: at 90 degrees a
                // delta of (5, 0) gives localDx = 0*5 - 1*0 = 0 and localDy = 5*1 + 0*0 = 5.
                float localDx = (float) Math.cos(rad) * dx - (float) Math.sin(rad) * dy;
                float localDy = dx * (float) Math.sin(rad) + dy * (float) Math.cos(rad);
                setTranslationX(getTranslationX() + localDx);
                setTranslationY(getTranslationY() + localDy);
                // y is negated because the scene's y points up while the view's points down. Up
                // and cancel also count as steps, so the last delta is sent with isFinal true.
                floorViewViewModel.sendEvent(new FloorViewContract.FloorViewEvent.FloorMove(
                        floor, isFinal(event), new Float3(localDx, -localDy, 0f)));
                lastX = touchX;
                lastY = touchY;
            }
            return true;
        });
        findViewById(R.id.iv_rotate).setOnTouchListener((view, event) -> {
            if (selectState != HighlightState.SELECTED) {
                return false;
            }
            // Adding the handle's left and top puts the touch in the overlay's coordinates, the
            // same frame as the centre taken from half the measured size.
            float touchX = event.getX() + view.getLeft();
            float touchY = event.getY() + view.getTop();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastX = touchX;
                lastY = touchY;
            } else if (isStep(event)) {
                double centerX = getMeasuredWidth() / 2.0;
                double centerY = getMeasuredHeight() / 2.0;
                // This is the angle between the last recorded point and the current one around the
                // centre. Example: centre (100, 100), last point (150, 100), touch (100, 150)
                // gives atan2(50, 0) - atan2(0, 50) = 90 degrees.
                float degree = (float) Math.toDegrees(Math.atan2(touchY - centerY, touchX - centerX)
                        - Math.atan2(lastY - centerY, lastX - centerX));
                setRotation(getRotation() + degree);
                floorViewViewModel.sendEvent(new FloorViewContract.FloorViewEvent.FloorRotate(floor, isFinal(event), degree));
            }
            return true;
        });
    }

    /**
     * Move, up and cancel count as steps; a press and any other action do not.
     */
    private static boolean isStep(MotionEvent event) {
        int action = event.getActionMasked();
        return action == MotionEvent.ACTION_MOVE || isFinal(event);
    }

    private static boolean isFinal(MotionEvent event) {
        int action = event.getActionMasked();
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }

    /**
     * Until this runs, floor and the view model are null, and a drag on a selected handle would
     * fail when it sends.
     */
    public final void bind(FloorGroup floor, FloorViewViewModel floorViewViewModel) {
        this.floor = floor;
        this.floorViewViewModel = floorViewViewModel;
    }

    public final FloorGroup getFloor() {
        return floor;
    }

    public final HighlightState getSelectState() {
        return selectState;
    }

    /** Only a selected floor shows its rotate handle and ring. */
    public final void setSelectState(HighlightState value) {
        selectState = value;
        // INVISIBLE keeps the handles' layout space. The translate handle stays visible, but its
        // listener ignores touches unless the view is selected.
        int visibility = value == HighlightState.SELECTED ? View.VISIBLE : View.INVISIBLE;
        findViewById(R.id.iv_rotate).setVisibility(visibility);
        findViewById(R.id.iv_circle).setVisibility(visibility);
    }

    public final int getLabelNumber() {
        return labelNumber;
    }

    public final void setLabelNumber(int labelNumber) {
        // The label shows the number followed by F, so 2 reads "2F".
        this.labelNumber = labelNumber;
        ((TextView) findViewById(R.id.tv_floor_editing_label)).setText(labelNumber + "F");
    }
}
