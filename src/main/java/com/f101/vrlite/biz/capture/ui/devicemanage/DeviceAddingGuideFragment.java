/*
 * Bottom sheet for adding a device. Its button calls CaptureUtilsKt.openWifiSettings with this
 * fragment, and its close icon forwards the tap to closeClickListener. It does not dismiss itself
 * on close, so the host's listener decides what closing means.
 */
package com.f101.vrlite.biz.capture.ui.devicemanage;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.f101.vrlite.base.uicomponents.button.ViewExtensionsKt;
import com.f101.vrlite.base.uicomponents.touchexpand.TouchExpander;
import com.f101.vrlite.base.uicomponents.widget.FullScreentWidthBottomSheetFragment;
import com.f101.vrlite.biz.capture.CaptureResources;
import com.f101.vrlite.biz.capture.CaptureUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAddingGuideFragment extends FullScreentWidthBottomSheetFragment {
    /**
     * Null until the host sets it; while null, tapping close does nothing.
     */
    private View.OnClickListener closeClickListener;

    @Override
    protected int getLayoutId() {
        return CaptureResources.CaptureLayout.capture_fragment_device_adding_guide;
    }

    /**
     * Hands the fragment itself to the helper, which gets nothing else from this sheet.
     */
    private static final void onLinkWifiClick(DeviceAddingGuideFragment fragment, View clickedView) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CaptureUtilsKt.openWifiSettings((Fragment) fragment);
    }

    /**
     * Forwards the clicked close view to the listener and leaves dismissal to it, unlike the
     * device info sheet, which dismisses itself first.
     */
    private static final void onCloseClick(DeviceAddingGuideFragment fragment, View clickedView) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View.OnClickListener onClickListener = fragment.closeClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(clickedView);
        }
    }

    @Override
    protected  void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Button btn_link_wifi = (Button) getView().findViewById(CaptureResources.CaptureIds.btn_link_wifi);
        Intrinsics.checkNotNullExpressionValue(btn_link_wifi, "btn_link_wifi");
        DeviceAddingGuideFragment fragment = this;
        // The lambda captures the fragment so that the static handler receives it as an explicit
        // argument.
        ViewExtensionsKt.setDebouncedClickListener((View) btn_link_wifi, clickedView -> onLinkWifiClick(fragment, clickedView));
        // Asks TouchExpander to expand the close icon by 5.0 within fl_top_container, the same
        // call the device info sheet makes.
        TouchExpander.obtain((View) (ImageView) getView().findViewById(CaptureResources.CaptureIds.iv_close), (View) (FrameLayout) getView().findViewById(CaptureResources.CaptureIds.fl_top_container)).expand(5.0F);
        ImageView iv_close = (ImageView) getView().findViewById(CaptureResources.CaptureIds.iv_close);
        Intrinsics.checkNotNullExpressionValue(iv_close, "iv_close");
        ViewExtensionsKt.setDebouncedClickListener((View) iv_close, clickedView -> onCloseClick(fragment, clickedView));
    }

    public final View.OnClickListener getCloseClickListener() {
        return this.closeClickListener;
    }

    public final void setCloseClickListener(View.OnClickListener onClickListener) {
        this.closeClickListener = onClickListener;
    }
}
