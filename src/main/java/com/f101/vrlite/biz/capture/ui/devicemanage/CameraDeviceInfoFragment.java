/*
 * Bottom sheet that shows one camera device's name, Wi-Fi SSID, icon and connection state, and
 * forwards connect, close and connect-guide taps to listeners set by the host. The device and an
 * is_consumed flag live in the fragment's arguments Bundle. setInfo and setDisconnectState write
 * through updateArgs, which clears the flag. innerSetInfo renders only while the flag is clear,
 * then sets it. onResume and a visible setInfo call innerSetInfo, and initViews clears the flag so
 * a freshly built view is rendered on the next onResume.
 */
package com.f101.vrlite.biz.capture.ui.devicemanage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.f101.vrlite.base.uicomponents.button.ViewExtensionsKt;
import com.f101.vrlite.base.uicomponents.touchexpand.TouchExpander;
import com.f101.vrlite.base.uicomponents.widget.FullScreentWidthBottomSheetFragment;
import com.f101.vrlite.biz.capture.CaptureResources;
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean;
import com.f101.vrlite.common.core.util.ResourceUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CameraDeviceInfoFragment extends FullScreentWidthBottomSheetFragment {
    public static final Companion Companion;
    /**
     * Bundle keys; args().getParcelable, innerSetInfo and updateArgs also use the same text as
     * literals, so a rename must change both.
     */
    private static final String ARG_DEVICE = "device";
    private static final String ARG_IS_CONSUMED = "is_consumed";
    /**
     * Optional callbacks set by the host; each is null-checked before use, so a tap with no
     * listener set does nothing beyond the built-in behaviour.
     */
    private Function1<? super CameraDeviceBean, Unit> connectClickListener;
    private View.OnClickListener connectGuideClickListener;
    private Function0<Unit> onCloseListener;

    static {
        Companion = new Companion(null);
    }

    @Override
    protected int getLayoutId() {
        return CaptureResources.CaptureLayout.capture_fragment_camera_device_info;
    }

    /**
     * Returns a fresh empty Bundle when no arguments are set; writes to that Bundle persist only
     * if it is passed to setArguments, as updateArgs does.
     */
    private final Bundle args() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments : new Bundle();
    }

    /**
     * Does nothing when no device is stored or it is already unselected; otherwise marks it
     * unselected, writes it back, and if visible switches only the connect-state views.
     */
    public final void setDisconnectState() {
        Bundle args = args();
        CameraDeviceBean device = (CameraDeviceBean) args.getParcelable("device");
        if (device == null) {
            return;
        }
        if (!device.isSelected()) {
            return;
        }
        device.setSelected(false);
        // Going through updateArgs also clears is_consumed, so the next onResume redraws the whole
        // info.
        updateArgs(b -> { b.putParcelable(ARG_DEVICE, device); return Unit.INSTANCE; });
        if (isVisible()) {
        	innerUpdateConnectState(device.isSelected());
        }
    }

    /**
     * Stores the bean and redraws at once only when visible; otherwise the next onResume renders
     * it, because updateArgs cleared is_consumed.
     */
    public final void setInfo(CameraDeviceBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        updateArgs(b -> { b.putParcelable(ARG_DEVICE, bean); return Unit.INSTANCE; });
        if (isVisible()) {
            innerSetInfo();
        }
    }

    /**
     * Renders the stored device once: it skips when already consumed or when no device is stored,
     * then fills the texts, icon and connect state and marks the arguments consumed.
     */
    private final void innerSetInfo() {
        Bundle args = args();
        if (args.getBoolean("is_consumed")) {
            return;
        }
        CameraDeviceBean deviceBean = (CameraDeviceBean) args.getParcelable("device");
        if (deviceBean == null) {
            return;
        }
        ((TextView) getView().findViewById(CaptureResources.CaptureIds.tv_device_name)).setText(deviceBean.getCameraModel());
        ((TextView) getView().findViewById(CaptureResources.CaptureIds.tv_device_wifi)).setText(deviceBean.getSsid());
        setDeviceIcon(deviceBean.getDeviceIcon());
        boolean z = deviceBean.isSelected();
        // isSelected picks the title suffix: true gives the connected label and false the
        // waiting-to-connect label. The same flag picks the button and guide state below.
        String str = (z ? "已" : "待") + "连接";
        ((TextView) getView().findViewById(CaptureResources.CaptureIds.tv_device_connect_state)).setText("设备详情（" + str + "）");
        innerUpdateConnectState(z);
        // A device was found, so the arguments exist and args() returned the fragment's own
        // Bundle, which makes this flag stick.
        args.putBoolean(ARG_IS_CONSUMED, true);
        Button btn_connect = (Button) getView().findViewById(CaptureResources.CaptureIds.btn_connect);
        Intrinsics.checkNotNullExpressionValue(btn_connect, "btn_connect");
        CameraDeviceInfoFragment fragment = this;
        // The listener captures this deviceBean and is replaced on each render, so a tap reports
        // the device shown by the latest render.
        ViewExtensionsKt.setDebouncedClickListener((View) btn_connect,
                clickedView -> onConnectClick(fragment, deviceBean, clickedView));
    }

    /**
     * Passes the bean captured at render time, not a fresh read of the arguments.
     */
    private static final void onConnectClick(CameraDeviceInfoFragment fragment, CameraDeviceBean deviceBean, View clickedView) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(deviceBean, "$deviceBean");
        Function1<? super CameraDeviceBean, Unit> function1 = fragment.connectClickListener;
        if (function1 != null) {
            function1.invoke(deviceBean);
        }
    }

    /**
     * Dismisses first, allowing state loss so the call works even after state is saved, then
     * notifies onCloseListener.
     */
    private static final void onCloseClick(CameraDeviceInfoFragment fragment, View clickedView) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissAllowingStateLoss();
        Function0<Unit> function0 = fragment.onCloseListener;
        if (function0 != null) {
        	function0.invoke();
        }
    }

    private static final void onConnectGuideClick(CameraDeviceInfoFragment fragment, View clickedView) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View.OnClickListener onClickListener = fragment.connectGuideClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(clickedView);
        }
    }

    /**
     * true shows the connected look; false shows the unselected look with the connect button.
     */
    private final void innerUpdateConnectState(boolean can_connect) {
        if (can_connect) {
            setConnectedStatus();
        } else {
            setUnselectStatus();
        }
    }

    /**
     * Hides the connect button, clears the guide text's trailing icon and padding, and swaps in
     * the selected frame background.
     */
    private final void setConnectedStatus() {
        Button btn_connect = (Button) getView().findViewById(CaptureResources.CaptureIds.btn_connect);
        Intrinsics.checkNotNullExpressionValue(btn_connect, "btn_connect");
        btn_connect.setVisibility(View.GONE);
        ((TextView) getView().findViewById(CaptureResources.CaptureIds.tv_device_connect_guide)).setText("断开设备WiFi，即可断开设备");
        ((TextView) getView().findViewById(CaptureResources.CaptureIds.tv_device_connect_guide)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(CaptureResources.CaptureIds.tv_device_connect_guide)).setCompoundDrawablePadding(0);
        ((ImageView) getView().findViewById(CaptureResources.CaptureIds.iv_device_bcg)).setImageResource(CaptureResources.CaptureDrawable.capture_bcg_device_info_frame_selected);
    }

    /**
     * XHW and XiXun share one image; any other constant throws NoWhenBranchMatchedException, and a
     * null type throws NullPointerException from the switch.
     */
    private final void setDeviceIcon(DeviceInfoItemView.DeviceType deviceType) {
        int res;
        switch (deviceType) {
            case Ricoh:
                res = CaptureResources.CaptureDrawable.capture_img_device_ricoh_big;
                break;
            case XHW:
            case XiXun:
                res = CaptureResources.CaptureDrawable.capture_img_device_xhw_big;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        ((ImageView) getView().findViewById(CaptureResources.CaptureIds.iv_device_icon)).setImageResource(res);
    }

    /**
     * Mirror of setConnectedStatus: it shows the button and restores the guide text with its
     * trailing tips icon, padded by dpToPx(5).
     */
    private final void setUnselectStatus() {
        Button btn_connect = (Button) getView().findViewById(CaptureResources.CaptureIds.btn_connect);
        Intrinsics.checkNotNullExpressionValue(btn_connect, "btn_connect");
        btn_connect.setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(CaptureResources.CaptureIds.tv_device_connect_guide)).setText("如何连接设备");
        Drawable icon = ResourceUtils.getDrawable(CaptureResources.CaptureDrawable.capture_icon_connect_camera_tips);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first or the icon would not show at that size.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        ((TextView) getView().findViewById(CaptureResources.CaptureIds.tv_device_connect_guide)).setCompoundDrawables(null, null, icon, null);
        ((TextView) getView().findViewById(CaptureResources.CaptureIds.tv_device_connect_guide)).setCompoundDrawablePadding(ResourceUtils.dpToPx(5));
        ((ImageView) getView().findViewById(CaptureResources.CaptureIds.iv_device_bcg)).setImageResource(CaptureResources.CaptureDrawable.capture_bcg_device_info_frame_unselect);
    }

    /**
     * Lets the caller edit the arguments, then always clears is_consumed and reattaches the Bundle
     * so that the next innerSetInfo picks up the change.
     */
    private final void updateArgs(Function1<? super Bundle, Unit> updater) {
        Bundle args = args();
        updater.invoke(args);
        args.putBoolean("is_consumed", false);
        setArguments(args);
    }

    @Override
    protected void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.initViews(view);
        // A new view, e.g. after recreation, has not shown the info yet, so onResume draws it.
        args().putBoolean(ARG_IS_CONSUMED, false);
        // Asks TouchExpander to expand the close icon by 5.0 within fl_top_container.
        TouchExpander.obtain((View) (ImageView) getView().findViewById(CaptureResources.CaptureIds.iv_close), (View) (FrameLayout) getView().findViewById(CaptureResources.CaptureIds.fl_top_container)).
            expand(5.0F);
        ImageView iv_close = (ImageView) getView().findViewById(CaptureResources.CaptureIds.iv_close);
        Intrinsics.checkNotNullExpressionValue(iv_close, "iv_close");
        CameraDeviceInfoFragment fragment = this;
        ViewExtensionsKt.setDebouncedClickListener((View) iv_close, clickedView -> onCloseClick(fragment, clickedView));
        TextView tv_device_connect_guide = (TextView) getView().findViewById(CaptureResources.CaptureIds.tv_device_connect_guide);
        Intrinsics.checkNotNullExpressionValue(tv_device_connect_guide, "tv_device_connect_guide");
        ViewExtensionsKt.setDebouncedClickListener((View) tv_device_connect_guide,
                clickedView -> onConnectGuideClick(fragment, clickedView));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws the stored device when setInfo, setDisconnectState or initViews left is_consumed
        // false.
        innerSetInfo();
    }

    public final Function1<CameraDeviceBean, Unit> getConnectClickListener() {
        return (Function1<CameraDeviceBean, Unit>) this.connectClickListener;
    }

    public final void setConnectClickListener(Function1<? super CameraDeviceBean, Unit> function1) {
        this.connectClickListener = function1;
    }

    public final Function0<Unit> getOnCloseListener() {
        return this.onCloseListener;
    }

    public final void setOnCloseListener(Function0<Unit> function0) {
        this.onCloseListener = function0;
    }

    public final View.OnClickListener getConnectGuideClickListener() {
        return this.connectGuideClickListener;
    }

    public final void setConnectGuideClickListener(View.OnClickListener onClickListener) {
        this.connectGuideClickListener = onClickListener;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
