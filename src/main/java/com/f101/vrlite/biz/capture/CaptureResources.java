/*
 * Groups the capture screens' resource ids into nested holder classes by kind: layouts, view ids
 * in two groups, drawables, strings under two class names, and colours in two groups. Every field
 * is a static final int set from the R field of the same name when its holder class is first
 * loaded, so each value matches R for that build. Nothing here is computed or changed afterwards.
 */
package com.f101.vrlite.biz.capture;

/**
 * Holders for the capture part's resource ids, read by the Java helpers (the Kotlin screens use
 * R directly). Each field is the matching R value.
 */
public final class CaptureResources {
    /**
     * Private so the outer class, which has only nested holders and no fields of its own, is never
     * instantiated.
     */
    private CaptureResources() {
    }

    /**
     * Layout resource ids. Each value is exactly what R.layout gives, so it can go anywhere
     * R.layout is accepted, such as a LayoutInflater call.
     */
    public static final class CaptureLayout {
        public static final int capture_activity_panorama_preview = R.layout.capture_activity_panorama_preview;
        public static final int capture_bottom_sheet_camera_info = R.layout.capture_bottom_sheet_camera_info;
        public static final int capture_fragment_camera_device_info = R.layout.capture_fragment_camera_device_info;
        public static final int capture_fragment_device_adding_guide = R.layout.capture_fragment_device_adding_guide;
        public static final int capture_list_item_device_bean = R.layout.capture_list_item_device_bean;
        public static final int capture_list_item_floor_select = R.layout.capture_list_item_floor_select;
        public static final int capture_view_floating_warning_tips = R.layout.capture_view_floating_warning_tips;
        public static final int capture_view_floor_selector = R.layout.capture_view_floor_selector;
    }

    /**
     * View ids from R.id. A view lookup with one of these returns null when the id is not in the
     * view tree being searched.
     */
    public static final class CaptureIds {
        public static final int btn_align = R.id.btn_align;
        public static final int btn_change_floor = R.id.btn_change_floor;
        public static final int btn_connect = R.id.btn_connect;
        public static final int btn_link_wifi = R.id.btn_link_wifi;
        public static final int fcv_multi_floor = R.id.fcv_multi_floor;
        public static final int fl_top_container = R.id.fl_top_container;
        public static final int flv_point_cloud = R.id.flv_point_cloud;
        public static final int item_view = R.id.item_view;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_device_bcg = R.id.iv_device_bcg;
        public static final int iv_device_icon = R.id.iv_device_icon;
        public static final int iv_selector_indicator = R.id.iv_selector_indicator;
        public static final int label_container = R.id.label_container;
        public static final int ll_multi_floor_toolbar = R.id.ll_multi_floor_toolbar;
        public static final int lv_vrpreview_loading_view = R.id.lv_vrpreview_loading_view;
        public static final int rv_floors = R.id.rv_floors;
        public static final int selector_container = R.id.selector_container;
        public static final int tv_device_connect_guide = R.id.tv_device_connect_guide;
        public static final int tv_device_connect_state = R.id.tv_device_connect_state;
        public static final int tv_device_name = R.id.tv_device_name;
        public static final int tv_device_wifi = R.id.tv_device_wifi;
        public static final int tv_dialog_project_name_cnt = R.id.tv_dialog_project_name_cnt;
        public static final int tv_firmware_version = R.id.tv_firmware_version;
        public static final int tv_floor_label = R.id.tv_floor_label;
        public static final int tv_min_support_version = R.id.tv_min_support_version;
        public static final int tv_model = R.id.tv_model;
        public static final int tv_model_for_biz = R.id.tv_model_for_biz;
        public static final int tv_serial_number = R.id.tv_serial_number;
        public static final int view_preview = R.id.view_preview;
    }

    /**
     * A second group of R.id values, separate from CaptureIds. No id appears in both groups, so
     * each view id is held in exactly one place.
     */
    public static final class Ids {
        public static final int btns_container = R.id.btns_container;
        public static final int fl_close = R.id.fl_close;
        public static final int iv_copy_vrid = R.id.iv_copy_vrid;
        public static final int ll_reason_container = R.id.ll_reason_container;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_reason = R.id.tv_reason;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_vr_id = R.id.tv_vr_id;
    }

    /**
     * Drawable ids taken one to one from R.drawable. The paired names, selected and unselect, and
     * expand and packup, are distinct resources with their own ids.
     */
    public static final class CaptureDrawable {
        public static final int capture_bcg_device_info_frame_selected = R.drawable.capture_bcg_device_info_frame_selected;
        public static final int capture_bcg_device_info_frame_unselect = R.drawable.capture_bcg_device_info_frame_unselect;
        public static final int capture_icon_connect_camera_tips = R.drawable.capture_icon_connect_camera_tips;
        public static final int capture_icon_floor_selector_expand = R.drawable.capture_icon_floor_selector_expand;
        public static final int capture_icon_floor_selector_packup = R.drawable.capture_icon_floor_selector_packup;
        public static final int capture_img_device_ricoh_big = R.drawable.capture_img_device_ricoh_big;
        public static final int capture_img_device_xhw_big = R.drawable.capture_img_device_xhw_big;
    }

    /**
     * String resource ids. The lower-case class string below holds the same four fields with the
     * same R values, so CaptureStrings.X and string.X are equal and either can be read.
     */
    public static final class CaptureStrings {
        public static final int capture_project_problem_feedback = R.string.capture_project_problem_feedback;
        public static final int capture_remove_project = R.string.capture_remove_project;
        public static final int capture_rename_project = R.string.capture_rename_project;
        public static final int capture_rename_project_dialog_input_number_cnt = R.string.capture_rename_project_dialog_input_number_cnt;
    }

    /**
     * Named string to match R.string, so code written against R.string.X can use
     * CaptureResources.string.X with the same field names.
     */
    public static final class string {
        public static final int capture_project_problem_feedback = R.string.capture_project_problem_feedback;
        public static final int capture_remove_project = R.string.capture_remove_project;
        public static final int capture_rename_project = R.string.capture_rename_project;
        public static final int capture_rename_project_dialog_input_number_cnt = R.string.capture_rename_project_dialog_input_number_cnt;
    }

    /**
     * Colour ids from R.color. The field white here and color_FFFFFF in Colors are different
     * R.color fields, and so different ids.
     */
    public static final class CaptureColor {
        public static final int color_6D757D = R.color.color_6D757D;
        public static final int white = R.color.white;
    }

    /**
     * More R.color ids. Names with a suffix such as _50 or _80 are resources of their own, not
     * values derived from the base entry, so each needs its own field.
     */
    public static final class Colors {
        public static final int color_22252A = R.color.color_22252A;
        public static final int color_243DD0_80 = R.color.color_243DD0_80;
        public static final int color_2E49E5 = R.color.color_2E49E5;
        public static final int color_2E49E5_50 = R.color.color_2E49E5_50;
        public static final int color_336CFF = R.color.color_336CFF;
        public static final int color_C64200 = R.color.color_C64200;
        public static final int color_F4F5FA = R.color.color_F4F5FA;
        public static final int color_F4F5FA_50 = R.color.color_F4F5FA_50;
        public static final int color_F4F5FA_80 = R.color.color_F4F5FA_80;
        public static final int color_FE5500 = R.color.color_FE5500;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_FFFFFF_20 = R.color.color_FFFFFF_20;
    }
}
