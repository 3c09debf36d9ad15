package com.f101.vrlite.biz.depend.bottomtabs.event.api;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

/**
 * Listener of Tab router
 */
public interface TabRouteListener {

    /**
     * Event of route
     */
    void onRoute();

    /**
     * Routes to a tab
     * @param tab Which tab to select
     */
    void routeTo(TabType tab);
}
