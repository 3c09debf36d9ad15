/*
 * Builds a vertical LinearLayout that holds one styled TextView and turns touches on that text
 * into either a drag or a tap. A down touch over the text is intercepted, so the panel's own
 * onTouchEvent sees the whole gesture. A move past a threshold repositions the panel through
 * FrameLayout margins and marks it as dragging. The next up either clears that mark or, if no drag
 * happened, opens the route.
 */
package com.f101.vrlite.base.components.debugpanel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.components.R;
import com.f101.vrlite.base.uicomponents.screenadapt.DimenUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Floating debug label added to the window's decor view. It can be dragged, and a tap passes the
 * debug main page URI to SmartRouter.
 */
public final class DebugPanelView extends LinearLayout {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Set once a move has actually repositioned the panel. The next up reads it to tell a drag
     * from a tap, then resets it.
     */
    private boolean dragging;
    /**
     * Touch-down coordinates in the panel's own space. Every move is measured from these, and they
     * are not updated while a drag is in progress.
     */
    private int downX;
    private int downY;
    private TextView monitorView;

    public DebugPanelView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initLayout();
    }

    private final void initLayout() {
        createMonitorView();

        // DebugPanelManager searches the decor view for this id to remove an older panel.
        setId(R.id.monitor_layout_id);
        setWillNotDraw(false);
        setBackgroundResource(R.drawable.basebiz_floating_view_bg);

        // FrameLayout params are used because the manager adds the panel directly to the window's
        // FrameLayout decor view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        layoutParams.topMargin = DimenUtils.dpToPx(context,150.0f);
        // Gravity.TOP, so the panel starts 150dp below the top of the decor view.
        layoutParams.gravity = Gravity.TOP;
        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
        // monitorView is assigned by createMonitorView, so that call must stay ahead of this
        // addView.
        addView(this.monitorView);
    }

    private final void createMonitorView(){
        TextView localMonitorView = new TextView(getContext());
        localMonitorView.setId(R.id.monitor_view_id);
        localMonitorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Context context = localMonitorView.getContext();
        localMonitorView.setTextColor(ContextCompat.getColor(context, android.R.color.holo_blue_bright));
        Context context2 = localMonitorView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        // The size is converted to pixels here and passed with COMPLEX_UNIT_PX, so the TextView
        // does not scale it a second time.
        localMonitorView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.spToPx(context2,10.0f));
        Context context3 = localMonitorView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        int dpToPx = DimenUtils.dpToPx(context3, 6.0f);
        localMonitorView.setPadding(dpToPx,dpToPx,dpToPx,dpToPx);
        localMonitorView.setGravity(Gravity.END);
        this.monitorView = localMonitorView;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        TextView textView = this.monitorView;
        if (textView != null) {
            textView.setText(content);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TextView textView = this.monitorView;
            // The event coordinates are truncated to int and compared with the text view's bounds
            // inside the panel. A down outside those bounds falls through to the default handling.
            if (textView != null && ((int) event.getX()) >= textView.getX() && ((int) event.getX()) <= textView.getX() + ((float) textView.getWidth()) && ((int) event.getY()) >= textView.getY() && ((int) event.getY()) <= textView.getY() + ((float) textView.getHeight())) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        int rawX = (int) event.getX();
        int rawY = (int) event.getY();
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (MotionEvent.ACTION_MOVE == action) {
                    // The deltas are divided by 3 with integer truncation, and both axes must
                    // exceed 2, so a raw move needs at least 9 px horizontally and 9 px
                    // vertically. Example: a move of 10,12 px gives 3,4 and shifts the panel by
                    // 3,4 px, while a move of 10,5 px gives 3,1 and is ignored.
                    int x = (rawX - this.downX) / 3;
                    int y = (rawY - this.downY) / 3;
                    if (Math.abs(x) > 2 && Math.abs(y) > 2) {
                        // Fresh params replace the old ones, and the new margins start from the
                        // panel's current left and top edges.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = this.getLeft() + x;
                        layoutParams.topMargin = this.getTop() + y;
                        this.setLayoutParams(layoutParams);
                        this.dragging = true;
                    }
                }
            } else if (this.dragging) {
                this.dragging = false;
            } else {
                // An up with no drag since the last down counts as a tap.
                SmartRouter.buildRoute(this.getContext(), "vrlite://debugpanel/mainpage").open();
            }
        } else {
            this.downX = rawX;
            this.downY = rawY;
        }
        // Returning true for every action keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }
}
