package com.xh.xh_drinktea_lib;

public final class R$id {

  public static final int both = 0x7f090000;

  public static final int bottom = 0x7f090001;

  public static final int btn_datetime_cancel = 0x7f09015b;

  public static final int btn_datetime_sure = 0x7f09015c;

  public static final int btn_time_cancel = 0x7f09016c;

  public static final int btn_time_sure = 0x7f09016d;

  public static final int day = 0x7f09015a;

  public static final int dialog_ensure_button_sure = 0x7f090163;

  public static final int dialog_ensure_text_title = 0x7f090161;

  public static final int hour = 0x7f09016a;

  public static final int minute = 0x7f09016b;

  public static final int month = 0x7f090159;

  public static final int progresslayout = 0x7f0901da;

  public static final int pull_to_load_image = 0x7f0901c1;

  public static final int pull_to_load_progress = 0x7f0901bf;

  public static final int pull_to_load_text = 0x7f0901c0;

  public static final int pull_to_refresh_header = 0x7f0901be;

  public static final int pull_to_refresh_image = 0x7f0901c4;

  public static final int pull_to_refresh_load_progress = 0x7f0901a0;

  public static final int pull_to_refresh_loadmore_text = 0x7f0901a1;

  public static final int pull_to_refresh_progress = 0x7f0901c2;

  public static final int pull_to_refresh_text = 0x7f0901c5;

  public static final int pull_to_refresh_updated_at = 0x7f0901c6;

  public static final int refresh_texts_linear = 0x7f0901c3;

  public static final int top = 0x7f090002;

  public static final int txt_progresstext = 0x7f0901dc;

  public static final int undo_dialog_btn = 0x7f090152;

  public static final int undo_dialog_message = 0x7f090151;

  public static final int view_content = 0x7f090162;

  public static final int waterdroplist_header_loading = 0x7f0901df;

  public static final int waterdroplist_header_progressbar = 0x7f0901e0;

  public static final int waterdroplist_waterdrop = 0x7f0901de;

  public static final int waterdroplistview_footer_content = 0x7f0901d9;

  public static final int waterdroplistview_footer_hint_textview = 0x7f0901dd;

  public static final int waterdroplistview_footer_progressbar = 0x7f0901db;

  public static final int wheelview_layout_divider_top = 0x7f090156;

  public static final int wheelview_timepicker = 0x7f090157;

  public static final int wheelview_title_tv = 0x7f090155;

  public static final int year = 0x7f090158;

}
