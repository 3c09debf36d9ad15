/*
 * Base bottom sheet dialog fragment that subclasses fill in through hooks. onCreate applies the
 * theme from setMyStyle, and onCreateView inflates getLayoutId. onViewCreated finds the sheet's
 * BottomSheetBehavior, then calls initData, initViews and fetchData in that order. After layout it
 * can pin the peek height to the content height, and onStart sets the window dim from
 * getDimAmount.
 */
package com.f101.vrlite.base.uicomponents.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.f101.vrlite.base.uicomponents.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SlideMargin12BottomSheetFragment extends BottomSheetDialogFragment {
    private BottomSheetBehavior<?> bottomSheetBehavior;
    public static final Companion Companion = new Companion(null);
    private static final float DEFAULT_DIM = 0.5f;

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initViews(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    protected void fetchData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the style is set before the dialog is built; subclasses override
        // setMyStyle to change the theme.
        setMyStyle();
    }

    public void setMyStyle() {
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.basebiz_BottomSheet_normal_theme);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // When shouldModify returns false, the dim change is skipped and the theme's dim
            // amount stays.
            dialog = shouldModify() ? dialog : null;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setDimAmount(getDimAmount());
                }
            }
        }
    }

    public boolean shouldModify() {
        return true;
    }

    /**
     * The window dim amount (0 to 1).
     */
    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        findBottomSheetBehavior(view);
        initData();
        initViews(view);
        fetchData();
        // Posted so it runs after layout, when getHeight holds the measured content height; with
        // isCollapsedDisabled true the peek equals that height, so the sheet opens fully instead
        // of collapsed.
        view.post(() -> {
            // Skips the work if the fragment was detached before the posted task ran.
            if (isDetached()) return;
            if (isCollapsedDisabled() && bottomSheetBehavior != null) {
                bottomSheetBehavior.setPeekHeight(view.getHeight());
            }
        });
    }

    public boolean isCollapsedDisabled() {
        return false;
    }

    private void findBottomSheetBehavior(@NonNull View view) {
        // Each step falls back to null: no parent view, params not from a CoordinatorLayout, or a
        // behavior that is not a BottomSheetBehavior all leave bottomSheetBehavior null, and the
        // peek step then does nothing.
        View parentView = view.getParent() instanceof View ? (View)view.getParent() : null;
        ViewGroup.LayoutParams parameter = parentView == null ? null : parentView.getLayoutParams();
        CoordinatorLayout.LayoutParams layoutParams = parameter instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) parameter : null;
        CoordinatorLayout.Behavior behavior = layoutParams != null ? layoutParams.getBehavior() : null;
        this.bottomSheetBehavior = behavior instanceof BottomSheetBehavior ? (BottomSheetBehavior<?>) behavior : null;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
