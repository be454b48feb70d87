package com.xh.xh_drinktea;

/**
 * Animation resource ids, type byte 0x04: anim_scale_translate is 2130968576 = 0x7F040000, entry
 * 0, and the nine entries run 0x00 to 0x08.
 */
public final class R$anim {
    public static final int anim_scale_translate = 2130968576;
    public static final int base_slide_remain = 2130968577;
    public static final int base_slide_right_in = 2130968578;
    public static final int base_slide_right_out = 2130968579;
    public static final int photo_dialog_in_anim = 2130968580;
    public static final int photo_dialog_out_anim = 2130968581;
    public static final int undodialog_enter = 2130968582;
    public static final int undodialog_exit = 2130968583;
    public static final int undodialog_push_right_in = 2130968584;
}
