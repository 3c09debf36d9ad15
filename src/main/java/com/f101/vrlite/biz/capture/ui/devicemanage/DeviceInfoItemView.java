package com.f101.vrlite.biz.capture.ui.devicemanage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.f101.vrlite.biz.capture.CaptureResources;

/**
 * One camera row in the device lists: icon, model, Wi-Fi name and (when known) battery. The
 * frame shows the selected look for the selected row when highlighting is on.
 */
public final class DeviceInfoItemView extends LinearLayout {
    public enum DeviceType { XHW, XiXun, Ricoh }

    public enum ItemState { Selected, Unselect }

    public enum SelectedBcgType { BLUE, Normal }

    private final ImageView iconView;
    private final TextView nameView;
    private final TextView wifiView;
    private final TextView batteryView;

    public DeviceInfoItemView(Context context) {
        this(context, null);
    }

    public DeviceInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        iconView = new ImageView(context);
        nameView = new TextView(context);
        wifiView = new TextView(context);
        batteryView = new TextView(context);
        addView(iconView);
        addView(nameView);
        addView(wifiView);
        addView(batteryView);
    }

    public void bind(String model, String ssid, DeviceType type, ItemState state, SelectedBcgType bcgType,
                     boolean highlight, float batteryPercent) {
        nameView.setText(model);
        wifiView.setText(ssid);
        iconView.setImageResource(type == DeviceType.Ricoh
                ? CaptureResources.CaptureDrawable.capture_img_device_ricoh_big
                : CaptureResources.CaptureDrawable.capture_img_device_xhw_big);
        // A negative battery means unknown: nothing is shown. The capture page hands a fraction.
        batteryView.setText(batteryPercent < 0 ? "" : Math.round(batteryPercent * 100) + "%");
        setSelected(state == ItemState.Selected);
        setBackgroundResource(highlight && state == ItemState.Selected && bcgType == SelectedBcgType.BLUE
                ? CaptureResources.CaptureDrawable.capture_bcg_device_info_frame_selected
                : CaptureResources.CaptureDrawable.capture_bcg_device_info_frame_unselect);
    }
}
