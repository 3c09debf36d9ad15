/*
 * Bottom sheet that lets the user pick a floor on a FloorWheelView. newInstance stores the floors
 * and a point label in the arguments; initViews reads them back, pads the wheel with two blank
 * rows at each end, fills it and sets the title. Confirming passes the wheel's current item to the
 * callback set through setOnConfirmCallback, and both confirm and close dismiss the sheet.
 */
package com.f101.vrlite.biz.capture.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.f101.vrlite.base.uicomponents.button.ViewExtensionsKt;
import com.f101.vrlite.base.uicomponents.touchexpand.TouchExpander;
import com.f101.vrlite.base.uicomponents.widget.SlideMargin12BottomSheetFragment;
import com.f101.vrlite.biz.capture.R;
import com.f101.vrlite.biz.capture.bean.FloorViewBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换楼层BottomSheetFragment
 */
public final class FloorWheelSelectorBottomFragment extends SlideMargin12BottomSheetFragment {

    /**
     * Argument keys written by Companion.newInstance and read back in initViews.
     */
    private static final String ARG_ITEMS = "items";
    private static final String ARG_TITLE_LABEL = "title_label";

    public static final Companion Companion = new Companion(null);

    /**
     * Receives the floor chosen on confirm; when null, confirm only dismisses.
     */
    @Nullable
    private Function1<? super FloorViewBean, Unit> onConfirmCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.capture_fragment_bottom_floor_selector;
    }

    @Override
    protected void initViews(@NonNull View view) {
        TouchExpander.obtain(getView().findViewById(R.id.iv_close), getView().findViewById(R.id.fl_top_container))
                .expand(5f);
        TouchExpander.obtain(getView().findViewById(R.id.iv_confirm), getView().findViewById(R.id.fl_top_container))
                .expand(5f);
        ImageView closeIcon = getView().findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(closeIcon, "iv_close");
        ViewExtensionsKt.setDebouncedClickListener(closeIcon, view1 -> {
            dismissAllowingStateLoss();
        });

        ImageView confirmIcon = getView().findViewById(R.id.iv_confirm);
        Intrinsics.checkNotNullExpressionValue(confirmIcon, "iv_confirm");
        ViewExtensionsKt.setDebouncedClickListener(confirmIcon, view1 -> {
            // The selection is read at tap time, so it reflects wherever the wheel currently
            // rests; the sheet is dismissed whether or not a callback ran.
            FloorViewBean floorViewBean = ((FloorWheelView) getView().findViewById(R.id.floorwheelview)).getSelectedItem();
            if (floorViewBean != null && onConfirmCallback != null) {
                onConfirmCallback.invoke(floorViewBean);
            }
            dismissAllowingStateLoss();
        });

        ((FloorWheelView) getView().findViewById(R.id.floorwheelview)).padding = 2;

        // The wheel's padding is set to 2 before items are added, because setItems adds that many
        // blank rows at each end and sizes the wheel to 2 × 2 + 1 = 5 visible rows; changing
        // padding after the items are set would not rebuild the wheel.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList list = bundle.getParcelableArrayList(ARG_ITEMS);
            if (list != null) {
                ((FloorWheelView) getView().findViewById(R.id.floorwheelview)).setItems(list);
            }
        }
        bundle = getArguments();
        if (bundle != null) {
            // The title becomes the point label followed by a space and the floor-switch text;
            // with no label, the layout's own title stays.
            String titleLabel = bundle.getString(ARG_TITLE_LABEL);
            if (titleLabel != null) {
                ((TextView) getView().findViewById(R.id.tv_title)).setText(Intrinsics.stringPlus(titleLabel, " 切换楼层"));
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A non-cancelable sheet ignores back presses and outside taps, so only the close and
        // confirm icons dismiss it.
        setCancelable(false);
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        return dialog;
    }

    public final void setOnConfirmCallback(@Nullable Function1<? super FloorViewBean, Unit> onConfirmCallback) {
        this.onConfirmCallback = onConfirmCallback;
    }

    @Nullable
    public final Function1<FloorViewBean, Unit> getOnConfirmCallback() {
        return (Function1<FloorViewBean, Unit>) onConfirmCallback;
    }

    /**
     * Static shortcut to Companion.newInstance.
     */
    public static FloorWheelSelectorBottomFragment newInstance(@NonNull List<FloorViewBean> items, @NonNull String pointLabel) {
        return Companion.newInstance(items, pointLabel);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final FloorWheelSelectorBottomFragment newInstance (@NonNull List<FloorViewBean> items, @NonNull String pointLabel) {
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(pointLabel, "pointLabel");
            FloorWheelSelectorBottomFragment fragment = new FloorWheelSelectorBottomFragment();
            Bundle bundle = new Bundle();
            // Items are copied into an ArrayList because Bundle.putParcelableArrayList only
            // accepts that type; the caller's list is not kept.
            ArrayList<FloorViewBean> item = new ArrayList<FloorViewBean>();
            item.addAll(items);
            bundle.putParcelableArrayList(ARG_ITEMS, item);
            bundle.putString(ARG_TITLE_LABEL, pointLabel);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
