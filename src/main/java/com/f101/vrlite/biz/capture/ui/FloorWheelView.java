/*
 * Vertical scroll wheel of floor names that settles on its center row. setItems pads the list with
 * blank rows at both ends and rebuilds one TextView per entry, sizing the wheel to padding rows
 * above and below the center and scrolling to the first item marked selected. Every scroll change
 * restyles the rows so the center one is large; after a touch ends, a check repeats every 50 ms
 * until scrolling stops, then records the center row and notifies the listener or hands alignment
 * to a runnable.
 */
package com.f101.vrlite.biz.capture.ui;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.f101.vrlite.biz.capture.R;
import com.f101.vrlite.biz.capture.bean.FloorViewBean;
import com.f101.vrlite.common.core.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件
 */
public class FloorWheelView extends ScrollView {

    @NonNull
    private Context context;

    @NonNull
    Paint paint;

    private LinearLayout container;

    private final int selectedTextSize = 18;
    private final int normalTextSize = 14;

    @ColorInt
    private final int selectedColor = ResourceUtils.getColor(R.color.white);
    @ColorInt
    private final int normalColor = ResourceUtils.getColor(R.color.color_6D757D);
    @ColorInt
    private final int faintColor = ResourceUtils.getColor(R.color.color_6D757D_60);

    /**
     * The padded list: padding placeholders, the caller's items, then padding placeholders again;
     * its indexes match child indexes in container.
     */
    private List<FloorViewBean> items = new ArrayList<>();

    private FloorViewBean placeholder = new FloorViewBean(0L, "",
            false, false);

    /**
     * 上下边界留白的条目数，默认一个
     */
    int padding = 1;

    /**
     * 控件宽度
     */
    int width;

    /**
     * 条目高度
     */
    int itemHeight = 0;

    /**
     * Scroll position saved at the previous stop check; snapToItem treats an unchanged value as
     * the wheel having stopped.
     */
    int lastScrollY;

    /**
     * 选中位置索引，要避免被边界留白影响
     */
    int selectedPosition = padding;

    /**
     * 可视条目个数
     */
    int visibleCount;

    /**
     * 选择边界
     */
    @Nullable
    int[] selectionBounds = null;

    private Runnable scrollChecker;

    private FloorWheelView.OnWheelViewListener listener;

    public FloorWheelView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FloorWheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloorWheelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @ColorInt
    private int pickColor(boolean isEnabled) {
        return isEnabled ? selectedColor : normalColor;
    }

