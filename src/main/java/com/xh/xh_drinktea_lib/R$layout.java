package com.xh.xh_drinktea_lib;

public final class R$layout {

  public static final int base = 0x7f03002f;

  public static final int customswipe_undodialog_view = 0x7f030035;

  public static final int dialog_date_pick_layout = 0x7f030037;

  public static final int dialog_loading = 0x7f030039;

  public static final int dialog_nubber_layout = 0x7f03003b;

  public static final int dialog_time_pick_layout = 0x7f03003e;

  public static final int listview_footer = 0x7f03004a;

  public static final int refresh_footer = 0x7f030053;

  public static final int refresh_header = 0x7f030054;

  public static final int waterdroplistview_footer = 0x7f030061;

  public static final int waterdroplistview_header = 0x7f030062;

}
