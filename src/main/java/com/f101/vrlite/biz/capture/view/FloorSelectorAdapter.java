/*
 * Connects the floor selector widget to the capture activity. getFloors fetches floor ids through
 * a blocking coroutine, enables the align button only when the current floor is among them, and
 * passes both to FloorListBuilder to mark the selection. shouldSelectFloor forwards the chosen
 * floor to the capture view model. onAlignClick reveals the multi-floor toolbar and container and
 * loads a new FloorViewFragment. The current floor is read from the view model's CaptureState on
 * each use and never stored here.
 */
package com.f101.vrlite.biz.capture.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.biz.capture.CaptureResources;
import com.f101.vrlite.biz.capture.bean.FloorViewBean;
import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.capture.store.FloorListBuilder;
import com.f101.vrlite.biz.capture.ui.FloorSelectorView;
import com.f101.vrlite.biz.capture.view.floor.FloorViewFragment;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class FloorSelectorAdapter implements FloorSelectorView.FloorSelectorListener {
    final CaptureActivity activity;

    FloorSelectorAdapter(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public List<FloorViewBean> getFloors() {
        List<Long> list;
        // runBlocking declares InterruptedException, which this listener method cannot throw
        try {
            // runBlocking holds the calling thread until floorsOnExpand completes, so the listener
            // can return the list synchronously.
            list = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FloorsOnExpandCoroutineKt.floorsOnExpand(this.activity, c));
        } catch (InterruptedException e) {
            // An interruption becomes an unchecked exception, so the selector receives no floor
            // list.
            throw new IllegalStateException(e);
        }
        FloorSelectorView btn_change_floor = (FloorSelectorView) this.activity.findViewById(CaptureResources.CaptureIds.btn_change_floor);
        // For example, ids [1, 2] with current floor 2 give true and enable the align button; with
        // current floor 3 the button is disabled.
        boolean contains = list.contains(((CaptureContract.CaptureState) CaptureActivity.getViewModel(this.activity).getState()).getFloor());
        btn_change_floor.setAlignBtnEnable(contains);
        // The state is read again here rather than reused from the check above, and the selection
        // is marked against the same id list.
        return new FloorListBuilder().applyFloorSelection(list, ((CaptureContract.CaptureState) CaptureActivity.getViewModel(this.activity).getState()).getFloor());
    }

    @Override
    public boolean shouldSelectFloor(FloorViewBean floor) {
        Intrinsics.checkParameterIsNotNull(floor, "floor");
        // The event is sent for disabled floors too, carrying the enable flag; the return value
        // tells the selector whether to treat the floor as chosen.
        CaptureActivity.getViewModel(this.activity).sendEvent((new CaptureContract.CaptureEvent.SwitchingFloor(floor.getFloorId(), floor.getEnable())));
        return floor.getEnable();
    }

    @Override
    public void onAlignClick() {
        LinearLayout layout = (LinearLayout) this.activity.findViewById(CaptureResources.CaptureIds.ll_multi_floor_toolbar);
        // The toolbar may be missing from the layout, so it is shown only when found.
        if(layout != null) {
            layout.setVisibility(View.VISIBLE);
        }

        FragmentContainerView container = (FragmentContainerView) this.activity.findViewById(CaptureResources.CaptureIds.fcv_multi_floor);
        container.setVisibility(View.VISIBLE);
        // Each click replaces the container's content with a new fragment instance through an
        // asynchronous commit.
        this.activity.getSupportFragmentManager().beginTransaction().replace(CaptureResources.CaptureIds.fcv_multi_floor, (Fragment) (new FloorViewFragment())).commit();
    }
}
