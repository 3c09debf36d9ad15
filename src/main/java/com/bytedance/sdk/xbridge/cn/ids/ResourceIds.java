/*
 * Holds a flat table of named integer identifiers in the nested Id class and has no behaviour of
 * its own. Each entry is a public static final int set from a literal, so Java treats it as a
 * compile-time constant. That value is copied into any class that reads it when that class is
 * compiled. A changed value here therefore reaches callers only after they are recompiled as well.
 */
package com.bytedance.sdk.xbridge.cn.ids;

/**
 * The outer class declares no members of its own and serves only as a container for Id.
 */
public final class ResourceIds {
   /**
    * Entries are listed by name, and their values rise strictly from the first entry to the last
    * with no duplicates. Keeping the values distinct matters because two equal constants used as
    * switch case labels fail to compile.
    */
   public static final class Id {
      public static final int action0 = 2131230780;
      public static final int action_bar = 2131230784;
      public static final int action_bar_activity_content = 2131230785;
      public static final int action_bar_container = 2131230786;
      public static final int action_bar_root = 2131230787;
      public static final int action_bar_spinner = 2131230788;
      public static final int action_bar_subtitle = 2131230789;
      public static final int action_bar_title = 2131230790;
      public static final int action_container = 2131230791;
      public static final int action_context_bar = 2131230792;
      public static final int action_divider = 2131230793;
      public static final int action_image = 2131230794;
      public static final int action_menu_divider = 2131230795;
      public static final int action_menu_presenter = 2131230796;
      public static final int action_mode_bar = 2131230797;
      public static final int action_mode_bar_stub = 2131230798;
      public static final int action_mode_close_button = 2131230799;
      public static final int action_text = 2131230800;
      public static final int actions = 2131230801;
      public static final int activity_chooser_view_content = 2131230802;
      public static final int add = 2131230803;
      public static final int alertTitle = 2131230804;
      /**
       * The values are not contiguous: after add and alertTitle the next value jumps ahead. No id
       * can be found by adding one to a neighbour, so code must use the named constant.
       */
      public static final int async = 2131230814;
      public static final int blocking = 2131230833;
      public static final int bottom = 2131230834;
      public static final int buttonPanel = 2131230864;
      public static final int cancel_action = 2131230878;
      public static final int checkbox = 2131230893;
      public static final int chronometer = 2131230900;
      public static final int content = 2131230910;
      public static final int contentPanel = 2131230911;
      public static final int custom = 2131230916;
      public static final int customPanel = 2131230917;
      public static final int decor_content_parent = 2131230924;
      public static final int default_activity_button = 2131230925;
      public static final int edit_query = 2131230960;
      public static final int end = 2131230964;
      public static final int end_padder = 2131230965;
      public static final int expand_activities_button = 2131230971;
      public static final int expanded_menu = 2131230972;
      public static final int forever = 2131231007;
      public static final int group_divider = 2131231019;
      public static final int home = 2131231029;
      public static final int icon = 2131231034;
      public static final int icon_group = 2131231035;
      public static final int image = 2131231039;
      public static final int info = 2131231042;
      public static final int italic = 2131231045;
      public static final int left = 2131231087;
      public static final int line1 = 2131231092;
      public static final int line3 = 2131231093;
      public static final int listMode = 2131231096;
      public static final int list_item = 2131231097;
      public static final int log_switcher = 2131231120;
      public static final int media_actions = 2131231127;
      public static final int message = 2131231131;
      public static final int multiply = 2131231165;
      public static final int none = 2131231174;
      public static final int normal = 2131231175;
      public static final int notification_background = 2131231177;
      public static final int notification_main_column = 2131231178;
      public static final int notification_main_column_container = 2131231179;
      public static final int parentPanel = 2131231190;
      public static final int progress_circular = 2131231210;
      public static final int progress_horizontal = 2131231212;
      public static final int radio = 2131231215;
      public static final int right = 2131231228;
      public static final int right_icon = 2131231232;
      public static final int right_side = 2131231233;
      public static final int screen = 2131231245;
      public static final int scrollIndicatorDown = 2131231247;
      public static final int scrollIndicatorUp = 2131231248;
      public static final int scrollView = 2131231249;
      public static final int search_badge = 2131231254;
      public static final int search_bar = 2131231255;
      public static final int search_button = 2131231256;
      public static final int search_close_btn = 2131231257;
      public static final int search_edit_frame = 2131231258;
      public static final int search_go_btn = 2131231259;
      public static final int search_mag_icon = 2131231260;
      public static final int search_plate = 2131231261;
      public static final int search_src_text = 2131231262;
      public static final int search_voice_btn = 2131231263;
      public static final int select_dialog_listview = 2131231264;
      public static final int shortcut = 2131231269;
      public static final int spacer = 2131231284;
      public static final int split_action_bar = 2131231288;
      public static final int src_atop = 2131231293;
      public static final int src_in = 2131231294;
      public static final int src_over = 2131231295;
      public static final int start = 2131231307;
      public static final int status_bar_latest_event_content = 2131231312;
      public static final int submenuarrow = 2131231317;
      public static final int submit_area = 2131231318;
      public static final int tabMode = 2131231322;
      public static final int tag_transition_group = 2131231332;
      public static final int tag_unhandled_key_event_manager = 2131231333;
      public static final int tag_unhandled_key_listeners = 2131231334;
      public static final int text = 2131231343;
      public static final int text2 = 2131231345;
      public static final int textSpacerNoButtons = 2131231347;
      public static final int textSpacerNoTitle = 2131231348;
      public static final int time = 2131231361;
      public static final int title = 2131231362;
      public static final int titleDividerNoCustom = 2131231364;
      public static final int title_template = 2131231366;
      public static final int top = 2131231376;
      public static final int topPanel = 2131231377;
      /**
       * Another large gap follows topPanel, so here too no identifier can be derived from the
       * values around it.
       */
      public static final int uniform = 2131231469;
      public static final int up = 2131231472;
      public static final int wrap_content = 2131231518;
      public static final int x86_support = 2131231520;
   }
}
