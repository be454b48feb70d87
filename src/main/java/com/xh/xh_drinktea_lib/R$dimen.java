package com.xh.xh_drinktea_lib;

public final class R$dimen {

  public static final int activity_horizontal_margin = 0x7f060000;

  public static final int activity_vertical_margin = 0x7f060001;

  public static final int pxtodp10 = 0x7f060009;

  public static final int pxtodp20 = 0x7f06000c;

  public static final int pxtodp30 = 0x7f06000b;

  public static final int pxtodp40 = 0x7f06000a;

  public static final int rdo1 = 0x7f06000d;

  public static final int rdo2 = 0x7f06000e;

  public static final int rdo3 = 0x7f06000f;

  public static final int rdo4 = 0x7f060010;

  public static final int rdo5 = 0x7f060011;

  public static final int rdo6 = 0x7f060012;

  public static final int shadow_width = 0x7f060007;

  public static final int slidingmenu_offset = 0x7f060008;

  public static final int txt_sp_10 = 0x7f060013;

  public static final int txt_sp_11 = 0x7f060014;

  public static final int txt_sp_12 = 0x7f060015;

  public static final int txt_sp_13 = 0x7f060016;

  public static final int txt_sp_14 = 0x7f060017;

  public static final int txt_sp_15 = 0x7f060018;

  public static final int txt_sp_16 = 0x7f060019;

  public static final int txt_sp_17 = 0x7f06001a;

  public static final int txt_sp_18 = 0x7f06001b;

  public static final int txt_sp_19 = 0x7f06001c;

  public static final int txt_sp_20 = 0x7f06001d;

  public static final int txt_sp_21 = 0x7f06001e;

  public static final int txt_sp_22 = 0x7f06001f;

  public static final int txt_sp_23 = 0x7f060020;

  public static final int txt_sp_24 = 0x7f060021;

  public static final int txt_sp_25 = 0x7f060022;

  public static final int txt_sp_26 = 0x7f060023;

  public static final int txt_sp_27 = 0x7f060024;

  public static final int txt_sp_28 = 0x7f060025;

  public static final int txt_sp_29 = 0x7f060026;

  public static final int txt_sp_30 = 0x7f060027;

  public static final int txt_sp_31 = 0x7f060028;

  public static final int txt_sp_32 = 0x7f060029;

  public static final int txt_sp_33 = 0x7f06002a;

  public static final int txt_sp_34 = 0x7f06002b;

  public static final int txt_sp_35 = 0x7f06002c;

  public static final int undo_dialog_height = 0x7f060002;

  public static final int undo_dialog_horizontal_line_margin = 0x7f060005;

  public static final int undo_dialog_layout_margin_bottom = 0x7f060004;

  public static final int undo_dialog_padding = 0x7f060003;

  public static final int undo_dialog_textview_size = 0x7f060006;

}
