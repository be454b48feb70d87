package com.xh.xh_drinktea;

/**
 * The int fields are positions within the matching int[] below, not resource ids. For example,
 * ToggleButton_animate = 5 because R$attr.animate is the sixth element of ToggleButton. Each array
 * lists its attribute ids in ascending value order, as obtainStyledAttributes expects. Reordering
 * an array means renumbering every index that points into it.
 */
public final class R$styleable {
    public static final int FlowLayout_horizontalSpacing = 0;
    public static final int FlowLayout_verticalSpacing = 1;
    public static final int PullSeparateListView_separate_all = 0;
    public static final int PullSeparateListView_showDownAnim = 1;
    public static final int SwipyRefreshLayout_direction = 0;
    public static final int ToggleButton_animate = 5;
    public static final int ToggleButton_borderWidth = 0;
    public static final int ToggleButton_offBorderColor = 1;
    public static final int ToggleButton_offColor = 2;
    public static final int ToggleButton_onColor = 3;
    public static final int ToggleButton_spotColor = 4;
    /**
     * WaterDropView indices follow array position, not name order: max_circle_radius is 0 and
     * bottomcircle_x is 5.
     */
    public static final int WaterDropView_bottomcircle_x = 5;
    public static final int WaterDropView_bottomcircle_y = 6;
    public static final int WaterDropView_max_circle_radius = 0;
    public static final int WaterDropView_min_circle_radius = 1;
    public static final int WaterDropView_topcircle_x = 3;
    public static final int WaterDropView_topcircle_y = 4;
    public static final int WaterDropView_waterdrop_color = 2;
    public static final int roundedimageview_border_inside_color = 1;
    public static final int roundedimageview_border_outside_color = 2;
    public static final int roundedimageview_border_thickness = 0;
    public static final int swipelistviewstyle_right_width = 0;
    /**
     * These arrays are read at run time, while the int indices above are copied into the code that
     * uses them. If only one side is rebuilt, the two can drift apart. An attribute absent from
     * the XML yields the default passed to the TypedArray getter.
     */
    public static final int[] SwipyRefreshLayout = {R$attr.direction};
    public static final int[] roundedimageview = {R$attr.border_thickness, R$attr.border_inside_color, R$attr.border_outside_color};
    public static final int[] ToggleButton = {R$attr.borderWidth, R$attr.offBorderColor, R$attr.offColor, R$attr.onColor, R$attr.spotColor, R$attr.animate};
    public static final int[] PullSeparateListView = {R$attr.separate_all, R$attr.showDownAnim};
    public static final int[] swipelistviewstyle = {R$attr.right_width};
    public static final int[] WaterDropView = {R$attr.max_circle_radius, R$attr.min_circle_radius, R$attr.waterdrop_color, R$attr.topcircle_x, R$attr.topcircle_y, R$attr.bottomcircle_x, R$attr.bottomcircle_y};
    public static final int[] FlowLayout = {R$attr.horizontalSpacing, R$attr.verticalSpacing};
}
