/*
 * The two bottom tabs, HOME and MINE, each holding a fixed name string.
 */
package com.f101.vrlite.biz.depend.bottomtabs.model;

public enum TabType {
    HOME("home_page"),
    MINE("mine_page");

    private final String tabName;

    public final String getTabName() {
        return this.tabName;
    }

    private TabType(String tabName) {
        this.tabName = tabName;
    }

}
