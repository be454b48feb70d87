package com.xh.xh_drinktea;

/**
 * Attribute resource ids, type byte 0x01, entries 0x00 to 0x15. The R$styleable arrays hold these
 * ids. A TypedArray is read by position in such an array, never by these values.
 */
public final class R$attr {
    public static final int animate = 2130771977;
    public static final int borderWidth = 2130771972;
    public static final int border_inside_color = 2130771970;
    public static final int border_outside_color = 2130771971;
    public static final int border_thickness = 2130771969;
    public static final int bottomcircle_x = 2130771986;
    public static final int bottomcircle_y = 2130771987;
    /**
     * direction = 2130771968 = 0x7F010000 is the lowest attribute entry.
     */
    public static final int direction = 2130771968;
    public static final int horizontalSpacing = 2130771988;
    public static final int max_circle_radius = 2130771981;
    public static final int min_circle_radius = 2130771982;
    public static final int offBorderColor = 2130771973;
    public static final int offColor = 2130771974;
    public static final int onColor = 2130771975;
    public static final int right_width = 2130771980;
    public static final int separate_all = 2130771978;
    public static final int showDownAnim = 2130771979;
    public static final int spotColor = 2130771976;
    public static final int topcircle_x = 2130771984;
    public static final int topcircle_y = 2130771985;
    public static final int verticalSpacing = 2130771989;
    public static final int waterdrop_color = 2130771983;
}
