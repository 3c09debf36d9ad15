package com.f101.vrlite.biz.depend.bottomtabs.event.api;

/**
 * Listener of Tab router
 */
public interface TabRouteListener {

    /**
     * Event of route
     */
    void onRoute();
}
