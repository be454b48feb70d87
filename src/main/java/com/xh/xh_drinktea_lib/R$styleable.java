package com.xh.xh_drinktea_lib;

public final class R$styleable {

  public static final int[] FlowLayout = {
      0x7f010014, 0x7f010015
  };

  public static final int FlowLayout_horizontalSpacing = 0x00000000;

  public static final int FlowLayout_verticalSpacing = 0x00000001;

  public static final int[] PullSeparateListView = {
      0x7f01000a, 0x7f01000b
  };

  public static final int PullSeparateListView_separate_all = 0x00000000;

  public static final int PullSeparateListView_showDownAnim = 0x00000001;

  public static final int[] SwipyRefreshLayout = {
      0x7f010000
  };

  public static final int SwipyRefreshLayout_direction = 0x00000000;

  public static final int[] ToggleButton = {
      0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009
  };

  public static final int ToggleButton_animate = 0x00000005;

  public static final int ToggleButton_borderWidth = 0x00000000;

  public static final int ToggleButton_offBorderColor = 0x00000001;

  public static final int ToggleButton_offColor = 0x00000002;

  public static final int ToggleButton_onColor = 0x00000003;

  public static final int ToggleButton_spotColor = 0x00000004;

  public static final int[] WaterDropView = {
      0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
      0x7f010013
  };

  public static final int WaterDropView_max_circle_radius = 0x00000000;

  public static final int WaterDropView_min_circle_radius = 0x00000001;

  public static final int WaterDropView_waterdrop_color = 0x00000002;

  public static final int WaterDropView_bottomcircle_x = 0x00000005;

  public static final int WaterDropView_bottomcircle_y = 0x00000006;

  public static final int WaterDropView_topcircle_x = 0x00000003;

  public static final int WaterDropView_topcircle_y = 0x00000004;

  public static final int[] roundedimageview = {
      0x7f010001, 0x7f010002, 0x7f010003
  };

  public static final int roundedimageview_border_inside_color = 0x00000001;

  public static final int roundedimageview_border_outside_color = 0x00000002;

  public static final int roundedimageview_border_thickness = 0x00000000;

  public static final int[] swipelistviewstyle = {
      0x7f01000c
  };

  public static final int swipelistviewstyle_right_width = 0x00000000;

}
