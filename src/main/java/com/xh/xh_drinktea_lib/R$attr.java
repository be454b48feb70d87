package com.xh.xh_drinktea_lib;

public final class R$attr {

  public static final int animate = 0x7f010009;

  public static final int borderWidth = 0x7f010004;

  public static final int border_inside_color = 0x7f010002;

  public static final int border_outside_color = 0x7f010003;

  public static final int border_thickness = 0x7f010001;

  public static final int bottomcircle_x = 0x7f010012;

  public static final int bottomcircle_y = 0x7f010013;

  public static final int direction = 0x7f010000;

  public static final int horizontalSpacing = 0x7f010014;

  public static final int max_circle_radius = 0x7f01000d;

  public static final int min_circle_radius = 0x7f01000e;

  public static final int offBorderColor = 0x7f010005;

  public static final int offColor = 0x7f010006;

  public static final int onColor = 0x7f010007;

  public static final int right_width = 0x7f01000c;

  public static final int separate_all = 0x7f01000a;

  public static final int showDownAnim = 0x7f01000b;

  public static final int spotColor = 0x7f010008;

  public static final int topcircle_x = 0x7f010010;

  public static final int topcircle_y = 0x7f010011;

  public static final int verticalSpacing = 0x7f010015;

  public static final int waterdrop_color = 0x7f01000f;

}
