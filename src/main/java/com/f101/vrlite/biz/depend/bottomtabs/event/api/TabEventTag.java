package com.f101.vrlite.biz.depend.bottomtabs.event.api;

/**
 * A tag of class which handles Tab event
 */
public interface TabEventTag {

    /**
     * Registers the listener of a tab, held weakly; a later one under the same name replaces it
     * @param tabName Name of the tab, as TabType.getTabName gives it
     * @param listener Listener of the tab
     */
    void registerListener(String tabName, TabEventListener listener);
}
