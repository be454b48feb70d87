package com.xh.xh_drinktea;

/**
 * Dimension resource ids, type byte 0x06, not sizes. Read them with getDimension or
 * getDimensionPixelSize. Using the id as a pixel count gives a value above two billion.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 2131099648;
    public static final int activity_vertical_margin = 2131099649;
    public static final int base_action_bar_height = 2131099693;
    /**
     * Entry order does not follow the number in the name: pxtodp10 is entry 0x09, pxtodp40 0x0A,
     * pxtodp30 0x0B and pxtodp20 0x0C.
     */
    public static final int pxtodp10 = 2131099657;
    public static final int pxtodp20 = 2131099660;
    public static final int pxtodp30 = 2131099659;
    public static final int pxtodp40 = 2131099658;
    public static final int rdo1 = 2131099661;
    public static final int rdo2 = 2131099662;
    public static final int rdo3 = 2131099663;
    public static final int rdo4 = 2131099664;
    public static final int rdo5 = 2131099665;
    public static final int rdo6 = 2131099666;
    public static final int shadow_width = 2131099655;
    public static final int slidingmenu_offset = 2131099656;
    /**
     * txt_sp_10 through txt_sp_35 are entries 0x13 to 0x2C in one unbroken run. Still, look each
     * one up by its constant rather than adding an offset to txt_sp_10. The run holds only while
     * the set of dimensions stays exactly as it is.
     */
    public static final int txt_sp_10 = 2131099667;
    public static final int txt_sp_11 = 2131099668;
    public static final int txt_sp_12 = 2131099669;
    public static final int txt_sp_13 = 2131099670;
    public static final int txt_sp_14 = 2131099671;
    public static final int txt_sp_15 = 2131099672;
    public static final int txt_sp_16 = 2131099673;
    public static final int txt_sp_17 = 2131099674;
    public static final int txt_sp_18 = 2131099675;
    public static final int txt_sp_19 = 2131099676;
    public static final int txt_sp_20 = 2131099677;
    public static final int txt_sp_21 = 2131099678;
    public static final int txt_sp_22 = 2131099679;
    public static final int txt_sp_23 = 2131099680;
    public static final int txt_sp_24 = 2131099681;
    public static final int txt_sp_25 = 2131099682;
    public static final int txt_sp_26 = 2131099683;
    public static final int txt_sp_27 = 2131099684;
    public static final int txt_sp_28 = 2131099685;
    public static final int txt_sp_29 = 2131099686;
    public static final int txt_sp_30 = 2131099687;
    public static final int txt_sp_31 = 2131099688;
    public static final int txt_sp_32 = 2131099689;
    public static final int txt_sp_33 = 2131099690;
    public static final int txt_sp_34 = 2131099691;
    public static final int txt_sp_35 = 2131099692;
    public static final int undo_dialog_height = 2131099650;
    public static final int undo_dialog_horizontal_line_margin = 2131099653;
    public static final int undo_dialog_layout_margin_bottom = 2131099652;
    public static final int undo_dialog_padding = 2131099651;
    public static final int undo_dialog_textview_size = 2131099654;
}
