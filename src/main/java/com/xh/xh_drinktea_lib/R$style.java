package com.xh.xh_drinktea_lib;

public final class R$style {

  public static final int AppBaseTheme = 0x7f080000;

  public static final int AppTheme = 0x7f080001;

  public static final int dialog_inout_anim = 0x7f080003;

  public static final int user_selected_dialog = 0x7f080002;

}
