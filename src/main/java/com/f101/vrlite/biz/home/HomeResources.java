/*
 * Collects resource ids for the home screens as int constants, each taken from the same-named
 * field of R, in holder classes split by resource kind. The classes hold no state and do no work,
 * so a caller reads a constant by name here instead of reaching into R. View ids are split across
 * two holders: IdRes and the lowercase id class both read from R.id, and the two list view ids
 * appear only in id.
 */
package com.f101.vrlite.biz.home;

/**
 * Resource ids of the home screens, grouped by kind (the module's R under the names its callers use).
 */
public final class HomeResources {
    /**
     * Private, like each nested holder's constructor, so none of these classes is ever
     * instantiated and they act only as namespaces for constants.
     */
    private HomeResources() {
    }

    /**
     * Ids for the dialog views, the option item, the refresh header and footer, and the
     * tv_how_to_* texts; the list view ids are in id, not here.
     */
    public static final class IdRes {
        private IdRes() {
        }

        /**
         * Each value is read from the R field of the same name, so renaming a resource breaks the
         * matching right-hand side here until it is updated.
         */
        public static final int btn_dialog_cancel = R.id.btn_dialog_cancel;
        public static final int btn_dialog_submit = R.id.btn_dialog_submit;
        public static final int btn_feedback = R.id.btn_feedback;
        public static final int edt_dialog_project_name = R.id.edt_dialog_project_name;
        public static final int iv_dialog_close = R.id.iv_dialog_close;
        public static final int iv_dialog_input_underline = R.id.iv_dialog_input_underline;
        public static final int ll_option_item = R.id.ll_option_item;
        public static final int lv_refresh_header_loading = R.id.lv_refresh_header_loading;
        public static final int tv_dialog_project_name_cnt = R.id.tv_dialog_project_name_cnt;
        public static final int tv_how_to_align_multi_floor = R.id.tv_how_to_align_multi_floor;
        public static final int tv_how_to_capture = R.id.tv_how_to_capture;
        public static final int tv_how_to_manually_align = R.id.tv_how_to_manually_align;
        public static final int tv_how_to_set_capturing_point = R.id.tv_how_to_set_capturing_point;
        public static final int tv_how_to_set_model_correct = R.id.tv_how_to_set_model_correct;
        public static final int tv_item_content = R.id.tv_item_content;
        public static final int tv_item_data = R.id.tv_item_data;
        public static final int tv_refresh_footer = R.id.tv_refresh_footer;
        public static final int tv_refresh_header = R.id.tv_refresh_header;
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int home_activity_helping_center = R.layout.home_activity_helping_center;
        public static final int home_fragment_create_project = R.layout.home_fragment_create_project;
        public static final int home_item_minetab_options = R.layout.home_item_minetab_options;
        public static final int home_item_refresh_footer = R.layout.home_item_refresh_footer;
        public static final int home_item_refresh_header = R.layout.home_item_refresh_header;
    }

    /**
     * Eleven string ids: the same five refresh states, with matching suffixes, for the list header
     * and for the footer, plus one input count text.
     */
    public static final class StringRes {
        private StringRes() {
        }

        public static final int home_hometab_dialog_input_number_cnt = R.string.home_hometab_dialog_input_number_cnt;
        public static final int home_hometab_list_refresh_footer_refresh_failed = R.string.home_hometab_list_refresh_footer_refresh_failed;
        public static final int home_hometab_list_refresh_footer_refresh_not_top = R.string.home_hometab_list_refresh_footer_refresh_not_top;
        public static final int home_hometab_list_refresh_footer_refresh_on_top = R.string.home_hometab_list_refresh_footer_refresh_on_top;
        public static final int home_hometab_list_refresh_footer_refresh_successed = R.string.home_hometab_list_refresh_footer_refresh_successed;
        public static final int home_hometab_list_refresh_footer_refreshing = R.string.home_hometab_list_refresh_footer_refreshing;
        public static final int home_hometab_list_refresh_header_refresh_failed = R.string.home_hometab_list_refresh_header_refresh_failed;
        public static final int home_hometab_list_refresh_header_refresh_not_top = R.string.home_hometab_list_refresh_header_refresh_not_top;
        public static final int home_hometab_list_refresh_header_refresh_on_top = R.string.home_hometab_list_refresh_header_refresh_on_top;
        public static final int home_hometab_list_refresh_header_refresh_successed = R.string.home_hometab_list_refresh_header_refresh_successed;
        public static final int home_hometab_list_refresh_header_refreshing = R.string.home_hometab_list_refresh_header_refreshing;
    }

    public static final class StyleRes {
        private StyleRes() {
        }

        /**
         * The only style constant; its name keeps the basebiz_ prefix it has in R.style.
         */
        public static final int basebiz_BottomSheet_softInput_theme = R.style.basebiz_BottomSheet_softInput_theme;
    }

    /**
     * Also reads from R.id, under the same lowercase class name R uses, and holds just the two
     * list view ids.
     */
    public static final class id {
        private id() {
        }

        public static final int rcv_vr_list = R.id.rcv_vr_list;
        public static final int srl_vr_list = R.id.srl_vr_list;
    }
}
