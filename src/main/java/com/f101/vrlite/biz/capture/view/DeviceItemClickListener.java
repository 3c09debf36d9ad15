/*
 * Routes a debounced item click from a BaseQuickAdapter list to the activity's onDeviceItemClick,
 * passing only the clicked position.
 */
package com.f101.vrlite.biz.capture.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.f101.vrlite.base.uicomponents.DebouncedItemClickListener;

public final class DeviceItemClickListener extends DebouncedItemClickListener {

    final CameraDeviceManageActivity activity;

    DeviceItemClickListener(CameraDeviceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The adapter and view are null-checked but not otherwise used; only the position reaches
        // the activity.
        activity.onDeviceItemClick(position);
    }
}
