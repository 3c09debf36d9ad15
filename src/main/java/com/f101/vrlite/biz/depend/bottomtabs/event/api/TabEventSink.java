package com.f101.vrlite.biz.depend.bottomtabs.event.api;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

/**
 * Sink of Tab event
 */
public interface TabEventSink {

    /**
     * Called when the tab has event
     * @param tab Which tab changed
     * @param eventConfig Config of the event
     */
    void onTabEvent(TabType tab, TabEventConfig eventConfig);
}
