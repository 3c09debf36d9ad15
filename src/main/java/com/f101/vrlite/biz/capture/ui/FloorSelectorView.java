/*
 * Compound view with a tappable floor label that expands a list of floors plus an align button. A
 * FloorSelectorListener supplies the floors, can refuse a selection and receives align clicks.
 * Tapping the label toggles the list, which is reloaded from the listener each time it opens;
 * tapping a row updates the label and closes the list. The label text also serves as the
 * selection: on opening, the view finds the row whose text matches it and scrolls that row toward
 * the middle. Views are looked up by id once and kept in viewCache.
 */
package com.f101.vrlite.biz.capture.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.f101.vrlite.base.uicomponents.button.FlatButton;
import com.f101.vrlite.base.uicomponents.button.ViewExtensionsKt;
import com.f101.vrlite.biz.capture.CaptureResources.CaptureColor;
import com.f101.vrlite.biz.capture.CaptureResources.CaptureDrawable;
import com.f101.vrlite.biz.capture.CaptureResources.CaptureIds;
import com.f101.vrlite.biz.capture.CaptureResources.CaptureLayout;
import com.f101.vrlite.biz.capture.bean.FloorViewBean;
import com.f101.vrlite.common.core.util.ResourceUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FloorSelectorView extends LinearLayout {

    public interface FloorSelectorListener {
        List<FloorViewBean> getFloors();

        boolean shouldSelectFloor(FloorViewBean floor);

        void onAlignClick();
    }

    /**
     * The adapter is its own item click listener, so a row tap is handled here and routed back
     * into the outer view.
     */
    private final class FloorAdapter extends BaseQuickAdapter<FloorViewBean, BaseViewHolder> implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            FloorViewBean floor = getItem(position);
            FloorSelectorListener floorSelectorListener = FloorSelectorView.this.listener;
            // With no listener every tap selects. With a listener, shouldSelectFloor can refuse
            // the selection, but the list collapses in either case.
            if (floorSelectorListener == null || floorSelectorListener.shouldSelectFloor(floor)) {
                FloorSelectorView.this.selectFloorById(floor.getFloorId());
            }
            FloorSelectorView.this.collapseSelector();
        }

        @Override
        protected void convert(BaseViewHolder helper, FloorViewBean item) {
            // selected floors are drawn in white, the rest in gray
            int color = ResourceUtils.getColor(item.isSelect() ? CaptureColor.white : CaptureColor.color_6D757D);
            helper.setText(CaptureIds.item_view, item.getTxt()).setTextColor(CaptureIds.item_view, color);
        }

        public FloorAdapter() {
            super(CaptureLayout.capture_list_item_floor_select);
            setOnItemClickListener((OnItemClickListener) this);
        }
    }

    /**
     * Number of rows treated as visible at once, used only to centre the current floor. It is
     * assigned 7 at the end of the constructor.
     */
    private final int visibleItemCount;
    /**
     * Id-to-view cache filled by findViewCached. It is created first in the constructor because
     * the helpers called afterwards already look views up through it.
     */
    public Map<Integer, View> viewCache;
    private FloorSelectorListener listener;
    private LinearLayoutManager layoutManager;
    private FloorAdapter adapter;
    /**
     * The align button flags are only stored here and are applied each time the list expands.
     */
    private boolean alignBtnVisible;
    private boolean alignBtnEnabled;

    /**
     * Static accessors expose the private listener and the collapse logic to callers outside this
     * class.
     */
    public static final FloorSelectorListener getListener(FloorSelectorView view) {
        return view.listener;
    }

    public static final void collapseSelector(FloorSelectorView view) {
        view.collapseSelector();
    }

    public FloorSelectorView(Context context) {
        this(context, null, 0, 6, null);
    }

    public FloorSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public FloorSelectorView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument bridge: mask bit 2 replaces attrs with null and bit 4 replaces
        // defStyleAttr with 0. For example, mask 6 from the one-argument constructor passes null
        // and 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FloorSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewCache = new LinkedHashMap<>();
        this.alignBtnVisible = true;
        this.alignBtnEnabled = true;
        // Inflates into this view with attach set to true, before any lookups, so the ids used
        // below resolve. The selector container then starts hidden.
        LayoutInflater.from(context).inflate(CaptureLayout.capture_view_floor_selector, this, true);
        bindClickListeners();
        setupRecyclerView(context);
        LinearLayout linearLayout = (LinearLayout) findViewCached(CaptureIds.selector_container);
        linearLayout.setVisibility(View.GONE);
        this.visibleItemCount = 7;
    }

    private void setupRecyclerView(Context context) {
        ((RecyclerView) findViewCached(CaptureIds.rv_floors)).setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerView = (RecyclerView) findViewCached(CaptureIds.rv_floors);
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);

        this.adapter = new FloorAdapter();
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(CaptureIds.rv_floors);
        FloorAdapter floorAdapter = this.adapter;
        recyclerView2.setAdapter(floorAdapter);
    }

    private static final void onAlignButtonClick(FloorSelectorView view, View it) {
        FloorSelectorListener floorSelectorListener = view.listener;
        if (floorSelectorListener != null) {
            floorSelectorListener.onAlignClick();
        }
    }

    private static final void onLabelClick(FloorSelectorView view, View it) {
        view.toggleSelector();
    }

    private void bindClickListeners() {
        FlatButton btn_align = (FlatButton) findViewCached(CaptureIds.btn_align);
        // Align taps are forwarded to the listener only if one is set; label taps toggle the list.
        ViewExtensionsKt.setDebouncedClickListener(btn_align, it -> onAlignButtonClick(this, it));

        LinearLayout label_container = (LinearLayout) findViewCached(CaptureIds.label_container);
        ViewExtensionsKt.setDebouncedClickListener(label_container, it -> onLabelClick(this, it));
    }

    /**
     * An open list closes. A closed list opens only when the listener returns a non-empty floor
     * list, which is copied into the adapter first. With no listener or no floors, tapping the
     * label does nothing.
     */
    private void toggleSelector() {
        LinearLayout linearLayout = (LinearLayout) findViewCached(CaptureIds.selector_container);
        if (linearLayout.getVisibility() == View.VISIBLE) {
            collapseSelector();
            return;
        }
        FloorSelectorListener floorSelectorListener = this.listener;
        List<FloorViewBean> floors = floorSelectorListener != null ? floorSelectorListener.getFloors() : null;
        if (floors != null && !floors.isEmpty()) {
            FloorAdapter floorAdapter = this.adapter;
            floorAdapter.setList(CollectionsKt.toMutableList((java.util.Collection) floors));
            expandSelector();
        }
    }

    private void expandSelector() {
        LinearLayout linearLayout = (LinearLayout) findViewCached(CaptureIds.selector_container);
        linearLayout.setVisibility(View.VISIBLE);
        FlatButton flatButton = (FlatButton) findViewCached(CaptureIds.btn_align);
        // 0 and 8 are View.VISIBLE and View.GONE. The stored align flags are reapplied every time
        // the list opens.
        flatButton.setVisibility(this.alignBtnVisible ? 0 : 8);
        ((FlatButton) findViewCached(CaptureIds.btn_align)).setEnabled(this.alignBtnEnabled);
        ((ImageView) findViewCached(CaptureIds.iv_selector_indicator)).setImageResource(CaptureDrawable.capture_icon_floor_selector_expand);
        FloorAdapter floorAdapter = this.adapter;
        Iterator<FloorViewBean> valuesItertor = floorAdapter.getData().iterator();
        // Searches for the first row whose text equals the label's current text. If no row
        // matches, the position stays -1 and no scroll happens.
        int targetPosition = -1;
        int index = 0;
        while (true) {
            if (!valuesItertor.hasNext()) {
                break;
            }
            FloorViewBean item = valuesItertor.next();
            if (Intrinsics.areEqual(item.getTxt(), ((TextView) findViewCached(CaptureIds.tv_floor_label)).getText())) {
                targetPosition = index;
                break;
            }
            index++;
        }
        setTargetItemInCenter(targetPosition);
    }

    private void collapseSelector() {
        LinearLayout linearLayout = (LinearLayout) findViewCached(CaptureIds.selector_container);
        linearLayout.setVisibility(View.GONE);
        ((ImageView) findViewCached(CaptureIds.iv_selector_indicator)).setImageResource(CaptureDrawable.capture_icon_floor_selector_packup);
    }

    private void setTargetItemInCenter(int targetItemPosition) {
        // Aims to put the target in the middle of visibleItemCount rows: target 10 gives 10 - 3 =
        // 7. Targets below 3 give a negative value and scroll to the top; -1 for no match is not
        // passed on.
        int scrollPosition = targetItemPosition - (this.visibleItemCount / 2);
        if (targetItemPosition >= 0) {
            LinearLayoutManager linearLayoutManager = this.layoutManager;
            linearLayoutManager.scrollToPosition(Math.max(0, scrollPosition));
        }
    }

    /**
     * Returns the cached view for the id, or looks it up with findViewById and caches it. A lookup
     * that finds nothing is not cached and returns null, so it is retried on the next call.
     */
    public View findViewCached(int id) {
        View view = this.viewCache.get(Integer.valueOf(id));
        if (view == null && (view = findViewById(id)) != null) {
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Public close that acts only when the list is currently shown.
     */
    public final void hideSelector() {
        LinearLayout linearLayout = (LinearLayout) findViewCached(CaptureIds.selector_container);
        if (linearLayout.getVisibility() == View.GONE) {
            return;
        }
        collapseSelector();
    }

    /**
     * Searches only the rows last loaded into the adapter, and the first row with a matching id
     * wins. An id that is not among them leaves the label unchanged.
     */
    public final void selectFloorById(long id) {
        FloorAdapter floorAdapter = this.adapter;
        FloorViewBean floorViewBean = null;
        for (FloorViewBean floor : floorAdapter.getData()) {
            if (floor.getFloorId() == id) {
                floorViewBean = floor;
                break;
            }
        }
        if (floorViewBean != null) {
            ((TextView) findViewCached(CaptureIds.tv_floor_label)).setText(floorViewBean.getTxt());
        }
    }

    /**
     * Sets the label directly. Because opening the list matches rows by text, this also decides
     * which row is centred next time.
     */
    public final void setFloorText(String floorText) {
        ((TextView) findViewCached(CaptureIds.tv_floor_label)).setText(floorText);
    }

    /**
     * Refreshes the rows only while this view itself is visible, and does not open the list. A
     * missing listener or a null floor list loads an empty list, clearing the old rows.
     */
    public final void reloadFloors() {
        if (getVisibility() == View.VISIBLE) {
            FloorAdapter floorAdapter = this.adapter;
            List floorList = null;
            FloorSelectorListener floorSelectorListener = this.listener;
            if (floorSelectorListener != null) {
                List<FloorViewBean> floors = floorSelectorListener.getFloors();
                if (floors != null) {
                    floorList = CollectionsKt.toMutableList((java.util.Collection) floors);
                }
            }
            if (floorList == null) {
                floorList = new ArrayList();
            }
            floorAdapter.setList(floorList);
        }
    }

    /**
     * Takes effect the next time the list expands, not on a list that is already open.
     */
    public final void setAlignBtnEnable(boolean enabled) {
        this.alignBtnEnabled = enabled;
    }

    public final void setAlignBtnVisible(boolean visible) {
        this.alignBtnVisible = visible;
    }

    public final void setListener(FloorSelectorListener floorSelectorListener) {
        this.listener = floorSelectorListener;
    }
}
