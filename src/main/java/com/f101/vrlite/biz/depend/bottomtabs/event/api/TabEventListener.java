package com.f101.vrlite.biz.depend.bottomtabs.event.api;

/**
 * Listener of Tab event
 */
public interface TabEventListener {

    /**
     * Called when the tab has event
     * @param eventConfig Config of the event
     */
    void onEvent(TabEventConfig eventConfig);
}
