package com.xh.xh_drinktea_lib;

public final class R$anim {

  public static final int base_slide_remain = 0x7f040001;

  public static final int base_slide_right_in = 0x7f040002;

  public static final int base_slide_right_out = 0x7f040003;

  public static final int undodialog_enter = 0x7f040006;

  public static final int undodialog_exit = 0x7f040007;

  public static final int undodialog_push_right_in = 0x7f040008;

}
