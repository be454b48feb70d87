package com.xh.xh_drinktea_lib;

public final class R$string {

  public static final int app_name = 0x7f070000;

  public static final int cancel = 0x7f070008;

  public static final int day = 0x7f07000d;

  public static final int hour = 0x7f07000e;

  public static final int listfooterview_normal = 0x7f070004;

  public static final int listfooterview_ready = 0x7f070005;

  public static final int minute = 0x7f07000f;

  public static final int month = 0x7f07000c;

  public static final int pull_to_refresh_footer_pull_label = 0x7f070014;

  public static final int pull_to_refresh_footer_refreshing_label = 0x7f070015;

  public static final int pull_to_refresh_footer_release_label = 0x7f070013;

  public static final int pull_to_refresh_pull_label = 0x7f070010;

  public static final int pull_to_refresh_refreshing_label = 0x7f070012;

  public static final int pull_to_refresh_release_label = 0x7f070011;

  public static final int setting_end_time = 0x7f070007;

  public static final int setting_time = 0x7f070006;

  public static final int sex = 0x7f07000b;

  public static final int sure = 0x7f070009;

  public static final int undodialog_isdeleted_item = 0x7f070002;

  public static final int undodialog_undo_action_str = 0x7f070001;

  public static final int undodialog_undo_yes = 0x7f070003;

  public static final int year = 0x7f07000a;

}