    private void rebuildItems() {
        // Padding 2 gives 5 visible rows: two above the center and two below.
        visibleCount = 2 * padding + 1;

        int selectedAdjusted = 0;
        boolean adjusted = false;

        container.removeAllViews();
        int listSize = items.size();
        for (int i = 0; i < listSize; i++) {
            FloorViewBean item = items.get(i);
            container.addView(createItemView(item));
            // Only the first item with isSelect counts; i includes the leading placeholders, so i
            // - padding is its index in the caller's list, and 0 when nothing is selected, which
            // centers the first real item.
            if (!adjusted && item.isSelect()) {
                selectedAdjusted = i - padding;
                adjusted = true;
            }
        }
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight * visibleCount));
        // The wheel must already have LinearLayout layout parameters, i.e. sit in a LinearLayout;
        // otherwise this cast or the height assignment throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.height = itemHeight * visibleCount;
        setLayoutParams(layoutParams);
        setCurrentPosition(padding + selectedAdjusted);

        // At offset 0 the wheel goes back to the top at once (no scroll event fires when it is
        // already there), so styles are applied here directly. Otherwise the scroll is posted to
        // run after layout, and onScrollChanged restyles.
        if (selectedAdjusted == 0) {
            scrollTo(0, 0);
            updateItemStyles(0);
        } else {
            // Example: padding 2 and items A, B, C with B selected give P, P, A, B, C, P, P; B is
            // index 3, selectedAdjusted 1, and one row down shows rows 1 to 5 with B centered.
            int offsetY = itemHeight * selectedAdjusted;
            post(() -> scrollToOffset(offsetY));
        }
    }

    final void setCurrentPosition(int position) {
        selectedPosition = position;
    }

    private void scrollToOffset(int offsetY) {
        smoothScrollTo(0, offsetY);
    }

    private TextView createItemView(FloorViewBean item) {
        TextView itemTv = new TextView(context);
        itemTv.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        itemTv.setSingleLine(true);
        // Every row starts at the large size; updateItemStyles shrinks all but the center row.
        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
        itemTv.setText(item.getTxt());
        // The enable flag is kept in the tag because updateItemStyles reads it back to color the
        // center row.
        itemTv.setTag(item.getEnable());
        itemTv.setTextColor(pickColor(item.getEnable()));
        itemTv.setGravity(Gravity.CENTER);
        return itemTv;
    }

    public void onTouchReleased() {
        lastScrollY = getScrollY();
        postDelayed(scrollChecker, 50);
    }

    @Override
    public void fling(int velocityY) {
        // Flings start at a third of the touch's velocity.
        super.fling(velocityY / 3);
    }

    /**
     * 选中回调
     */
    public interface OnWheelViewListener {
        void onItemSelected(FloorViewBean floorViewBean);
    }

    @Nullable
    public OnWheelViewListener getOnWheelViewListener() {
        return listener;
    }

    public int getSelectedIndex() {
        // Index in the caller's list, without the leading placeholders.
        return selectedPosition - padding;
    }

    public FloorViewBean getSelectedItem() {
        return items.get(selectedPosition);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateItemStyles(t);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        // Passing null works because the override below ignores its argument and installs a new
        // WheelBackgroundDrawer for this wheel, so each size change replaces the background.
        setBackground(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            onTouchReleased();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(new WheelBackgroundDrawer(this));
    }

    public void setItems(@NonNull List<FloorViewBean> newItems) {
        items.clear();
        items.addAll(newItems);
        // Padding 2 with three items yields seven entries; the same placeholder instance fills
        // every blank slot.
        for (int i = 0; i < padding; i++) {
            items.add(0, placeholder);
            items.add(placeholder);
        }
        rebuildItems();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /**
     * Base drawable that ignores alpha and color filters and reports unknown opacity, leaving
     * subclasses only to draw.
     */
    abstract class TransparentDrawable extends Drawable {
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }

    /**
     * 判断滚轮是否静止，静止时更新：{@link #selectedPosition}
     */
    private Runnable createScrollChecker() {
        return () -> FloorWheelView.this.snapToItem();
    }

    /**
     * Center row index from offset y: whole rows scrolled plus padding, plus one more once past
     * half a row. With itemHeight 144 and padding 2, y 200 gives 1 + 2 = 3 (56 is not past 72),
     * and y 230 gives 1 + 2 + 1 = 4.
     */
    private void updateItemStyles(int y) {
        //中间位置的条目字号为大；其它位置的颜色为灰色，字号为小
        final int selected = (((y / itemHeight) + padding) +
                ((y % itemHeight) == 0 ? 0 :
                        ((y % itemHeight) > itemHeight / 2 ? 1 : 0)));
        //更新所有条目的样式
        for (int i = 0, N = container.getChildCount(); i < N; i++) {
            TextView childAt = (TextView) container.getChildAt(i);
            if (childAt == null) {
                return;
            }

            if (selected == i) {
                childAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
                boolean isEnabled = (boolean) childAt.getTag();
                childAt.setTextColor(pickColor(isEnabled));
            } else {
                childAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
                childAt.setTextColor(faintColor);
            }
        }

    }

    /**
     * Top and bottom y of the center row, computed on first use and then cached; padding 2 and
     * itemHeight 144 give [288, 432]. Later changes to padding or itemHeight don't update it.
     */
    @NonNull
    final int[] getSelectionBounds() {
        if (selectionBounds == null) {
            selectionBounds = new int[2];
            selectionBounds[0] = itemHeight * padding;
            selectionBounds[1] = itemHeight * (padding + 1);
        }
        return selectionBounds;
    }

    final void notifySelected() {
        if (listener != null) {
            FloorViewBean item = items.get(selectedPosition);
            if (item != null) {
                listener.onItemSelected(item);
            }
        }
    }

    /**
     * 判定滚轮没有滚动时即value没有变化，设置当前选中项
     */
    private void snapToItem() {
        int newY = getScrollY();
        if (lastScrollY - newY == 0) {
            final int remainder = lastScrollY % itemHeight;
            final int divided = lastScrollY / itemHeight;
            // Aligned on a row: divided whole rows are scrolled, so the center row is divided +
            // padding; scrollY 288 with itemHeight 144 and padding 2 selects index 4.
            if (remainder == 0) {
                setCurrentPosition(divided + padding);
                notifySelected();
            } else {
                // Not aligned: ScrollAndSelectNextRunnable is used when more than half a row is
                // past the boundary, ScrollAndSelectRunnable otherwise, each given the remainder
                // and the whole rows scrolled.
                post((remainder > itemHeight / 2) ?
                        new ScrollAndSelectNextRunnable(this, remainder, divided) :
                        new ScrollAndSelectRunnable(this, remainder, divided));
            }
        } else {
            // Still moving: save the position and check again in 50 ms, repeating until scrolling
            // stops.
            lastScrollY = getScrollY();
            postDelayed(scrollChecker, 50);
        }
    }

    private void initView(@NonNull Context context) {
        paint = new Paint();
        this.context = context;

        // Row height is 48 dp in pixels; all heights and offsets here are multiples of it.
        itemHeight = ResourceUtils.dpToPx(48);

        paint.setColor(ResourceUtils.getColor(R.color.color_22252A));


        setVerticalScrollBarEnabled(false);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        scrollChecker = createScrollChecker();
    }
}
