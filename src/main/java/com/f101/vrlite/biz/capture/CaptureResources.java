package com.f101.vrlite.biz.capture;

/**
 * Holders for the capture part's resource ids, read by the Java helpers (the Kotlin screens use
 * R directly). Each field is the matching R value.
 */
public final class CaptureResources {
    private CaptureResources() {
    }

    public static final class CaptureLayout {
        public static final int capture_list_item_device_bean = R.layout.capture_list_item_device_bean;
        public static final int capture_fragment_device_adding_guide = R.layout.capture_fragment_device_adding_guide;
        public static final int capture_fragment_camera_device_info = R.layout.capture_fragment_camera_device_info;
    }

    public static final class CaptureIds {
        public static final int item_view = R.id.item_view;
        public static final int iv_close = R.id.iv_close;
        public static final int fl_top_container = R.id.fl_top_container;
        public static final int btn_connect = R.id.btn_connect;
        public static final int btn_link_wifi = R.id.btn_link_wifi;
        public static final int tv_device_connect_guide = R.id.tv_device_connect_guide;
        public static final int tv_device_name = R.id.tv_device_name;
        public static final int tv_device_wifi = R.id.tv_device_wifi;
        public static final int tv_device_connect_state = R.id.tv_device_connect_state;
        public static final int iv_device_icon = R.id.iv_device_icon;
        public static final int iv_device_bcg = R.id.iv_device_bcg;
    }

    public static final class CaptureDrawable {
        public static final int capture_img_device_xhw_big = R.drawable.capture_img_device_xhw_big;
        public static final int capture_img_device_ricoh_big = R.drawable.capture_img_device_ricoh_big;
        public static final int capture_icon_connect_camera_tips = R.drawable.capture_icon_connect_camera_tips;
        public static final int capture_bcg_device_info_frame_unselect = R.drawable.capture_bcg_device_info_frame_unselect;
        public static final int capture_bcg_device_info_frame_selected = R.drawable.capture_bcg_device_info_frame_selected;
    }

    public static final class CaptureStrings {
        public static final int capture_rename_project_dialog_input_number_cnt = R.string.capture_rename_project_dialog_input_number_cnt;
        public static final int capture_rename_project = R.string.capture_rename_project;
        public static final int capture_remove_project = R.string.capture_remove_project;
        public static final int capture_project_problem_feedback = R.string.capture_project_problem_feedback;
    }
}
