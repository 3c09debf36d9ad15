/*
 * Maps a battery level given as a fraction to one of five drawable resources in 20-point bands.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.R;

public final class BatteryPercentResolver {

    public static final int resolveBatteryIcon(float batteryPercent) {
        // The cast truncates toward zero, so 0.5 becomes 50 and picks the 60 icon; a truncated
        // value above 80 or below 0 falls through to the 100 icon.
        int percent = (int) (batteryPercent * 100);
        if (percent >= 0 && percent <= 20) {
            return R.drawable.capture_battery_percent_20;
        }
        if (percent >= 21 && percent <= 40) {
            return R.drawable.capture_battery_percent_40;
        }
        if (percent >= 41 && percent <= 60) {
            return R.drawable.capture_battery_percent_60;
        }
        if (percent >= 61 && percent <= 80) {
            return R.drawable.capture_battery_percent_80;
        }
        return R.drawable.capture_battery_percent_100;
    }
}
