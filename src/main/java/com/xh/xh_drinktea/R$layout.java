package com.xh.xh_drinktea;

public final class R$layout {
    /**
     * Layout resource ids, type byte 0x03. There are 99 layouts with no gaps, from 0x00
     * (activity_about_as, 2130903040) to 0x62 (waterdroplistview_header), numbered in the order
     * the names sort. Pass one to setContentView or LayoutInflater.inflate. A view id from R$id in
     * that place names no layout and throws Resources.NotFoundException.
     */
    public static final int activity_about_as = 2130903040;
    public static final int activity_addresslist = 2130903041;
    public static final int activity_allorder = 2130903042;
    public static final int activity_baidu_map = 2130903043;
    public static final int activity_bannernews = 2130903044;
    public static final int activity_choose_city = 2130903045;
    public static final int activity_drink_nice_tea = 2130903046;
    public static final int activity_expert_said = 2130903047;
    public static final int activity_favorable = 2130903048;
    public static final int activity_feedback = 2130903049;
    public static final int activity_find_tea_house = 2130903050;
    public static final int activity_froget = 2130903051;
    public static final int activity_home = 2130903052;
    /**
     * activity_home1 is its own layout at 0x0D, next to activity_home at 0x0C. Pick between them
     * by constant, not by adding to activity_home.
     */
    public static final int activity_home1 = 2130903053;
    public static final int activity_login = 2130903054;
    public static final int activity_message_center = 2130903055;
    public static final int activity_news_center = 2130903056;
    public static final int activity_personal = 2130903057;
    public static final int activity_planning_path = 2130903058;
    public static final int activity_published_play = 2130903059;
    public static final int activity_register = 2130903060;
    public static final int activity_rob_tea = 2130903061;
    public static final int activity_setting = 2130903062;
    public static final int activity_shippingaddres = 2130903063;
    public static final int activity_tast_tea = 2130903064;
    public static final int activity_tast_tea_detail = 2130903065;
    public static final int activity_tea_house_comment = 2130903066;
    public static final int activity_tea_house_detail = 2130903067;
    public static final int activity_tea_order_info = 2130903068;
    public static final int activity_tea_play = 2130903069;
    public static final int activity_user_play_info = 2130903070;
    public static final int activity_welcome = 2130903071;
    public static final int adapter_address_list = 2130903072;
    public static final int adapter_allorder_tea = 2130903073;
    public static final int adapter_area = 2130903074;
    public static final int adapter_box_room = 2130903075;
    public static final int adapter_comment_tea = 2130903076;
    public static final int adapter_drink_nice_tea = 2130903077;
    public static final int adapter_expert_said = 2130903078;
    public static final int adapter_find_tea_house = 2130903079;
    public static final int adapter_message = 2130903080;
    public static final int adapter_price = 2130903081;
    public static final int adapter_rob_tea = 2130903082;
    public static final int adapter_tast_tea = 2130903083;
    public static final int adapter_tea_culture = 2130903084;
    public static final int adapter_tea_thing_play = 2130903085;
    public static final int adapter_tea_type = 2130903086;
    public static final int base = 2130903087;
    public static final int com_textview = 2130903088;
    public static final int comment_list_teas = 2130903089;
    public static final int comment_tea_house = 2130903090;
    public static final int common_delete_listview = 2130903091;
    public static final int common_lib_top_bar = 2130903092;
    public static final int customswipe_undodialog_view = 2130903093;
    public static final int dialog_choose_area = 2130903094;
    public static final int dialog_date_pick_layout = 2130903095;
    public static final int dialog_issure_exit = 2130903096;
    public static final int dialog_loading = 2130903097;
    public static final int dialog_nologin = 2130903098;
    public static final int dialog_nubber_layout = 2130903099;
    public static final int dialog_pay_way = 2130903100;
    public static final int dialog_sex = 2130903101;
    public static final int dialog_time_pick_layout = 2130903102;
    public static final int find_tea_house_bar = 2130903103;
    public static final int fragment_drink_nice_tea_play = 2130903104;
    public static final int fragment_had_finish = 2130903105;
    public static final int fragment_had_sendgoods = 2130903106;
    public static final int fragment_home_page = 2130903107;
    public static final int fragment_mine = 2130903108;
    public static final int fragment_play_find_tea_house = 2130903109;
    public static final int fragment_published = 2130903110;
    public static final int fragment_recommend_tea_house = 2130903111;
    public static final int fragment_tea_culture = 2130903112;
    public static final int fragment_tea_house = 2130903113;
    public static final int listview_footer = 2130903114;
    public static final int location_child = 2130903115;
    public static final int location_group = 2130903116;
    public static final int newsdetails_share_news_dialog = 2130903117;
    public static final int notification = 2130903118;
    public static final int pay = 2130903119;
    public static final int pay_result = 2130903120;
    public static final int photo_choose_dialog = 2130903121;
    public static final int popupwindow_choose_address = 2130903122;
    public static final int refresh_footer = 2130903123;
    public static final int refresh_header = 2130903124;
    public static final int sample_listview_swipe_view = 2130903125;
    public static final int search_bar = 2130903126;
    public static final int setting_modify_pw_dialog = 2130903127;
    public static final int tags_lable = 2130903128;
    public static final int tea_house_service_list = 2130903129;
    public static final int tea_house_top_bar = 2130903130;
    public static final int tea_logo_img = 2130903131;
    public static final int textview = 2130903132;
    /**
     * viewpager_one, viewpager_three and viewpager_two are 0x5D, 0x5E and 0x5F in text order, so
     * viewpager_one + 1 is viewpager_three. List the pages explicitly rather than counting from
     * the first.
     */
    public static final int viewpager_one = 2130903133;
    public static final int viewpager_three = 2130903134;
    public static final int viewpager_two = 2130903135;
    public static final int watch_tea_house_info = 2130903136;
    public static final int waterdroplistview_footer = 2130903137;
    public static final int waterdroplistview_header = 2130903138;
}
