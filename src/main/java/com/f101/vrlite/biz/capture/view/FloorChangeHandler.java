package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.bean.FloorViewBean;
import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract;

final class FloorChangeHandler extends g.g.b.o implements g.g.a.b_2 {

    final PointCloudPanelFragment fragment;

    FloorChangeHandler(PointCloudPanelFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object a(Object o) {
        onFloorChange((FloorViewBean)o);
        return g.v.a;
    }

    /**
     * Forwards the floor's id and enabled flag as a floor-change event; the view model is looked
     * up again on each call.
     */
    public final void onFloorChange(FloorViewBean floor) {
        g.g.b.n.e(floor, "floor");
        fragment.getPointCloudPanelViewModel()
                .sendEvent(new PointCloudPanelContract.PointCloudPanelEvent.PointCloudFloorChange(floor.getFloorId(), floor.getEnabled()));
    }
}
