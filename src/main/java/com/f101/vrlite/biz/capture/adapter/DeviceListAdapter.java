/*
 * Drives a list of camera devices whose rows show a selected flag and a battery value stored on
 * each CameraDeviceBean. A tap goes through onItemClick, which marks only the tapped bean as
 * selected. selectDevice, updateBatteryPercent and clearSelection change the same fields from
 * code. Every mutator edits the beans returned by getData in place and then calls
 * notifyDataSetChanged, so convert rebinds each row from the bean's fields.
 */
package com.f101.vrlite.biz.capture.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.f101.vrlite.biz.capture.CaptureResources;
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean;
import com.f101.vrlite.biz.capture.ui.devicemanage.DeviceInfoItemView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class DeviceListAdapter extends BaseQuickAdapter<CameraDeviceBean, BaseViewHolder> implements OnItemClickListener {
    /**
     * Background style passed unchanged to every row's item view.
     */
    private final DeviceInfoItemView.SelectedBcgType selectedType;
    /**
     * When false, no row is drawn highlighted even if it is selected.
     */
    private final boolean highlightSelected;

    public DeviceListAdapter(List<CameraDeviceBean> dataList, DeviceInfoItemView.SelectedBcgType selectedType, boolean highlightSelected) {
        super(CaptureResources.CaptureLayout.capture_list_item_device_bean, dataList);
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(selectedType, "selectedBcgType");
        this.selectedType = selectedType;
        this.highlightSelected = highlightSelected;
        // Registers the adapter itself so taps reach onItemClick below.
        setOnItemClickListener((OnItemClickListener) this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Walks the list with a manual index; a negative index means the int counter wrapped past
        // its maximum, which throwIndexOverflow reports.
        int index = 0;
        for (Object obj : adapter.getData()) {
            int i = index;
            int index2 = index + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Entries that are not CameraDeviceBean are skipped, and a position outside the list
            // leaves every bean unselected.
            CameraDeviceBean deviceBean = obj instanceof CameraDeviceBean ? (CameraDeviceBean) obj : null;
            if (deviceBean != null) {
                deviceBean.setSelected(position == i);
            }
            index = index2;
        }
        // Rebinds all rows, because the previously selected row changed too.
        notifyDataSetChanged();
    }

    /**
     * Binds one row: the selected flag picks the Selected or Unselect state, and the highlight
     * argument is true only when highlighting is enabled and this bean is selected.
     */
    @Override
    protected void convert(BaseViewHolder holder, CameraDeviceBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((DeviceInfoItemView) holder.getView(CaptureResources.CaptureIds.item_view)).bind(item.getCameraModel(), item.getSsid(), item.getDeviceIcon(), !item.isSelected() ? DeviceInfoItemView.ItemState.Unselect : DeviceInfoItemView.ItemState.Selected, this.selectedType, this.highlightSelected && item.isSelected(), item.getBatteryPercent());
    }

    /**
     * Selects every bean whose ssid equals the given one and stores the battery value on it; all
     * others are deselected and get -1.0f, so no match leaves nothing selected.
     */
    public final void selectDevice(String ssid, float batteryPercent) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        for (CameraDeviceBean bean : getData()) {
            if (Intrinsics.areEqual(bean.getSsid(), ssid)) {
                bean.setSelected(true);
                bean.setBatteryPercent(batteryPercent);
            } else {
                bean.setSelected(false);
                bean.setBatteryPercent(-1.0f);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the value only on a bean that both matches the ssid and is selected; every other bean,
     * including a matching but unselected one, is reset to -1.0f.
     */
    public final void updateBatteryPercent(String ssid, float batteryPercent) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        for (CameraDeviceBean bean : getData()) {
            bean.setBatteryPercent((Intrinsics.areEqual(bean.getSsid(), ssid) && bean.isSelected()) ? batteryPercent : -1.0f);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected bean in list order, or null when none is selected or the list is
     * empty.
     */
    public final CameraDeviceBean getSelectedDevice() {
        Iterator<CameraDeviceBean> it = getData().iterator();
        CameraDeviceBean selected;
        while (true) {
            if (!it.hasNext()) {
                selected = null;
                break;
            }
            CameraDeviceBean next = it.next();
            if (next.isSelected()) {
                selected = next;
                break;
            }
        }
        return selected;
    }

    /**
     * Clears only the selected flags; battery values are left as they were.
     */
    public final void clearSelection() {
        for (CameraDeviceBean bean : getData()) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }
}
