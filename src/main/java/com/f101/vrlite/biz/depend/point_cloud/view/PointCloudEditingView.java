/*
 * Hosts an on-screen editing overlay for one point cloud: drags on two handle images move and turn
 * the overlay itself, and each step is also sent as an event to the point cloud view model. A tap
 * on the translate handle asks the scene view model to select the cloud. Selection and lock state
 * decide whether drags are handled, and refreshIcons uses them to choose which handles show and
 * how faded they are. bind must supply both view models and the cloud before any gesture or id
 * lookup, and both touch listeners keep the previous touch point in lastX and lastY.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.f101.vrlite.biz.depend.point_cloud.PointCloudR;
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import com.f101.vrlite.biz.depend.point_cloud.model.LockState;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import com.f101.vrlite.biz.depend.point_cloud.model.SelectionState;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel;
import com.ss.android.agilelogger.ALog;

import dev.romainguy.kotlin.math.Float3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PointCloudEditingView extends ConstraintLayout {

    /**
     * Child lookups by id, filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private PointCloudViewModel pointCloudViewModel;
    private VerticalViewViewModel sceneViewModel;
    private PointCloud pointCloud;

    private SelectionState selectState = SelectionState.UNSELECTED;
    private LockState lockState = LockState.LOCKED;
    /**
     * Shown in tv_label and used by the container to order drawing; setLabelNumber keeps field and
     * text in step.
     */
    private int labelNumber = 1;

    /**
     * Previous touch point; the translate handle updates it on every event, the rotate handle only
     * on ACTION_DOWN.
     */
    private float lastX;
    private float lastY;

    public PointCloudEditingView(Context context) {
        super(context);
    }

    public PointCloudEditingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointCloudEditingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((ImageView) findCachedView(PointCloudR.Id.iv_translate)).setOnTouchListener((view, event) -> {
            // Returning false leaves the event unhandled, so drags do nothing unless the view is
            // selected and in either unlocked state.
            if (selectState != SelectionState.SELECTED
                    || (lockState != LockState.UNLOCKED && lockState != LockState.UNLOCKED_WITH_TIPS)) {
                return false;
            }
            // Shift the event by the current translation, expressed in the rotated frame of this view.
            float rotationRad = (float) Math.toRadians(getRotation());
            // The view moves under the finger, so raw local coordinates would lag behind it;
            // adding the translation, turned into the view's frame, keeps a fixed screen point at
            // fixed coordinates between events.
            event.offsetLocation(
                    getTranslationX() * (float) Math.cos(rotationRad) + getTranslationY() * (float) Math.sin(rotationRad),
                    -getTranslationX() * (float) Math.sin(rotationRad) + getTranslationY() * (float) Math.cos(rotationRad)
            );
            float touchX = event.getX();
            float touchY = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    lastX = touchX;
                    lastY = touchY;
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // UP and CANCEL still apply their last delta but flag it as final in the event
                    // sent.
                    boolean isFinalAction = event.getActionMasked() == MotionEvent.ACTION_UP
                            || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                    translate(touchX - lastX, touchY - lastY, isFinalAction);
                    lastX = touchX;
                    lastY = touchY;
                    break;
                }
            }
            return true;
        });

        ((ImageView) findCachedView(PointCloudR.Id.iv_translate)).setOnClickListener(view -> {
            // Runs only when the touch listener returned false, that is while unselected or
            // locked, because a consuming OnTouchListener bypasses the view's own click handling.
            notifyPointCloudSelect();
        });

        ((ImageView) findCachedView(PointCloudR.Id.iv_rotate)).setOnTouchListener((view, event) -> {
            if (selectState != SelectionState.SELECTED
                    || lockState != LockState.UNLOCKED && lockState != LockState.UNLOCKED_WITH_TIPS) {
                return false;
            }
            // The handle's left and top offsets put the touch in the same space as the center
            // computed from this view's measured size.
            float touchX = event.getX() + ((ImageView) findCachedView(PointCloudR.Id.iv_rotate)).getLeft();
            float touchY = event.getY() + ((ImageView) findCachedView(PointCloudR.Id.iv_rotate)).getTop();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    lastX = touchX;
                    lastY = touchY;
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    boolean isFinalAction = event.getActionMasked() == MotionEvent.ACTION_UP
                            || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                    // Example: a 200x200 view has center (100,100); a start at (200,100) has angle
                    // 0 and a touch at (100,200) has angle pi/2, so rotate receives 90 degrees.
                    double centerX = getMeasuredWidth() / 2.0;
                    double centerY = getMeasuredHeight() / 2.0;
                    // The start point is kept: the view turns with the finger, so in its own frame
                    // the angle is always measured from where the gesture began.
                    double radDeg = Math.atan2(touchY - centerY, touchX - centerX)
                            - Math.atan2(lastY - centerY, lastX - centerX);
                    rotate(
                            (float) Math.toDegrees(radDeg),
                            isFinalAction
                    );
                    break;
                }
            }
            return true;
        });
    }

    /**
     * Turns a drag delta from the view's rotated frame into the parent frame before adding it to
     * the translation. Example: at rotation 90, dx=10 and dy=0 give localDx=0 and localDy=10, so
     * the view moves 10 px down and the event carries (0, -10, 0) because y is negated.
     */
    private void translate(
            float dx,
            float dy,
            boolean isFinalAction
    ) {
        ALog.i("VrLite.point-cloud", "PointCloudEditingView.translate()");
        ALog.i("VrLite.point-cloud", "PointCloudEditingView.translate() dx = " + dx);
        ALog.i("VrLite.point-cloud", "PointCloudEditingView.translate() dy = " + dy);
        float rad = (float) Math.toRadians(getRotation());
        float localDx = (float) Math.cos(rad) * dx - (float) Math.sin(rad) * dy;
        float localDy = dx * (float) Math.sin(rad) + dy * (float) Math.cos(rad);
        setTranslationX(getTranslationX() + localDx);
        setTranslationY(getTranslationY() + localDy);
        pointCloudViewModel.sendEvent(
                new PointCloudContract.PointCloudEvent.PointCloudTranslate(
                        pointCloud,
                        isFinalAction,
                        new Float3(localDx, -localDy, 0)
                )
        );
    }

    /**
     * Adds degree to the current rotation; the event carries this increment, not the resulting
     * angle.
     */
    private void rotate(
            float degree,
            boolean isFinalAction
    ) {
        setRotation(getRotation() + degree);
        pointCloudViewModel.sendEvent(
                new PointCloudContract.PointCloudEvent.PointCloudRotate(
                        pointCloud,
                        isFinalAction,
                        degree
                )
        );
    }

    /**
     * Only sends the request; selectState changes only through setSelectState.
     */
    private void notifyPointCloudSelect() {
        sceneViewModel.sendEvent(new VerticalViewContract.VerticalViewEvent.PointCloudSelect(pointCloud));
    }

    /**
     * Must run before any gesture, tap or getPointCloudId, since they all dereference these
     * fields.
     */
    public final void bind(
            PointCloudViewModel pointCloudViewModel,
            VerticalViewViewModel sceneViewModel,
            PointCloud pointCloud
    ) {
        this.pointCloudViewModel = pointCloudViewModel;
        this.sceneViewModel = sceneViewModel;
        this.pointCloud = pointCloud;

    }

    /**
     * Returns the cached child if present, else looks it up with findViewById and caches a
     * non-null result; a missing id returns null and is searched again on the next call.
     */
    public View findCachedView(int id) {
        View v = viewCache.get(id);
        if (v != null) return v;
        View cv = this.findViewById(id);
        if (cv != null) {
            viewCache.put(id, cv);
        }
        return cv;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public final int getLabelNumber() {
        return labelNumber;
    }

    public final LockState getLockState() {
        return lockState;
    }

    public final long getPointCloudId() {
        return pointCloud.getPointCloudId();
    }

    public final SelectionState getSelectState() {
        return selectState;
    }

    /**
     * The translate icon follows lock state alone. When selected, the circle, axes and rotate
     * handle appear at half alpha while locked and at full alpha otherwise; NORMAL and UNSELECTED
     * show only the translate handle.
     */
    public final void refreshIcons() {
        switch (lockState) {
            case LOCKED: {
                ((ImageView) findCachedView(PointCloudR.Id.iv_translate)).setImageResource(
                        PointCloudR.Drawable.icon_translate_locked);
                break;
            }
            case UNLOCKED: {
                ((ImageView) findCachedView(PointCloudR.Id.iv_translate)).setImageResource(
                        PointCloudR.Drawable.icon_translate_unlocked);
                break;
            }
            case UNLOCKED_WITH_TIPS: {
                ((ImageView) findCachedView(PointCloudR.Id.iv_translate)).setImageResource(
                        PointCloudR.Drawable.icon_translate_unlocked_with_tips);
                break;
            }
        }
        switch (selectState) {
            case NORMAL:
            case UNSELECTED: {
                ((ImageView) findCachedView(PointCloudR.Id.iv_circle)).setVisibility(INVISIBLE);
                ((ImageView) findCachedView(PointCloudR.Id.iv_axis_x)).setVisibility(INVISIBLE);
                ((ImageView) findCachedView(PointCloudR.Id.iv_axis_y)).setVisibility(INVISIBLE);
                ((ImageView) findCachedView(PointCloudR.Id.iv_translate)).setVisibility(VISIBLE);
                ((ImageView) findCachedView(PointCloudR.Id.iv_translate)).setAlpha(1F);
                ((ImageView) findCachedView(PointCloudR.Id.iv_rotate)).setVisibility(INVISIBLE);
                break;
            }
            case SELECTED: {
                ((ImageView) findCachedView(PointCloudR.Id.iv_circle)).setVisibility(VISIBLE);
                ((ImageView) findCachedView(PointCloudR.Id.iv_circle)).setAlpha(
                        lockState == LockState.LOCKED ? .5F : 1F
                );
                ((ImageView) findCachedView(PointCloudR.Id.iv_axis_x)).setVisibility(VISIBLE);
                ((ImageView) findCachedView(PointCloudR.Id.iv_axis_x)).setAlpha(
                        lockState == LockState.LOCKED ? .5F : 1F
                );
                ((ImageView) findCachedView(PointCloudR.Id.iv_axis_y)).setVisibility(VISIBLE);
                ((ImageView) findCachedView(PointCloudR.Id.iv_axis_y)).setAlpha(
                        lockState == LockState.LOCKED ? .5F : 1F
                );
                ((ImageView) findCachedView(PointCloudR.Id.iv_translate)).setVisibility(VISIBLE);
                ((ImageView) findCachedView(PointCloudR.Id.iv_translate)).setAlpha(1F);
                ((ImageView) findCachedView(PointCloudR.Id.iv_rotate)).setVisibility(VISIBLE);
                ((ImageView) findCachedView(PointCloudR.Id.iv_rotate)).setAlpha(
                        lockState == LockState.LOCKED ? .5F : 1F
                );
                break;
            }
        }
    }

    /**
     * The container calls this to close label gaps after a removal.
     */
    public final void setLabelNumber(final int labelNumber) {
        this.labelNumber = labelNumber;
        ((TextView) findCachedView(PointCloudR.Id.tv_label)).setText(String.valueOf(labelNumber));
    }

    public final void setLockState(final LockState value) {
        // Only a real change refreshes icons, so they stay untouched until a state differs from
        // the initial LOCKED or UNSELECTED or refreshIcons is called directly.
        if (lockState != value) {
            lockState = value;
            refreshIcons();
        }
    }

    public final void setSelectState(final SelectionState value) {
        // Same change check as setLockState.
        if (selectState != value) {
            selectState = value;
            refreshIcons();
        }
    }
}
