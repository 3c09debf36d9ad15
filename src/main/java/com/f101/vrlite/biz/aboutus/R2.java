/*
 * Mirrors five view ids and two layout ids of the about-us module under R2.id and R2.layout, each
 * copied from the matching R field when its nested class loads.
 */
package com.f101.vrlite.biz.aboutus;

/**
 * The about-us module's resource ids as constants (R2, for code that needs compile-time ids).
 */
public final class R2 {
    /**
     * Private constructors here and in both nested classes keep these holders from being
     * instantiated.
     */
    private R2() {
    }

    public static final class id {
        private id() {
        }

        public static final int edt_env_path = R.id.edt_env_path;
        public static final int ll_option_item = R.id.ll_option_item;
        public static final int sw_env_boe = R.id.sw_env_boe;
        public static final int sw_env_ppe = R.id.sw_env_ppe;
        public static final int tv_item_content = R.id.tv_item_content;
    }

    public static final class layout {
        private layout() {
        }

        public static final int aboutus_options_item = R.layout.aboutus_options_item;
        public static final int activity_release_config = R.layout.activity_release_config;
    }
}
