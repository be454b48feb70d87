package com.xh.xh_drinktea;

/**
 * Style and theme ids, type byte 0x08, entries 0x00 to 0x0A. Pass one where a theme or style id is
 * taken, such as a Dialog constructor or PopupWindow.setAnimationStyle.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131230720;
    public static final int AppTheme = 2131230721;
    public static final int MyRatingBar = 2131230730;
    public static final int NavPage = 2131230724;
    public static final int TabText = 2131230726;
    public static final int Theme_FloatActivity = 2131230725;
    public static final int dialog_inout_anim = 2131230723;
    public static final int main_menu_animstyle = 2131230728;
    public static final int settingTextStyle = 2131230727;
    public static final int tea_house_btn = 2131230729;
    public static final int user_selected_dialog = 2131230722;
}
