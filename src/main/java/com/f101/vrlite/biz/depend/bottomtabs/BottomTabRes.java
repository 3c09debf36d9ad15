package com.f101.vrlite.biz.depend.bottomtabs;

/**
 * Resource ids of the bottom tab bar, grouped by kind.
 */
public final class BottomTabRes {
    private BottomTabRes() {
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int bottomtab_text_selected = R.color.bottomtab_text_selected;
        public static final int bottomtab_text_unselected = R.color.bottomtab_text_unselected;
    }

    public static final class Id {
        private Id() {
        }

        public static final int iv_tab_icon = R.id.iv_tab_icon;
        public static final int iv_top_area = R.id.iv_top_area;
        public static final int ll_tabbar_item = R.id.ll_tabbar_item;
        public static final int rcv_tab_view = R.id.rcv_tab_view;
        public static final int tv_tab_name = R.id.tv_tab_name;
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int nativetab_normal_item = R.layout.nativetab_normal_item;
        public static final int nativetab_normal_tabbar = R.layout.nativetab_normal_tabbar;
    }
}
