package com.xh.xh_drinktea_lib;

public final class R$drawable {

  public static final int base_action_bar_back_bg_n = 0x7f020007;

  public static final int base_action_bar_back_bg_p = 0x7f020008;

  public static final int comm_dialog_bg_top = 0x7f02001b;

  public static final int comm_dilog_left_button = 0x7f02001c;

  public static final int comm_dilog_right_button = 0x7f02001d;

  public static final int comm_item_selector = 0x7f02001e;

  public static final int common_btn_login_sel = 0x7f020020;

  public static final int common_top_bar_back_sel = 0x7f020023;

  public static final int common_top_bar_right_sel = 0x7f020024;

  public static final int customswipe_undodialog_shape = 0x7f020025;

  public static final int date_divider_line = 0x7f020026;

  public static final int ic_action_undo = 0x7f02004d;

  public static final int ic_launcher = 0x7f02004e;

  public static final int ic_pulltorefresh_arrow = 0x7f02004f;

  public static final int ic_pulltorefresh_arrow_up = 0x7f020050;

  public static final int radius_border_pop_gray_bottom = 0x7f020089;

  public static final int radius_border_pop_gray_title = 0x7f02008a;

  public static final int refresh_arrow = 0x7f02008c;

  public static final int refresh_loading = 0x7f02008d;

  public static final int refresh_ok = 0x7f02008e;

  public static final int rolle_blue_on = 0x7f020094;

  public static final int rolle_login_blue = 0x7f020099;

  public static final int rolle_register_white = 0x7f0200a0;

  public static final int shadow_left = 0x7f0200a7;

  public static final int top_bar_right_img = 0x7f0200c2;

  public static final int wheel_bg = 0x7f0200ca;

  public static final int wheel_val = 0x7f0200cb;

}
