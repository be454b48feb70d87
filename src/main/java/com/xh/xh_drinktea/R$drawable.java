package com.xh.xh_drinktea;

/**
 * Drawable resource ids, type byte 0x02. There are 204 entries with no gaps, from 0x00
 * (activities_icon, 2130837504) to 0xCB (wheel_val, 2130837707), numbered in the order the names
 * sort as text. Every value must match its entry in the packaged resource table. A value that
 * points at no entry makes the lookup throw Resources.NotFoundException.
 */
public final class R$drawable {
    public static final int activities_icon = 2130837504;
    public static final int activity_btn_sel = 2130837505;
    public static final int add_location = 2130837506;
    public static final int all_order = 2130837507;
    /**
     * anim_nv belongs to the drawable type, not to R$anim. Load it through drawable APIs.
     */
    public static final int anim_nv = 2130837508;
    public static final int asc_up = 2130837509;
    public static final int asc_up_pre = 2130837510;
    public static final int base_action_bar_back_bg_n = 2130837511;
    public static final int base_action_bar_back_bg_p = 2130837512;
    public static final int bus_ico = 2130837513;
    public static final int buy_tea_btn_sel = 2130837514;
    public static final int car_ico = 2130837515;
    public static final int check_btn = 2130837516;
    public static final int checked = 2130837517;
    public static final int child_bg = 2130837518;
    public static final int cloud_tea_btn_sel = 2130837519;
    public static final int collapse = 2130837520;
    public static final int collection_tea_house_sel = 2130837521;
    public static final int collection_teahouse = 2130837522;
    public static final int collection_teahouse_on = 2130837523;
    public static final int com_btn_sel = 2130837524;
    public static final int com_find_tea_sel = 2130837525;
    public static final int com_press_up_or_down = 2130837526;
    public static final int com_transparent_sel = 2130837527;
    public static final int com_yellow_btn = 2130837528;
    public static final int coment_count = 2130837529;
    public static final int comm_btn_sel = 2130837530;
    public static final int comm_dialog_bg_top = 2130837531;
    public static final int comm_dilog_left_button = 2130837532;
    public static final int comm_dilog_right_button = 2130837533;
    public static final int comm_item_selector = 2130837534;
    public static final int common_btn_cacle_share_sel = 2130837535;
    public static final int common_btn_login_sel = 2130837536;
    public static final int common_btn_sure_sel = 2130837537;
    public static final int common_pressed_sel = 2130837538;
    public static final int common_top_bar_back_sel = 2130837539;
    public static final int common_top_bar_right_sel = 2130837540;
    public static final int customswipe_undodialog_shape = 2130837541;
    public static final int date_divider_line = 2130837542;
    public static final int del_edit = 2130837543;
    public static final int del_icon_normal = 2130837544;
    public static final int delete_btn = 2130837545;
    public static final int desc_down = 2130837546;
    public static final int desc_down_pre = 2130837547;
    public static final int distance_ico = 2130837548;
    public static final int dot_off = 2130837549;
    public static final int dot_on = 2130837550;
    public static final int downfile = 2130837551;
    public static final int downfiled = 2130837552;
    public static final int drinktea_logo = 2130837553;
    public static final int expanded = 2130837554;
    public static final int find_tea_btn_sel = 2130837555;
    public static final int find_teahouse_info = 2130837556;
    public static final int food_rating_bar_full = 2130837557;
    public static final int gift = 2130837558;
    public static final int group_sel = 2130837559;
    /**
     * Each *_off sits one entry before its *_on partner (home_activity_off 0x38, home_activity_on
     * 0x39) only because the names sort that way. Do not derive one from the other by adding 1.
     */
    public static final int home_activity_off = 2130837560;
    public static final int home_activity_on = 2130837561;
    public static final int home_btn_sel = 2130837562;
    public static final int home_buy_tea_off = 2130837563;
    public static final int home_buy_tea_on = 2130837564;
    public static final int home_cloud_off = 2130837565;
    public static final int home_cloud_on = 2130837566;
    public static final int home_find_tea_off = 2130837567;
    public static final int home_find_tea_on = 2130837568;
    public static final int home_hornx = 2130837569;
    public static final int home_location_btn_sel = 2130837570;
    public static final int home_mine_off = 2130837571;
    public static final int home_mine_on = 2130837572;
    public static final int home_mine_sel = 2130837573;
    public static final int home_off = 2130837574;
    public static final int home_on = 2130837575;
    public static final int home_privilege = 2130837576;
    public static final int home_publish_off = 2130837577;
    public static final int home_publish_on = 2130837578;
    public static final int home_published_sel = 2130837579;
    public static final int home_rob_goods = 2130837580;
    public static final int ic_action_undo = 2130837581;
    public static final int ic_launcher = 2130837582;
    public static final int ic_pulltorefresh_arrow = 2130837583;
    public static final int ic_pulltorefresh_arrow_up = 2130837584;
    public static final int icon_geo = 2130837585;
    public static final int join_play = 2130837586;
    public static final int location_address_ico = 2130837587;
    public static final int location_city = 2130837588;
    public static final int location_gray = 2130837589;
    public static final int location_ico = 2130837590;
    public static final int location_map_ico = 2130837591;
    public static final int login_bg = 2130837592;
    public static final int login_btn_off = 2130837593;
    public static final int login_btn_on = 2130837594;
    public static final int login_btn_sel = 2130837595;
    public static final int map_locatino = 2130837596;
    public static final int member_level = 2130837597;
    public static final int mine_personal_head = 2130837598;
    public static final int mine_setting = 2130837599;
    public static final int modify_ico = 2130837600;
    public static final int modify_level_ico = 2130837601;
    public static final int news_center = 2130837602;
    public static final int news_details_cacle_share = 2130837603;
    public static final int news_details_cacle_share_on = 2130837604;
    public static final int no_checked = 2130837605;
    public static final int number_base = 2130837606;
    /**
     * page_1, page_10, page_2 ... page_9 fill entries 0x67 to 0x70 in text order, so page_1 + 1 is
     * page_10, not page_2. Map a page number to its drawable through an explicit list of these
     * constants.
     */
    public static final int page_1 = 2130837607;
    public static final int page_10 = 2130837608;
    public static final int page_2 = 2130837609;
    public static final int page_3 = 2130837610;
    public static final int page_4 = 2130837611;
    public static final int page_5 = 2130837612;
    public static final int page_6 = 2130837613;
    public static final int page_7 = 2130837614;
    public static final int page_8 = 2130837615;
    public static final int page_9 = 2130837616;
    public static final int pay_weixin = 2130837617;
    public static final int pay_zhifubao = 2130837618;
    public static final int people_ico = 2130837619;
    public static final int personal_bg = 2130837620;
    public static final int personal_collection_tea_off = 2130837621;
    public static final int personal_collection_tea_on = 2130837622;
    public static final int personal_collection_teabuilding_off = 2130837623;
    public static final int personal_collection_teabuilding_on = 2130837624;
    public static final int personal_head = 2130837625;
    public static final int personal_tea_sel = 2130837626;
    public static final int personal_teabuilding_sel = 2130837627;
    public static final int phone_tea = 2130837628;
    public static final int photo_camera_normal = 2130837629;
    public static final int photo_camera_pressed = 2130837630;
    public static final int photo_camera_selector = 2130837631;
    public static final int photo_cancel_normal = 2130837632;
    public static final int photo_cancel_pressed = 2130837633;
    public static final int photo_cancel_selector = 2130837634;
    public static final int photo_gallery_normal = 2130837635;
    public static final int photo_gallery_pressed = 2130837636;
    public static final int photo_gallery_selector = 2130837637;
    public static final int press_down = 2130837638;
    public static final int press_up = 2130837639;
    public static final int publish_play = 2130837640;
    public static final int radius_border_pop_gray_bottom = 2130837641;
    public static final int radius_border_pop_gray_title = 2130837642;
    public static final int red_point = 2130837643;
    public static final int refresh_arrow = 2130837644;
    public static final int refresh_loading = 2130837645;
    public static final int refresh_ok = 2130837646;
    public static final int register_get_code = 2130837647;
    public static final int register_next = 2130837648;
    public static final int register_submit = 2130837649;
    public static final int rolle = 2130837650;
    public static final int rolle_blue = 2130837651;
    public static final int rolle_blue_on = 2130837652;
    public static final int rolle_d5d5d5 = 2130837653;
    public static final int rolle_delete_btn_off = 2130837654;
    public static final int rolle_delete_btn_on = 2130837655;
    public static final int rolle_enable = 2130837656;
    public static final int rolle_login_blue = 2130837657;
    public static final int rolle_register_entry_next_off = 2130837658;
    public static final int rolle_register_entry_next_on = 2130837659;
    public static final int rolle_register_grey_code_off = 2130837660;
    public static final int rolle_register_grey_code_on = 2130837661;
    public static final int rolle_register_submit_off = 2130837662;
    public static final int rolle_register_submit_on = 2130837663;
    public static final int rolle_register_white = 2130837664;
    public static final int rolle_yellow_off = 2130837665;
    public static final int rolle_yellow_on = 2130837666;
    public static final int room_order = 2130837667;
    public static final int room_order_on = 2130837668;
    public static final int room_order_sel = 2130837669;
    public static final int search = 2130837670;
    public static final int shadow_left = 2130837671;
    public static final int share_qq = 2130837672;
    public static final int share_qq_kongjian = 2130837673;
    public static final int share_sina = 2130837674;
    public static final int share_tea_house = 2130837675;
    public static final int share_weixin = 2130837676;
    public static final int share_weixin_moments = 2130837677;
    public static final int sidebar_background = 2130837678;
    public static final int star_bad = 2130837679;
    public static final int star_good = 2130837680;
    public static final int star_null = 2130837681;
    public static final int sure_btn = 2130837682;
    public static final int sure_btn_pre = 2130837683;
    public static final int sure_btn_unclick = 2130837684;
    public static final int tags_lable_check = 2130837685;
    public static final int tea_home = 2130837686;
    public static final int tea_house_hot_asc = 2130837687;
    public static final int tea_house_hot_desc = 2130837688;
    public static final int tea_meeting = 2130837689;
    public static final int tea_order = 2130837690;
    public static final int tea_order_on = 2130837691;
    public static final int tea_order_sel = 2130837692;
    public static final int tea_p = 2130837693;
    public static final int tea_projection = 2130837694;
    public static final int tea_wifi = 2130837695;
    public static final int text_color_sel = 2130837696;
    public static final int time = 2130837697;
    public static final int top_bar_right_img = 2130837698;
    public static final int topbar_right_on = 2130837699;
    public static final int welcome_btn_sel = 2130837700;
    /**
     * welcome_one (0xC5), welcome_three (0xC8) and welcome_two (0xC9) also follow text order, with
     * welcome_pre_off and welcome_pre_on between them.
     */
    public static final int welcome_one = 2130837701;
    public static final int welcome_pre_off = 2130837702;
    public static final int welcome_pre_on = 2130837703;
    public static final int welcome_three = 2130837704;
    public static final int welcome_two = 2130837705;
    public static final int wheel_bg = 2130837706;
    public static final int wheel_val = 2130837707;
}
