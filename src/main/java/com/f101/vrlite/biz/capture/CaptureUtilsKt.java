/*
 * Static helpers for the capture screens that share no state: load a point cloud from a PLY file
 * and tag it with its numeric id, open the system Wi-Fi settings screen from an Activity or a
 * Fragment, and test whether a touch falls within a view's on-screen rectangle.
 */
package com.f101.vrlite.biz.capture;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureUtilsKt {
    /**
     * Loads a point cloud from its (preview) PLY file, named and keyed by its id. Kotlin callers
     * cannot reach PointCloud's Companion field, which shares its name with the nested class.
     */
    public static final PointCloud loadPointCloud(String plyFilePath, long pointCloudId) {
        PointCloud pointCloud = PointCloud.Companion.loadFromPly(plyFilePath, String.valueOf(pointCloudId), pointCloudId);
        pointCloud.setPointCloudId(pointCloudId);
        return pointCloud;
    }

    /**
     * Fails fast on a null receiver, then starts the system Wi-Fi settings activity by its action
     * string; the Fragment overload below does the same.
     */
    public static final void openWifiSettings(Activity $this$openWifiSettings) {
        Intrinsics.checkNotNullParameter($this$openWifiSettings, "<this>");
        $this$openWifiSettings.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    public static final void openWifiSettings(Fragment $this$openWifiSettings) {
        Intrinsics.checkNotNullParameter($this$openWifiSettings, "<this>");
        $this$openWifiSettings.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    public static final boolean isTouchInside(View $this$isTouchInside, MotionEvent ev) {
        Intrinsics.checkNotNullParameter($this$isTouchInside, "<this>");
        Intrinsics.checkNotNullParameter(ev, "ev");
        int[] location = new int[2];
        $this$isTouchInside.getLocationOnScreen(location);
        int l = location[0];
        int t = location[1];
        int r = l + $this$isTouchInside.getWidth();
        int b = t + $this$isTouchInside.getHeight();
        // Raw coordinates are screen-based, matching getLocationOnScreen, and the cast truncates,
        // so 150.9 becomes 150.
        int touchX = (int) ev.getRawX();
        int touchY = (int) ev.getRawY();
        // Both edges are inclusive: a 50x30 view at (100,200) gives r=150 and b=230, so a touch at
        // (150,230) is inside and one at (151,230) is outside.
        boolean y = t <= touchY && touchY <= b;
        boolean x = l <= touchX && touchX <= r;
        return y && x;
    }
}
