package com.xh.xh_drinktea;

/**
 * Color resource ids, type byte 0x05, not ARGB colors. Resolve one with Resources.getColor before
 * passing it to a method that takes a color int. Handing the id itself to setTextColor(int) or
 * Paint.setColor draws whatever color its bits spell. The hex-like names are only names; the color
 * lives in the resource entry.
 */
public final class R$color {
    public static final int black = 2131034116;
    public static final int color_0078fd = 2131034130;
    public static final int color_2091f2 = 2131034155;
    public static final int color_23a6bd = 2131034146;
    public static final int color_333333 = 2131034118;
    public static final int color_383838 = 2131034159;
    public static final int color_47a8dc = 2131034125;
    public static final int color_5bbfec = 2131034124;
    public static final int color_5c9cf8 = 2131034150;
    public static final int color_666666 = 2131034119;
    public static final int color_676767 = 2131034157;
    public static final int color_71c4ff = 2131034120;
    public static final int color_72a500 = 2131034127;
    public static final int color_85cfff = 2131034122;
    public static final int color_999999 = 2131034126;
    public static final int color_b0b6d7 = 2131034147;
    public static final int color_bababa = 2131034145;
    public static final int color_bbbbbb = 2131034143;
    public static final int color_bebdbd = 2131034128;
    public static final int color_bebebe = 2131034151;
    public static final int color_bfc3db = 2131034148;
    public static final int color_c0bfbf = 2131034149;
    public static final int color_cecece = 2131034144;
    public static final int color_d1d1d1 = 2131034129;
    public static final int color_d5d5d5 = 2131034158;
    public static final int color_dc9846 = 2131034123;
    public static final int color_e1e1e1 = 2131034153;
    public static final int color_e38a37 = 2131034132;
    public static final int color_e5e5e5 = 2131034139;
    public static final int color_e84f4f = 2131034154;
    public static final int color_e8e8e8 = 2131034140;
    public static final int color_ebac5c = 2131034121;
    public static final int color_f4f3f3 = 2131034131;
    public static final int color_f6f6f6 = 2131034156;
    public static final int color_f99000 = 2131034152;
    public static final int common_top_bar_right_bg = 2131034137;
    public static final int dark_e97c19 = 2131034134;
    public static final int dark_eb8a3c = 2131034135;
    public static final int dark_gray = 2131034133;
    public static final int item_pressed_color = 2131034138;
    public static final int navpage = 2131034142;
    public static final int province_line_border = 2131034141;
    public static final int red = 2131034117;
    public static final int top_bar_bg = 2131034136;
    public static final int translucent = 2131034113;
    public static final int translucent_s = 2131034114;
    /**
     * transparent = 2131034112 = 0x7F050000 is entry 0, and white is entry 3 at 2131034115.
     */
    public static final int transparent = 2131034112;
    public static final int white = 2131034115;
}
