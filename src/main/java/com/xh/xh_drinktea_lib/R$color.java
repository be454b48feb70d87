package com.xh.xh_drinktea_lib;

public final class R$color {

  public static final int black = 0x7f050004;

  public static final int color_0078fd = 0x7f050012;

  public static final int color_333333 = 0x7f050006;

  public static final int color_47a8dc = 0x7f05000d;

  public static final int color_5bbfec = 0x7f05000c;

  public static final int color_666666 = 0x7f050007;

  public static final int color_71c4ff = 0x7f050008;

  public static final int color_72a500 = 0x7f05000f;

  public static final int color_85cfff = 0x7f05000a;

  public static final int color_999999 = 0x7f05000e;

  public static final int color_bebdbd = 0x7f050010;

  public static final int color_d1d1d1 = 0x7f050011;

  public static final int color_dc9846 = 0x7f05000b;

  public static final int color_e38a37 = 0x7f050014;

  public static final int color_e5e5e5 = 0x7f05001b;

  public static final int color_e8e8e8 = 0x7f05001c;

  public static final int color_ebac5c = 0x7f050009;

  public static final int color_f4f3f3 = 0x7f050013;

  public static final int common_top_bar_right_bg = 0x7f050019;

  public static final int dark_e97c19 = 0x7f050016;

  public static final int dark_eb8a3c = 0x7f050017;

  public static final int dark_gray = 0x7f050015;

  public static final int item_pressed_color = 0x7f05001a;

  public static final int province_line_border = 0x7f05001d;

  public static final int red = 0x7f050005;

  public static final int top_bar_bg = 0x7f050018;

  public static final int translucent = 0x7f050001;

  public static final int translucent_s = 0x7f050002;

  public static final int transparent = 0x7f050000;

  public static final int white = 0x7f050003;

}
