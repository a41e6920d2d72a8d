package com.garvotor.music.free;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int grow_from_bottom=0x7f040000;
        public static final int grow_from_bottomleft_to_topright=0x7f040001;
        public static final int grow_from_bottomright_to_topleft=0x7f040002;
        public static final int grow_from_top=0x7f040003;
        public static final int grow_from_topleft_to_bottomright=0x7f040004;
        public static final int grow_from_topright_to_bottomleft=0x7f040005;
        public static final int pump_bottom=0x7f040006;
        public static final int pump_top=0x7f040007;
        public static final int quickaction_disappear=0x7f040008;
        public static final int shrink_from_bottom=0x7f040009;
        public static final int shrink_from_bottomleft_to_topright=0x7f04000a;
        public static final int shrink_from_bottomright_to_topleft=0x7f04000b;
        public static final int shrink_from_top=0x7f04000c;
        public static final int shrink_from_topleft_to_bottomright=0x7f04000d;
        public static final int shrink_from_topright_to_bottomleft=0x7f04000e;
        public static final int umeng_fb_slide_in_from_left=0x7f04000f;
        public static final int umeng_fb_slide_in_from_right=0x7f040010;
        public static final int umeng_fb_slide_out_from_left=0x7f040011;
        public static final int umeng_fb_slide_out_from_right=0x7f040012;
    }
    public static final class attr {
        public static final int behindOffset=0x7f010008;
        public static final int behindScrollScale=0x7f01000a;
        public static final int behindWidth=0x7f010009;
        public static final int centered=0x7f010014;
        public static final int circleColor=0x7f010003;
        public static final int fadeDegree=0x7f010010;
        public static final int fadeEnabled=0x7f01000f;
        public static final int gapWidth=0x7f010019;
        public static final int lineWidth=0x7f010018;
        public static final int max=0x7f010002;
        public static final int mode=0x7f010005;
        public static final int pinned=0x7f010000;
        public static final int progress=0x7f010001;
        public static final int progressColor=0x7f010004;
        public static final int selectedColor=0x7f010015;
        public static final int selectorDrawable=0x7f010012;
        public static final int selectorEnabled=0x7f010011;
        public static final int shadowDrawable=0x7f01000d;
        public static final int shadowWidth=0x7f01000e;
        public static final int strokeWidth=0x7f010016;
        public static final int touchModeAbove=0x7f01000b;
        public static final int touchModeBehind=0x7f01000c;
        public static final int unselectedColor=0x7f010017;
        public static final int viewAbove=0x7f010006;
        public static final int viewBehind=0x7f010007;
        public static final int vpiLinePageIndicatorStyle=0x7f010013;
    }
    public static final class bool {
        public static final int default_line_indicator_centered=0x7f0d0001;
        public static final int default_title_indicator_selected_bold=0x7f0d0000;
    }
    public static final class color {
        public static final int all_bg_color=0x7f07000a;
        public static final int all_list_bg_color=0x7f070034;
        public static final int auto_load_more=0x7f070033;
        public static final int banner_fill=0x7f070036;
        public static final int bg_pressed_color2=0x7f070042;
        public static final int black=0x7f07000c;
        public static final int blue=0x7f07000e;
        public static final int bottom_tab_top_line1=0x7f070024;
        public static final int bottom_tab_top_line2=0x7f070025;
        public static final int btn_selected_color=0x7f070003;
        public static final int category_text=0x7f070037;
        public static final int cropimage_btn=0x7f070000;
        public static final int default_line_indicator_selected_color=0x7f070045;
        public static final int default_line_indicator_unselected_color=0x7f070046;
        public static final int default_title_indicator_footer_color=0x7f07003a;
        public static final int default_title_indicator_selected_color=0x7f07003b;
        public static final int default_title_indicator_text_color=0x7f07003c;
        public static final int dialogtext=0x7f07000d;
        public static final int general_shared_color_ffffff=0x7f070035;
        public static final int green=0x7f07000f;
        public static final int green_skin_title_color=0x7f070027;
        public static final int green_text_color=0x7f070038;
        public static final int green_total_tab_bottom_line1=0x7f070029;
        public static final int green_total_tab_bottom_line2=0x7f07002a;
        public static final int green_total_tab_layout_cursor_color=0x7f07002b;
        public static final int green_total_tab_top_line=0x7f070028;
        public static final int grey=0x7f070011;
        public static final int higtlight=0x7f070012;
        public static final int homeitemtitle=0x7f07003e;
        public static final int indicator_color=0x7f070005;
        public static final int lightyellow=0x7f070014;
        public static final int local_adapter_color_1=0x7f07003f;
        public static final int local_adapter_color_2=0x7f070040;
        public static final int local_adapter_color_3=0x7f070041;
        public static final int lrc_highlight_row_color=0x7f070044;
        public static final int lrc_nor_row_color=0x7f070043;
        public static final int menu_title_bg=0x7f070026;
        public static final int menubackground=0x7f070017;
        public static final int minibar_selected_color=0x7f07003d;
        public static final int panelbg=0x7f070022;
        public static final int paneldivider=0x7f070023;
        public static final int pin_progress_default_circle_color=0x7f070006;
        public static final int pin_progress_default_progress_color=0x7f070007;
        public static final int player_select_bg=0x7f07002c;
        public static final int primary_text_holo_dark=0x7f070002;
        public static final int quickaction_selected_bg=0x7f070001;
        public static final int red=0x7f070010;
        public static final int seekbar_buffer_color=0x7f070008;
        public static final int settingbackground=0x7f070021;
        public static final int settinggray=0x7f07001c;
        public static final int settingiteminfo=0x7f07001b;
        public static final int settingitemtitle=0x7f07001a;
        public static final int settingtext=0x7f07001e;
        public static final int settingtitle=0x7f07001d;
        public static final int shadow=0x7f070018;
        public static final int splash=0x7f070039;
        public static final int textcolor_black=0x7f070030;
        public static final int textcolor_black_disable=0x7f070031;
        public static final int textcolor_black_press=0x7f070032;
        public static final int textcolor_gray=0x7f07002d;
        public static final int textcolor_gray_disable=0x7f07002e;
        public static final int textcolor_gray_press=0x7f07002f;
        public static final int textgray=0x7f070019;
        public static final int textnormal=0x7f070020;
        public static final int texttitle=0x7f07001f;
        public static final int theme_color=0x7f070004;
        public static final int title=0x7f070015;
        public static final int titletext=0x7f070016;
        public static final int transparent=0x7f070009;
        public static final int umeng_fb_color_btn_normal=0x7f070048;
        public static final int umeng_fb_color_btn_pressed=0x7f070047;
        public static final int white=0x7f07000b;
        public static final int yellow=0x7f070013;
    }
    public static final class dimen {
        public static final int appwidget1_txt_display_name_margintop=0x7f08004a;
        public static final int bottom_mini_player_height=0x7f080049;
        public static final int default_line_indicator_gap_width=0x7f08004d;
        public static final int default_line_indicator_line_width=0x7f08004c;
        public static final int default_line_indicator_stroke_width=0x7f08004e;
        public static final int default_title_indicator_clip_padding=0x7f080001;
        public static final int default_title_indicator_footer_indicator_height=0x7f080003;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f080004;
        public static final int default_title_indicator_footer_line_height=0x7f080002;
        public static final int default_title_indicator_footer_padding=0x7f080005;
        public static final int default_title_indicator_text_size=0x7f080006;
        public static final int default_title_indicator_title_padding=0x7f080007;
        public static final int default_title_indicator_top_padding=0x7f080008;
        public static final int general_btn_height=0x7f080018;
        public static final int general_shared_dip_0_5=0x7f080019;
        public static final int general_shared_dip_1=0x7f08001a;
        public static final int general_shared_dip_10=0x7f080022;
        public static final int general_shared_dip_100=0x7f080038;
        public static final int general_shared_dip_12=0x7f080023;
        public static final int general_shared_dip_1280=0x7f08003f;
        public static final int general_shared_dip_14=0x7f080024;
        public static final int general_shared_dip_15=0x7f080025;
        public static final int general_shared_dip_160=0x7f080039;
        public static final int general_shared_dip_18=0x7f080026;
        public static final int general_shared_dip_2=0x7f08001b;
        public static final int general_shared_dip_20=0x7f080027;
        public static final int general_shared_dip_200=0x7f08003a;
        public static final int general_shared_dip_22=0x7f080028;
        public static final int general_shared_dip_23=0x7f080029;
        public static final int general_shared_dip_240=0x7f08003b;
        public static final int general_shared_dip_290=0x7f08003c;
        public static final int general_shared_dip_3=0x7f08001c;
        public static final int general_shared_dip_30=0x7f08002a;
        public static final int general_shared_dip_320=0x7f08003d;
        public static final int general_shared_dip_36=0x7f08002b;
        public static final int general_shared_dip_4=0x7f08001d;
        public static final int general_shared_dip_40=0x7f08002c;
        public static final int general_shared_dip_44=0x7f08002d;
        public static final int general_shared_dip_45=0x7f08002e;
        public static final int general_shared_dip_5=0x7f08001e;
        public static final int general_shared_dip_50=0x7f08002f;
        public static final int general_shared_dip_55=0x7f080030;
        public static final int general_shared_dip_6=0x7f08001f;
        public static final int general_shared_dip_60=0x7f080031;
        public static final int general_shared_dip_640=0x7f08003e;
        public static final int general_shared_dip_65=0x7f080032;
        public static final int general_shared_dip_7=0x7f080020;
        public static final int general_shared_dip_70=0x7f080033;
        public static final int general_shared_dip_75=0x7f080034;
        public static final int general_shared_dip_8=0x7f080021;
        public static final int general_shared_dip_80=0x7f080035;
        public static final int general_shared_dip_86=0x7f080036;
        public static final int general_shared_dip_90=0x7f080037;
        public static final int general_shared_font_size_px_20=0x7f080040;
        public static final int general_shared_font_size_px_22=0x7f080041;
        public static final int general_shared_font_size_px_24=0x7f080042;
        public static final int general_shared_font_size_px_26=0x7f080043;
        public static final int general_shared_font_size_px_28=0x7f080044;
        public static final int general_shared_font_size_px_30=0x7f080045;
        public static final int general_shared_font_size_px_32=0x7f080046;
        public static final int general_shared_font_size_px_36=0x7f080047;
        public static final int general_shared_font_size_px_40=0x7f080048;
        public static final int lable_top_list_item_text2_size=0x7f08004b;
        public static final int list_padding=0x7f08000a;
        public static final int lrc_highlight=0x7f080050;
        public static final int lrc_normal=0x7f08004f;
        public static final int page_header_back_padding=0x7f08000e;
        public static final int page_header_back_top_padding=0x7f08000f;
        public static final int page_header_back_width=0x7f08000d;
        public static final int pin_progress_inner_size=0x7f080000;
        public static final int player_widget_height=0x7f080016;
        public static final int playing_seebar_size=0x7f080017;
        public static final int shadow_width=0x7f08000b;
        public static final int slidingmenu_offset=0x7f080009;
        public static final int textsize_b=0x7f080010;
        public static final int textsize_m=0x7f080012;
        public static final int textsize_s=0x7f080014;
        public static final int textsize_ss=0x7f080015;
        public static final int textsize_xm=0x7f080011;
        public static final int textsize_xs=0x7f080013;
        public static final int toolbar_height=0x7f08000c;
    }
    public static final class drawable {
        public static final int alert_list_bg=0x7f020000;
        public static final int background=0x7f02012d;
        public static final int bg_bottom_tab_host=0x7f020001;
        public static final int bg_tool_bar_button=0x7f020002;
        public static final int bg_top_tab_bar=0x7f020003;
        public static final int bkgnd=0x7f020004;
        public static final int black_skin_text_color=0x7f020133;
        public static final int btn_check_holo_dark=0x7f020005;
        public static final int btn_check_off_disabled_focused_holo_dark=0x7f020006;
        public static final int btn_check_off_disabled_holo_dark=0x7f020007;
        public static final int btn_check_off_focused_holo_dark=0x7f020008;
        public static final int btn_check_off_holo_dark=0x7f020009;
        public static final int btn_check_off_pressed_holo_dark=0x7f02000a;
        public static final int btn_check_on_disabled_focused_holo_dark=0x7f02000b;
        public static final int btn_check_on_disabled_holo_dark=0x7f02000c;
        public static final int btn_check_on_focused_holo_dark=0x7f02000d;
        public static final int btn_check_on_holo_dark=0x7f02000e;
        public static final int btn_check_on_pressed_holo_dark=0x7f02000f;
        public static final int btn_default_bg2=0x7f020010;
        public static final int btn_default_disabled_focused_holo_dark=0x7f020011;
        public static final int btn_default_disabled_holo_dark=0x7f020012;
        public static final int btn_default_focused_holo_dark=0x7f020013;
        public static final int btn_default_holo_dark=0x7f020014;
        public static final int btn_default_normal_holo_dark=0x7f020015;
        public static final int btn_default_pressed_holo_dark=0x7f020016;
        public static final int btn_dialog_default=0x7f020017;
        public static final int btn_playing_back=0x7f020018;
        public static final int btn_playing_download=0x7f020019;
        public static final int btn_playing_lyric=0x7f02001a;
        public static final int btn_playing_mode_all=0x7f02001b;
        public static final int btn_playing_mode_random=0x7f02001c;
        public static final int btn_playing_mode_repeat_all=0x7f02001d;
        public static final int btn_playing_mode_repeat_single=0x7f02001e;
        public static final int btn_playing_next=0x7f02001f;
        public static final int btn_playing_pause=0x7f020020;
        public static final int btn_playing_play=0x7f020021;
        public static final int btn_playing_previous=0x7f020022;
        public static final int btn_playing_share=0x7f020023;
        public static final int btn_playing_share_nor=0x7f020024;
        public static final int btn_playing_share_press=0x7f020025;
        public static final int btn_scan=0x7f020026;
        public static final int button_scan=0x7f020027;
        public static final int button_scan_press=0x7f020028;
        public static final int check_disable=0x7f020029;
        public static final int checkbox_selector=0x7f02002a;
        public static final int checked=0x7f02002b;
        public static final int cropimage_bg_btn=0x7f02002c;
        public static final int cropimage_camera_crop_height=0x7f02002d;
        public static final int cropimage_camera_crop_width=0x7f02002e;
        public static final int cropimage_cancel=0x7f02002f;
        public static final int cropimage_indicator_autocrop=0x7f020030;
        public static final int cropimage_rotate_left=0x7f020031;
        public static final int cropimage_rotate_right=0x7f020032;
        public static final int cropimage_save=0x7f020033;
        public static final int cutline=0x7f020034;
        public static final int default_album_playing=0x7f020035;
        public static final int dialog_bg=0x7f020036;
        public static final int edit_mode_mutisel_on=0x7f020037;
        public static final int editor_exit=0x7f020038;
        public static final int editor_reset=0x7f020039;
        public static final int editor_save=0x7f02003a;
        public static final int etmyreviewbk=0x7f02003b;
        public static final int etmyreviewbk_n=0x7f02003c;
        public static final int etmyreviewbk_p=0x7f02003d;
        public static final int general_loading_bg_black=0x7f02003e;
        public static final int general_shared_button_disabled=0x7f02003f;
        public static final int general_shared_button_normal=0x7f020040;
        public static final int general_shared_button_pressed=0x7f020041;
        public static final int general_tool_button=0x7f020042;
        public static final int general_web_loading_view_progress=0x7f020043;
        public static final int general_web_loading_view_progress_shadow=0x7f020044;
        public static final int general_web_loading_view_wheel=0x7f020045;
        public static final int gray_button_bg=0x7f020046;
        public static final int gray_button_bg_normal=0x7f020047;
        public static final int gray_button_bg_press=0x7f020048;
        public static final int green_list_item_color=0x7f020136;
        public static final int green_total_tab_bg=0x7f020049;
        public static final int grid_line=0x7f020125;
        public static final int gv_empty_bk=0x7f02004a;
        public static final int home_arrow_icon=0x7f02004b;
        public static final int horizontal_thin_progress=0x7f02004c;
        public static final int ic_launcher=0x7f02004d;
        public static final int icon=0x7f02004e;
        public static final int icon_loading=0x7f02004f;
        public static final int icon_menu_point=0x7f020050;
        public static final int icon_next_normal=0x7f020051;
        public static final int icon_pause_normal=0x7f020052;
        public static final int icon_play_normal=0x7f020053;
        public static final int icon_web_progress=0x7f020054;
        public static final int icon_web_secondary_progress=0x7f020055;
        public static final int img_album_background=0x7f020056;
        public static final int list_item_color=0x7f020135;
        public static final int local_grid_item_bg=0x7f020057;
        public static final int local_icon_album=0x7f020058;
        public static final int local_icon_favorite=0x7f020059;
        public static final int local_icon_folder=0x7f02005a;
        public static final int local_icon_list=0x7f02005b;
        public static final int local_icon_newlist=0x7f02005c;
        public static final int local_icon_singer=0x7f02005d;
        public static final int local_icon_song=0x7f02005e;
        public static final int logo=0x7f02005f;
        public static final int marker_left=0x7f020060;
        public static final int marker_left_focused=0x7f020061;
        public static final int marker_left_normal=0x7f020062;
        public static final int marker_left_pressed=0x7f020063;
        public static final int marker_right=0x7f020064;
        public static final int marker_right_focused=0x7f020065;
        public static final int marker_right_normal=0x7f020066;
        public static final int marker_right_pressed=0x7f020067;
        public static final int mediacontroller_bg=0x7f020068;
        public static final int mediacontroller_pause01=0x7f020069;
        public static final int mediacontroller_pause02=0x7f02006a;
        public static final int mediacontroller_pause_button=0x7f02006b;
        public static final int mediacontroller_play01=0x7f02006c;
        public static final int mediacontroller_play02=0x7f02006d;
        public static final int mediacontroller_play_button=0x7f02006e;
        public static final int mediacontroller_seekbar=0x7f02006f;
        public static final int mediacontroller_seekbar01=0x7f020070;
        public static final int mediacontroller_seekbar02=0x7f020071;
        public static final int mediacontroller_seekbar_thumb=0x7f020072;
        public static final int menu_icon_about=0x7f020073;
        public static final int menu_icon_collect=0x7f020074;
        public static final int menu_icon_down=0x7f020075;
        public static final int menu_icon_exit=0x7f020076;
        public static final int menu_icon_feedback=0x7f020077;
        public static final int menu_icon_home=0x7f020078;
        public static final int menu_icon_local=0x7f020079;
        public static final int menu_icon_mission=0x7f02007a;
        public static final int menu_icon_search=0x7f02007b;
        public static final int menu_icon_setting=0x7f02007c;
        public static final int menu_icon_share=0x7f02007d;
        public static final int menu_icon_support=0x7f02007e;
        public static final int menu_icon_top=0x7f02007f;
        public static final int mine_local_cancelbtn_press=0x7f020080;
        public static final int mine_local_cancelbtn_unpress=0x7f020081;
        public static final int mine_local_del_bg=0x7f020082;
        public static final int mine_local_del_btn_bg=0x7f020083;
        public static final int mine_local_del_cancel_btn=0x7f020084;
        public static final int mine_local_del_mask=0x7f020085;
        public static final int mine_local_delbtn_press=0x7f020086;
        public static final int mine_local_delbtn_unpress=0x7f020087;
        public static final int mini_background=0x7f020088;
        public static final int mini_player_background=0x7f020089;
        public static final int music_item_menu=0x7f02008a;
        public static final int music_list_delete=0x7f02008b;
        public static final int music_logo_back=0x7f02008c;
        public static final int normal_list_selector=0x7f02008d;
        public static final int notification_default_album=0x7f02008e;
        public static final int panel_divider=0x7f02008f;
        public static final int panel_head_icon=0x7f020090;
        public static final int panel_list_item_p=0x7f020091;
        public static final int panel_list_item_select=0x7f020092;
        public static final int pin_progress_pinned=0x7f020093;
        public static final int pin_progress_shadow=0x7f020094;
        public static final int pin_progress_unpinned=0x7f020095;
        public static final int playback_indicator=0x7f020124;
        public static final int playback_seekbar_style=0x7f020096;
        public static final int playback_seekbar_thumb=0x7f020097;
        public static final int player_widget_btn_selector=0x7f020098;
        public static final int player_widget_collect=0x7f020099;
        public static final int player_widget_delete=0x7f02009a;
        public static final int player_widget_download=0x7f02009b;
        public static final int player_widget_edit=0x7f02009c;
        public static final int player_widget_favorite=0x7f02009d;
        public static final int player_widget_next=0x7f02009e;
        public static final int player_widget_pause=0x7f02009f;
        public static final int player_widget_play=0x7f0200a0;
        public static final int player_widget_prev=0x7f0200a1;
        public static final int player_widget_setting=0x7f0200a2;
        public static final int player_widget_share=0x7f0200a3;
        public static final int playing_album_shadow=0x7f0200a4;
        public static final int playing_back_normal=0x7f0200a5;
        public static final int playing_back_press=0x7f0200a6;
        public static final int playing_bottom_background=0x7f0200a7;
        public static final int playing_download_normal=0x7f0200a8;
        public static final int playing_download_press=0x7f0200a9;
        public static final int playing_downloaded_normal=0x7f0200aa;
        public static final int playing_downloaded_press=0x7f0200ab;
        public static final int playing_lyric_normal=0x7f0200ac;
        public static final int playing_lyric_press=0x7f0200ad;
        public static final int playing_mask=0x7f0200ae;
        public static final int playing_next_normal=0x7f0200af;
        public static final int playing_next_press=0x7f0200b0;
        public static final int playing_pause_normal=0x7f0200b1;
        public static final int playing_pause_press=0x7f0200b2;
        public static final int playing_play_all_normal=0x7f0200b3;
        public static final int playing_play_all_press=0x7f0200b4;
        public static final int playing_play_normal=0x7f0200b5;
        public static final int playing_play_press=0x7f0200b6;
        public static final int playing_previous_normal=0x7f0200b7;
        public static final int playing_previous_press=0x7f0200b8;
        public static final int playing_random_normal=0x7f0200b9;
        public static final int playing_random_press=0x7f0200ba;
        public static final int playing_repeat_all_normal=0x7f0200bb;
        public static final int playing_repeat_all_press=0x7f0200bc;
        public static final int playing_repeat_single_normal=0x7f0200bd;
        public static final int playing_repeat_single_press=0x7f0200be;
        public static final int progress_bar_playing_bg=0x7f0200bf;
        public static final int progress_bar_playing_progress=0x7f0200c0;
        public static final int progress_bar_playing_second=0x7f0200c1;
        public static final int progress_bar_playing_thumb=0x7f0200c2;
        public static final int progress_dot_default=0x7f0200c3;
        public static final int progress_dot_pressed=0x7f0200c4;
        public static final int progress_small=0x7f0200c5;
        public static final int quickaction_arrow_down=0x7f0200c6;
        public static final int quickaction_arrow_up=0x7f0200c7;
        public static final int quickaction_item_btn=0x7f0200c8;
        public static final int quickaction_popup=0x7f0200c9;
        public static final int red_list_item_color=0x7f020137;
        public static final int refreshing_progress_indeterminate=0x7f0200ca;
        public static final int scrollbar=0x7f0200cb;
        public static final int scrubber_control_disabled_holo=0x7f0200cc;
        public static final int scrubber_control_focused_holo=0x7f0200cd;
        public static final int scrubber_control_normal_holo=0x7f0200ce;
        public static final int scrubber_control_pressed_holo=0x7f0200cf;
        public static final int scrubber_control_selector_holo=0x7f0200d0;
        public static final int scrubber_primary_holo=0x7f0200d1;
        public static final int scrubber_progress_horizontal_holo_dark=0x7f0200d2;
        public static final int scrubber_secondary_holo=0x7f0200d3;
        public static final int scrubber_track_holo_dark=0x7f0200d4;
        public static final int search_btn=0x7f0200d5;
        public static final int search_button_n=0x7f0200d6;
        public static final int search_button_p=0x7f0200d7;
        public static final int seekbar_style_playing=0x7f0200d8;
        public static final int selection_border=0x7f020123;
        public static final int selector_textcolor_black=0x7f0200d9;
        public static final int selector_textcolor_gray=0x7f0200da;
        public static final int shadow=0x7f0200db;
        public static final int spinner_background_holo_dark=0x7f0200dc;
        public static final int spinner_black_16=0x7f0200dd;
        public static final int spinner_default_holo_dark=0x7f0200de;
        public static final int spinner_disabled_holo_dark=0x7f0200df;
        public static final int spinner_focused_holo_dark=0x7f0200e0;
        public static final int spinner_pressed_holo_dark=0x7f0200e1;
        public static final int splash_bg=0x7f0200e2;
        public static final int stat_notify=0x7f0200e3;
        public static final int tab_bottom_select_color=0x7f020134;
        public static final int textblue=0x7f02012e;
        public static final int textgary=0x7f020130;
        public static final int textsoftmsg=0x7f020131;
        public static final int textwhite=0x7f02012f;
        public static final int timecode=0x7f020126;
        public static final int timecode_shadow=0x7f020127;
        public static final int toast_frame=0x7f0200e4;
        public static final int tool_bar_button_selector=0x7f0200e5;
        public static final int toolbar_add_btn=0x7f0200e6;
        public static final int toolbar_download_btn=0x7f0200e7;
        public static final int toolbar_edit_btn=0x7f0200e8;
        public static final int toolbar_menu_btn=0x7f0200e9;
        public static final int toolbar_save_btn=0x7f0200ea;
        public static final int toolbar_scan_btn=0x7f0200eb;
        public static final int toolbar_search_btn=0x7f0200ec;
        public static final int trans=0x7f020132;
        public static final int translucence_white=0x7f020138;
        public static final int transparent=0x7f0200ed;
        public static final int type_bkgnd_alarm=0x7f020128;
        public static final int type_bkgnd_music=0x7f02012b;
        public static final int type_bkgnd_notification=0x7f02012a;
        public static final int type_bkgnd_ringtone=0x7f020129;
        public static final int type_bkgnd_unsupported=0x7f02012c;
        public static final int umeng_common_gradient_green=0x7f0200ee;
        public static final int umeng_common_gradient_orange=0x7f0200ef;
        public static final int umeng_common_gradient_red=0x7f0200f0;
        public static final int umeng_fb_arrow_right=0x7f0200f1;
        public static final int umeng_fb_back_normal=0x7f0200f2;
        public static final int umeng_fb_back_selected=0x7f0200f3;
        public static final int umeng_fb_back_selector=0x7f0200f4;
        public static final int umeng_fb_bar_bg=0x7f0200f5;
        public static final int umeng_fb_btn_bg_selector=0x7f0200f6;
        public static final int umeng_fb_conversation_bg=0x7f0200f7;
        public static final int umeng_fb_gradient_green=0x7f0200f8;
        public static final int umeng_fb_gradient_orange=0x7f0200f9;
        public static final int umeng_fb_gray_frame=0x7f0200fa;
        public static final int umeng_fb_list_item=0x7f0200fb;
        public static final int umeng_fb_list_item_pressed=0x7f0200fc;
        public static final int umeng_fb_list_item_selector=0x7f0200fd;
        public static final int umeng_fb_logo=0x7f0200fe;
        public static final int umeng_fb_point_new=0x7f0200ff;
        public static final int umeng_fb_point_normal=0x7f020100;
        public static final int umeng_fb_reply_left_bg=0x7f020101;
        public static final int umeng_fb_reply_right_bg=0x7f020102;
        public static final int umeng_fb_see_list_normal=0x7f020103;
        public static final int umeng_fb_see_list_pressed=0x7f020104;
        public static final int umeng_fb_see_list_selector=0x7f020105;
        public static final int umeng_fb_statusbar_icon=0x7f020106;
        public static final int umeng_fb_submit_selector=0x7f020107;
        public static final int umeng_fb_tick_normal=0x7f020108;
        public static final int umeng_fb_tick_selected=0x7f020109;
        public static final int umeng_fb_tick_selector=0x7f02010a;
        public static final int umeng_fb_top_banner=0x7f02010b;
        public static final int umeng_fb_user_bubble=0x7f02010c;
        public static final int umeng_fb_write_normal=0x7f02010d;
        public static final int umeng_fb_write_pressed=0x7f02010e;
        public static final int umeng_fb_write_selector=0x7f02010f;
        public static final int umeng_update_button_cancel_normal=0x7f020110;
        public static final int umeng_update_button_cancel_selector=0x7f020111;
        public static final int umeng_update_button_cancel_tap=0x7f020112;
        public static final int umeng_update_button_ok_normal=0x7f020113;
        public static final int umeng_update_button_ok_selector=0x7f020114;
        public static final int umeng_update_button_ok_tap=0x7f020115;
        public static final int umeng_update_dialog_bg=0x7f020116;
        public static final int umeng_update_title_bg=0x7f020117;
        public static final int umeng_update_wifi_disable=0x7f020118;
        public static final int unchecked=0x7f020119;
        public static final int waveform_selected=0x7f020120;
        public static final int waveform_unselected=0x7f020121;
        public static final int waveform_unselected_bkgnd_overlay=0x7f020122;
        public static final int widget1_default_album=0x7f02011a;
        public static final int widget_bg=0x7f02011b;
        public static final int widget_next_button_default=0x7f02011c;
        public static final int widget_pause_button_default=0x7f02011d;
        public static final int widget_play_button_default=0x7f02011e;
        public static final int widget_pre_button_default=0x7f02011f;
    }
    public static final class id {
        public static final int AlertItems=0x7f0b00a8;
        public static final int ImageViewMoreLoading=0x7f0b0088;
        public static final int LinearLayout01=0x7f0b00a4;
        public static final int LinearLayoutloadingfooter=0x7f0b0087;
        public static final int ViewMore=0x7f0b006c;
        public static final int action_exit=0x7f0b0022;
        public static final int action_reset=0x7f0b0021;
        public static final int action_save=0x7f0b0020;
        public static final int adsMogoView=0x7f0b0016;
        public static final int album_image=0x7f0b0079;
        public static final int album_index=0x7f0b0040;
        public static final int album_item_layout=0x7f0b003f;
        public static final int album_list_item=0x7f0b003d;
        public static final int alertListTitleLayout=0x7f0b00a5;
        public static final int alertTitleLayout1=0x7f0b00a7;
        public static final int alertTitleTextView=0x7f0b00a6;
        public static final int appStarter=0x7f0b0038;
        public static final int appwidget1_img_artist=0x7f0b0046;
        public static final int appwidget1_layout1_bg=0x7f0b0045;
        public static final int appwidget1_next=0x7f0b004c;
        public static final int appwidget1_play_toggle=0x7f0b004b;
        public static final int appwidget1_play_toggle_bg=0x7f0b004a;
        public static final int appwidget1_prev=0x7f0b0049;
        public static final int appwidget1_progressBar=0x7f0b0048;
        public static final int appwidget1_txt_display_name=0x7f0b0047;
        public static final int arrow_down=0x7f0b00a1;
        public static final int arrow_up=0x7f0b00a0;
        public static final int artist=0x7f0b007d;
        public static final int back=0x7f0b0029;
        public static final int bkgnd=0x7f0b0018;
        public static final int bottom_layout=0x7f0b002d;
        public static final int bottom_line1=0x7f0b000e;
        public static final int bottom_line2=0x7f0b000f;
        public static final int btn_cancel=0x7f0b0052;
        public static final int btn_menu=0x7f0b00d4;
        public static final int btn_next=0x7f0b00d7;
        public static final int btn_ok=0x7f0b0053;
        public static final int btn_play=0x7f0b00d8;
        public static final int cancel=0x7f0b006a;
        public static final int checkbox=0x7f0b004f;
        public static final int collect_imageview=0x7f0b009c;
        public static final int color_picker_view=0x7f0b0051;
        public static final int content_frame=0x7f0b0023;
        public static final int controll_layout=0x7f0b002e;
        public static final int copyright_statement=0x7f0b003c;
        public static final int count=0x7f0b008b;
        public static final int decode_bar=0x7f0b003b;
        public static final int decode_tips=0x7f0b003a;
        public static final int delete_imageview=0x7f0b0065;
        public static final int discard=0x7f0b0057;
        public static final int download=0x7f0b007b;
        public static final int download_imageview=0x7f0b0083;
        public static final int edit_imageview=0x7f0b0061;
        public static final int edit_text=0x7f0b009d;
        public static final int edit_tool_bar=0x7f0b0017;
        public static final int endmarker=0x7f0b001b;
        public static final int expandable=0x7f0b005d;
        public static final int favorite_imageview=0x7f0b0063;
        public static final int ffwd=0x7f0b001f;
        public static final int filename=0x7f0b0069;
        public static final int first_loading=0x7f0b0037;
        public static final int folder_index=0x7f0b006d;
        public static final int folder_item_layout=0x7f0b004e;
        public static final int folder_list_item=0x7f0b004d;
        public static final int fullscreen=0x7f0b0003;
        public static final int gridview=0x7f0b0074;
        public static final int image=0x7f0b0055;
        public static final int indicator=0x7f0b002b;
        public static final int info=0x7f0b001c;
        public static final int info_container=0x7f0b0028;
        public static final int item_collect_button=0x7f0b009b;
        public static final int item_content=0x7f0b0089;
        public static final int item_delete_button=0x7f0b0064;
        public static final int item_desc=0x7f0b00aa;
        public static final int item_download_button=0x7f0b0082;
        public static final int item_edit=0x7f0b008c;
        public static final int item_edit_button=0x7f0b0060;
        public static final int item_favorite_button=0x7f0b0062;
        public static final int item_setting_button=0x7f0b005e;
        public static final int item_share_button=0x7f0b0084;
        public static final int iv_add=0x7f0b0011;
        public static final int iv_download=0x7f0b00b3;
        public static final int iv_edit=0x7f0b0013;
        public static final int iv_icon=0x7f0b00a2;
        public static final int iv_menu=0x7f0b00b1;
        public static final int iv_save=0x7f0b000d;
        public static final int iv_scan=0x7f0b0015;
        public static final int iv_search=0x7f0b00b4;
        public static final int keyword_index=0x7f0b0086;
        public static final int layout_add=0x7f0b0010;
        public static final int layout_download=0x7f0b00b2;
        public static final int layout_edit=0x7f0b0012;
        public static final int layout_lyric_titile=0x7f0b007e;
        public static final int layout_playing=0x7f0b0025;
        public static final int layout_progress=0x7f0b0033;
        public static final int layout_save=0x7f0b000c;
        public static final int layout_scan=0x7f0b0014;
        public static final int left=0x7f0b0000;
        public static final int line=0x7f0b00b0;
        public static final int list_album=0x7f0b00d3;
        public static final int list_item=0x7f0b003e;
        public static final int list_item_artist=0x7f0b0043;
        public static final int list_item_author=0x7f0b0050;
        public static final int list_item_info=0x7f0b0041;
        public static final int list_item_menu=0x7f0b0044;
        public static final int list_item_path=0x7f0b006e;
        public static final int list_item_title=0x7f0b0042;
        public static final int ll_panel=0x7f0b0075;
        public static final int load_more_progressBar=0x7f0b006b;
        public static final int lyric=0x7f0b002a;
        public static final int margin=0x7f0b0002;
        public static final int media_info=0x7f0b00da;
        public static final int mediacontroller_file_name=0x7f0b0092;
        public static final int mediacontroller_play_pause=0x7f0b008e;
        public static final int mediacontroller_seekbar=0x7f0b0091;
        public static final int mediacontroller_time_current=0x7f0b008f;
        public static final int mediacontroller_time_total=0x7f0b0090;
        public static final int menu_frame=0x7f0b008d;
        public static final int menu_icon=0x7f0b00ac;
        public static final int menu_list=0x7f0b0077;
        public static final int menu_name=0x7f0b00ad;
        public static final int menu_title=0x7f0b0073;
        public static final int mine_local_del=0x7f0b0066;
        public static final int mine_local_del_cancel=0x7f0b0067;
        public static final int mini_lyric_notifacation_message=0x7f0b0094;
        public static final int mini_lyric_notifacation_title=0x7f0b0093;
        public static final int mini_player_panel=0x7f0b00d2;
        public static final int mission_listview=0x7f0b0095;
        public static final int mission_progress=0x7f0b009a;
        public static final int music_bar=0x7f0b0007;
        public static final int music_index=0x7f0b005c;
        public static final int music_item_layout=0x7f0b005b;
        public static final int music_list=0x7f0b0006;
        public static final int music_list_item=0x7f0b005a;
        public static final int music_title=0x7f0b000b;
        public static final int operation_button=0x7f0b00a9;
        public static final int page_header=0x7f0b0008;
        public static final int panel_head=0x7f0b0076;
        public static final int person_name=0x7f0b0054;
        public static final int play=0x7f0b001d;
        public static final int play_background=0x7f0b0026;
        public static final int play_control_author=0x7f0b00dc;
        public static final int play_control_title=0x7f0b00db;
        public static final int play_mode=0x7f0b002f;
        public static final int play_next=0x7f0b0032;
        public static final int play_or_pause=0x7f0b0031;
        public static final int play_pre=0x7f0b0030;
        public static final int player_status=0x7f0b00d9;
        public static final int playing_lyric_artist=0x7f0b0080;
        public static final int playing_lyric_title=0x7f0b007f;
        public static final int playing_music_lyric=0x7f0b0081;
        public static final int rew=0x7f0b001e;
        public static final int right=0x7f0b0001;
        public static final int right_arrow=0x7f0b00ab;
        public static final int ring_index=0x7f0b0098;
        public static final int ring_item_layout=0x7f0b0097;
        public static final int ring_list_item=0x7f0b0096;
        public static final int ring_title=0x7f0b0099;
        public static final int ringtone_type=0x7f0b0068;
        public static final int rotateLeft=0x7f0b0058;
        public static final int rotateRight=0x7f0b0059;
        public static final int save=0x7f0b0056;
        public static final int scrollView=0x7f0b0078;
        public static final int scroller=0x7f0b009e;
        public static final int search_area=0x7f0b006f;
        public static final int search_button=0x7f0b0071;
        public static final int search_edit=0x7f0b0070;
        public static final int seek_bar_progress=0x7f0b0034;
        public static final int selected_view=0x7f0b0004;
        public static final int setting_imageview=0x7f0b005f;
        public static final int share=0x7f0b007a;
        public static final int share_imageview=0x7f0b0085;
        public static final int skb_progress=0x7f0b00dd;
        public static final int slidingmenumain=0x7f0b00ae;
        public static final int spimage=0x7f0b0039;
        public static final int startmarker=0x7f0b001a;
        public static final int tip_top=0x7f0b0072;
        public static final int tips=0x7f0b008a;
        public static final int title=0x7f0b007c;
        public static final int title_bar=0x7f0b0005;
        public static final int title_icon=0x7f0b00af;
        public static final int top_layout=0x7f0b0027;
        public static final int top_line=0x7f0b0009;
        public static final int tracks=0x7f0b009f;
        public static final int tv_title=0x7f0b00a3;
        public static final int txt_current_time=0x7f0b0035;
        public static final int txt_total_time=0x7f0b0036;
        public static final int umeng_common_app=0x7f0b00b5;
        public static final int umeng_common_appIcon=0x7f0b00b6;
        public static final int umeng_common_description=0x7f0b00bd;
        public static final int umeng_common_notification=0x7f0b00bb;
        public static final int umeng_common_notification_controller=0x7f0b00b8;
        public static final int umeng_common_progress_bar=0x7f0b00be;
        public static final int umeng_common_progress_text=0x7f0b00b7;
        public static final int umeng_common_rich_notification_cancel=0x7f0b00ba;
        public static final int umeng_common_rich_notification_continue=0x7f0b00b9;
        public static final int umeng_common_title=0x7f0b00bc;
        public static final int umeng_fb_back=0x7f0b00c0;
        public static final int umeng_fb_contact_header=0x7f0b00bf;
        public static final int umeng_fb_contact_info=0x7f0b00c2;
        public static final int umeng_fb_contact_update_at=0x7f0b00c3;
        public static final int umeng_fb_conversation_contact_entry=0x7f0b00c5;
        public static final int umeng_fb_conversation_header=0x7f0b00c4;
        public static final int umeng_fb_conversation_list_wrapper=0x7f0b00c6;
        public static final int umeng_fb_conversation_umeng_logo=0x7f0b00cb;
        public static final int umeng_fb_list_reply_header=0x7f0b00cc;
        public static final int umeng_fb_reply_content=0x7f0b00ca;
        public static final int umeng_fb_reply_content_wrapper=0x7f0b00c8;
        public static final int umeng_fb_reply_date=0x7f0b00cd;
        public static final int umeng_fb_reply_list=0x7f0b00c7;
        public static final int umeng_fb_save=0x7f0b00c1;
        public static final int umeng_fb_send=0x7f0b00c9;
        public static final int umeng_update_content=0x7f0b00cf;
        public static final int umeng_update_id_cancel=0x7f0b00d1;
        public static final int umeng_update_id_ok=0x7f0b00d0;
        public static final int umeng_update_wifi_indicator=0x7f0b00ce;
        public static final int v_line_left=0x7f0b00d6;
        public static final int v_line_right=0x7f0b00d5;
        public static final int view_back=0x7f0b000a;
        public static final int view_playing_bottom=0x7f0b0024;
        public static final int waveform=0x7f0b0019;
        public static final int workspace=0x7f0b002c;
    }
    public static final class integer {
        public static final int default_title_indicator_footer_indicator_style=0x7f0c0000;
        public static final int default_title_indicator_line_position=0x7f0c0001;
        public static final int num_cols=0x7f0c0002;
    }
    public static final class layout {
        public static final int activity_chose=0x7f030000;
        public static final int activity_chose_tool_bar=0x7f030001;
        public static final int activity_contact=0x7f030002;
        public static final int activity_custom_list_tool_bar=0x7f030003;
        public static final int activity_cutoms_list=0x7f030004;
        public static final int activity_edit_ringtone=0x7f030005;
        public static final int activity_favorite_list=0x7f030006;
        public static final int activity_favorite_list_tool_bar=0x7f030007;
        public static final int activity_layout_tool_bar=0x7f030008;
        public static final int activity_list=0x7f030009;
        public static final int activity_main=0x7f03000a;
        public static final int activity_musicinfo=0x7f03000b;
        public static final int activity_search_list=0x7f03000c;
        public static final int activity_splash=0x7f03000d;
        public static final int album_list_item=0x7f03000e;
        public static final int appwidget_layout1=0x7f03000f;
        public static final int chose_list_item=0x7f030010;
        public static final int colorpicker=0x7f030011;
        public static final int common_dialog_layout=0x7f030012;
        public static final int contact_list_item=0x7f030013;
        public static final int cropimage=0x7f030014;
        public static final int down_list_item=0x7f030015;
        public static final int download_list=0x7f030016;
        public static final int download_loading_view=0x7f030017;
        public static final int edit_tool_bar=0x7f030018;
        public static final int favorite_list_item=0x7f030019;
        public static final int file_save=0x7f03001a;
        public static final int first_loading=0x7f03001b;
        public static final int folder_list_item=0x7f03001c;
        public static final int fragment_home=0x7f03001d;
        public static final int fragment_local=0x7f03001e;
        public static final int fragment_menu=0x7f03001f;
        public static final int fragment_search=0x7f030020;
        public static final int fragment_setting=0x7f030021;
        public static final int general_loading_view=0x7f030022;
        public static final int info_fragemtn_lrc=0x7f030023;
        public static final int info_fragment_cover=0x7f030024;
        public static final int info_fragment_lrc=0x7f030025;
        public static final int info_fragment_musiclist=0x7f030026;
        public static final int info_list_item=0x7f030027;
        public static final int keyword_list_item=0x7f030028;
        public static final int list_more_footer=0x7f030029;
        public static final int local_grid_item=0x7f03002a;
        public static final int local_music_item=0x7f03002b;
        public static final int main_menu_frame=0x7f03002c;
        public static final int mediacontroller=0x7f03002d;
        public static final int mini_lyric_notifacation=0x7f03002e;
        public static final int mission_list=0x7f03002f;
        public static final int mission_list_item=0x7f030030;
        public static final int music_list=0x7f030031;
        public static final int music_list_item=0x7f030032;
        public static final int new_list_dialog=0x7f030033;
        public static final int quickaction=0x7f030034;
        public static final int quickaction_item=0x7f030035;
        public static final int save_alert_dialog=0x7f030036;
        public static final int save_alert_dialog_item=0x7f030037;
        public static final int search_list_item=0x7f030038;
        public static final int share_list_item=0x7f030039;
        public static final int singer_list_item=0x7f03003a;
        public static final int slide_menu_item_view=0x7f03003b;
        public static final int slide_menu_list_title=0x7f03003c;
        public static final int slide_menu_main=0x7f03003d;
        public static final int title=0x7f03003e;
        public static final int top_tool_bar=0x7f03003f;
        public static final int umeng_common_download_notification=0x7f030040;
        public static final int umeng_fb_activity_contact=0x7f030041;
        public static final int umeng_fb_activity_conversation=0x7f030042;
        public static final int umeng_fb_list_header=0x7f030043;
        public static final int umeng_fb_list_item=0x7f030044;
        public static final int umeng_fb_new_reply_alert_dialog=0x7f030045;
        public static final int umeng_update_dialog=0x7f030046;
        public static final int widget_mini_player=0x7f030047;
    }
    public static final class raw {
        public static final int libarm=0x7f060000;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f0900ac;
        public static final int UMBreak_Network=0x7f0900a4;
        public static final int UMDialog_InstallAPK=0x7f0900af;
        public static final int UMGprsCondition=0x7f0900aa;
        public static final int UMNewVersion=0x7f0900a6;
        public static final int UMNotNow=0x7f0900ad;
        public static final int UMTargetSize=0x7f0900a9;
        public static final int UMToast_IsUpdating=0x7f0900ae;
        public static final int UMUpdateContent=0x7f0900a7;
        public static final int UMUpdateNow=0x7f0900ab;
        public static final int UMUpdateSize=0x7f0900a8;
        public static final int UMUpdateTitle=0x7f0900a5;
        public static final int VideoView_error_button=0x7f090019;
        public static final int VideoView_error_text_invalid_progressive_playback=0x7f090017;
        public static final int VideoView_error_text_unknown=0x7f090018;
        public static final int VideoView_error_title=0x7f090016;
        public static final int alert_ok_button=0x7f090058;
        public static final int alert_title_failure=0x7f090057;
        public static final int alert_title_success=0x7f090056;
        public static final int app_name=0x7f09001b;
        public static final int appwidget_name1=0x7f090085;
        public static final int appwidget_txt_display_name=0x7f090084;
        public static final int area_music=0x7f090035;
        public static final int area_setting=0x7f090039;
        public static final int bad_extension_error=0x7f090073;
        public static final int choose_contact_title=0x7f090023;
        public static final int collect_success=0x7f09004b;
        public static final int cropimage_face_multiple=0x7f090006;
        public static final int cropimage_image_discard=0x7f090008;
        public static final int cropimage_image_rotate_left=0x7f090009;
        public static final int cropimage_image_rotate_right=0x7f09000a;
        public static final int cropimage_image_save=0x7f090007;
        public static final int cropimage_image_saving=0x7f090005;
        public static final int cropimage_storage_no_space=0x7f09000d;
        public static final int cropimage_storage_not_available=0x7f09000c;
        public static final int cropimage_storage_preparing=0x7f09000b;
        public static final int cropimage_waiting=0x7f090001;
        public static final int cropimage_wallpaper_failed=0x7f090004;
        public static final int cropimage_wallpaper_is_setting=0x7f090002;
        public static final int cropimage_wallpaper_success=0x7f090003;
        public static final int delete_success=0x7f09004c;
        public static final int delete_tmp_error=0x7f09006e;
        public static final int down_success=0x7f09001f;
        public static final int download_loading=0x7f090020;
        public static final int editor_exit=0x7f090061;
        public static final int editor_reset=0x7f090060;
        public static final int editor_save=0x7f09005f;
        public static final int end_label=0x7f09006c;
        public static final int end_marker=0x7f090063;
        public static final int favorite_success=0x7f09007c;
        public static final int ffwd=0x7f090067;
        public static final int file_not_exist=0x7f09002d;
        public static final int file_save_button_cancel=0x7f09005c;
        public static final int file_save_button_down=0x7f090054;
        public static final int file_save_button_play=0x7f090053;
        public static final int file_save_button_save=0x7f09005b;
        public static final int file_save_name_notempty=0x7f090052;
        public static final int file_save_title=0x7f090051;
        public static final int finish=0x7f090083;
        public static final int finish_scan=0x7f090082;
        public static final int general_shared_loading=0x7f090021;
        public static final int item_tool_collect=0x7f090043;
        public static final int item_tool_delete=0x7f090047;
        public static final int item_tool_download=0x7f090042;
        public static final int item_tool_edit=0x7f090046;
        public static final int item_tool_favorite=0x7f090044;
        public static final int item_tool_ring=0x7f090041;
        public static final int item_tool_share=0x7f090045;
        public static final int keyword=0x7f09007d;
        public static final int loading=0x7f090040;
        public static final int loading_lrc_tips=0x7f090087;
        public static final int loading_more=0x7f090022;
        public static final int local_ablbum=0x7f090079;
        public static final int local_favorite=0x7f090076;
        public static final int local_filefolder=0x7f09007a;
        public static final int local_new=0x7f09007b;
        public static final int local_singer=0x7f090078;
        public static final int local_song=0x7f090077;
        public static final int mediacontroller_play_pause=0x7f09001a;
        public static final int menu_exit=0x7f09003d;
        public static final int menu_feedback=0x7f09003c;
        public static final int menu_home=0x7f090036;
        public static final int menu_mine_collect=0x7f090032;
        public static final int menu_mine_download=0x7f090031;
        public static final int menu_mine_local=0x7f090033;
        public static final int menu_mine_mission=0x7f090034;
        public static final int menu_search=0x7f090038;
        public static final int menu_setting=0x7f09003e;
        public static final int menu_share=0x7f09003a;
        public static final int menu_support=0x7f09003b;
        public static final int menu_top=0x7f090037;
        public static final int mine_cancel_btn=0x7f090030;
        public static final int mine_delete_btn=0x7f09002f;
        public static final int mini_player_des=0x7f090048;
        public static final int net_work_error=0x7f09002e;
        public static final int new_list_name=0x7f09007e;
        public static final int no_extension_error=0x7f090074;
        public static final int no_lrc=0x7f090088;
        public static final int no_space_error=0x7f090072;
        public static final int no_unique_filename=0x7f09005a;
        public static final int normal_mode=0x7f090089;
        public static final int permission_group_tools_description=0x7f090011;
        public static final int permission_group_tools_label=0x7f090010;
        public static final int permission_receive_messages_description=0x7f090013;
        public static final int permission_receive_messages_label=0x7f090012;
        public static final int permission_write_providers_description=0x7f090015;
        public static final int permission_write_providers_label=0x7f090014;
        public static final int play=0x7f090065;
        public static final int play_error=0x7f090055;
        public static final int play_failed=0x7f09004a;
        public static final int progress_dialog_loading=0x7f09004f;
        public static final int progress_dialog_saving=0x7f090050;
        public static final int random_mode=0x7f09008c;
        public static final int read_error=0x7f090071;
        public static final int record_error=0x7f09006f;
        public static final int remove_success=0x7f09001d;
        public static final int repeat_mode=0x7f09008b;
        public static final int rewind=0x7f090064;
        public static final int ringtone_name_label=0x7f09005d;
        public static final int ringtone_type_label=0x7f09005e;
        public static final int save=0x7f09001c;
        public static final int save_button=0x7f09006a;
        public static final int save_cancel=0x7f090027;
        public static final int save_ok=0x7f090026;
        public static final int save_ring=0x7f090025;
        public static final int save_success_message=0x7f09004e;
        public static final int scan=0x7f090075;
        public static final int scaning=0x7f090080;
        public static final int search_hint=0x7f090049;
        public static final int set_ring_alarm=0x7f09002b;
        public static final int set_ring_contact=0x7f09002c;
        public static final int set_ring_incoming_call=0x7f090029;
        public static final int set_ring_message=0x7f09002a;
        public static final int set_ring_music=0x7f090028;
        public static final int setting_success=0x7f090024;
        public static final int share_ring_base=0x7f09004d;
        public static final int single_mode=0x7f09008a;
        public static final int splash_copyright=0x7f09008d;
        public static final int start=0x7f09007f;
        public static final int start_down=0x7f09001e;
        public static final int start_label=0x7f09006b;
        public static final int start_marker=0x7f090062;
        public static final int start_scan=0x7f090081;
        public static final int stop=0x7f090066;
        public static final int time_seconds=0x7f09006d;
        public static final int tips_top=0x7f09003f;
        public static final int too_small_error=0x7f090059;
        public static final int total_add=0x7f090086;
        public static final int umeng_common_action_cancel=0x7f090092;
        public static final int umeng_common_action_continue=0x7f090091;
        public static final int umeng_common_action_info_exist=0x7f09008e;
        public static final int umeng_common_action_pause=0x7f090090;
        public static final int umeng_common_download_failed=0x7f090095;
        public static final int umeng_common_download_notification_prefix=0x7f090093;
        public static final int umeng_common_info_interrupt=0x7f09008f;
        public static final int umeng_common_network_break_alert=0x7f090094;
        public static final int umeng_fb_back=0x7f090098;
        public static final int umeng_fb_contact_info=0x7f09009b;
        public static final int umeng_fb_contact_info_hint=0x7f090096;
        public static final int umeng_fb_contact_title=0x7f09009a;
        public static final int umeng_fb_contact_update_at=0x7f090097;
        public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f0900a3;
        public static final int umeng_fb_notification_content_formatter_single_msg=0x7f0900a2;
        public static final int umeng_fb_notification_ticker_text=0x7f0900a1;
        public static final int umeng_fb_powered_by=0x7f0900a0;
        public static final int umeng_fb_reply_content_default=0x7f09009e;
        public static final int umeng_fb_reply_content_hint=0x7f09009c;
        public static final int umeng_fb_reply_date_default=0x7f09009f;
        public static final int umeng_fb_send=0x7f09009d;
        public static final int umeng_fb_title=0x7f090099;
        public static final int vitamio_init_decoders=0x7f09000f;
        public static final int vitamio_library_app_name=0x7f09000e;
        public static final int write_error=0x7f090070;
        public static final int zi_app_name=0x7f090000;
        public static final int zoom_in=0x7f090068;
        public static final int zoom_out=0x7f090069;
    }
    public static final class style {
        public static final int Animations=0x7f0a0000;
        public static final int Animations_PopDownMenu=0x7f0a0001;
        public static final int Animations_PopDownMenu_Center=0x7f0a0002;
        public static final int Animations_PopDownMenu_Left=0x7f0a0003;
        public static final int Animations_PopDownMenu_Reflect=0x7f0a0005;
        public static final int Animations_PopDownMenu_Right=0x7f0a0004;
        public static final int Animations_PopUpMenu=0x7f0a0006;
        public static final int Animations_PopUpMenu_Center=0x7f0a0007;
        public static final int Animations_PopUpMenu_Left=0x7f0a0008;
        public static final int Animations_PopUpMenu_Reflect=0x7f0a000a;
        public static final int Animations_PopUpMenu_Right=0x7f0a0009;
        public static final int AppTheme=0x7f0a0017;
        public static final int AudioFileInfoOverlayText=0x7f0a001b;
        public static final int HorizontalDividerBottom=0x7f0a0020;
        public static final int HorizontalDividerTop=0x7f0a001f;
        public static final int MediaController_SeekBar=0x7f0a0014;
        public static final int MediaController_Text=0x7f0a0015;
        public static final int Music_Appwidget_ImageButton1=0x7f0a0028;
        public static final int Music_Appwidget_ImageButton2=0x7f0a0027;
        public static final int NotificationText=0x7f0a0026;
        public static final int NotificationTitle=0x7f0a0025;
        public static final int PinProgressButton=0x7f0a0010;
        public static final int Theme_Custom_Theme=0x7f0a0016;
        public static final int Theme_Dialog_Base=0x7f0a0018;
        public static final int Theme_ZI_Black=0x7f0a0011;
        public static final int Theme_ZI_Black_NoTitleBar_Fullscreen=0x7f0a0012;
        public static final int Theme_ZI_Dialog_Translucent=0x7f0a0013;
        public static final int ToolbarBackground=0x7f0a001c;
        public static final int VerticalDividerLeft=0x7f0a001d;
        public static final int VerticalDividerRight=0x7f0a001e;
        public static final int Widget_ZI_Button=0x7f0a000f;
        public static final int Widget_ZI_CheckBox=0x7f0a000c;
        public static final int Widget_ZI_SeekBar=0x7f0a000e;
        public static final int Widget_ZI_SeekBar_Flat=0x7f0a000d;
        public static final int Widget_ZI_Spinner=0x7f0a000b;
        public static final int gray_button=0x7f0a0024;
        public static final int textstyle_b_black=0x7f0a0019;
        public static final int textstyle_s_gray=0x7f0a0021;
        public static final int textstyle_s_white=0x7f0a0023;
        public static final int textstyle_xm_black=0x7f0a001a;
        public static final int textstyle_xm_white=0x7f0a0022;
    }
    public static final class styleable {
        /** Attributes that can be used with a LinePageIndicator.
           @see #LinePageIndicator_centered
           @see #LinePageIndicator_gapWidth
           @see #LinePageIndicator_lineWidth
           @see #LinePageIndicator_selectedColor
           @see #LinePageIndicator_strokeWidth
           @see #LinePageIndicator_unselectedColor
           @see #LinePageIndicator_android_background
         */
        public static final int[] LinePageIndicator = {
            0x010100d4, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017, 0x7f010018, 0x7f010019
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name android:background
        */
        public static final int LinePageIndicator_android_background = 0;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#centered}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_centered = 1;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#gapWidth}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_gapWidth = 6;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#lineWidth}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_lineWidth = 5;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#selectedColor}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_selectedColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#strokeWidth}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_strokeWidth = 3;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#unselectedColor}
          attribute's value can be found in the {@link #LinePageIndicator} array.
        */
        public static final int LinePageIndicator_unselectedColor = 4;
        /** Attributes that can be used with a PinProgressButton.
           @see #PinProgressButton_circleColor
           @see #PinProgressButton_max
           @see #PinProgressButton_pinned
           @see #PinProgressButton_progress
           @see #PinProgressButton_progressColor
         */
        public static final int[] PinProgressButton = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#circleColor}
          attribute's value can be found in the {@link #PinProgressButton} array.
        */
        public static final int PinProgressButton_circleColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#max}
          attribute's value can be found in the {@link #PinProgressButton} array.
        */
        public static final int PinProgressButton_max = 2;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#pinned}
          attribute's value can be found in the {@link #PinProgressButton} array.
        */
        public static final int PinProgressButton_pinned = 0;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#progress}
          attribute's value can be found in the {@link #PinProgressButton} array.
        */
        public static final int PinProgressButton_progress = 1;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#progressColor}
          attribute's value can be found in the {@link #PinProgressButton} array.
        */
        public static final int PinProgressButton_progressColor = 4;
        /** Attributes that can be used with a SlidingMenu.
           @see #SlidingMenu_behindOffset
           @see #SlidingMenu_behindScrollScale
           @see #SlidingMenu_behindWidth
           @see #SlidingMenu_fadeDegree
           @see #SlidingMenu_fadeEnabled
           @see #SlidingMenu_mode
           @see #SlidingMenu_selectorDrawable
           @see #SlidingMenu_selectorEnabled
           @see #SlidingMenu_shadowDrawable
           @see #SlidingMenu_shadowWidth
           @see #SlidingMenu_touchModeAbove
           @see #SlidingMenu_touchModeBehind
           @see #SlidingMenu_viewAbove
           @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012
        };
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#behindOffset}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_behindOffset = 3;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#behindScrollScale}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#behindWidth}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_behindWidth = 4;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#fadeDegree}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#fadeEnabled}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#mode}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_mode = 0;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#selectorDrawable}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#selectorEnabled}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#shadowDrawable}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#shadowWidth}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#touchModeAbove}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#touchModeBehind}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#viewAbove}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_viewAbove = 1;
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#viewBehind}
          attribute's value can be found in the {@link #SlidingMenu} array.
        */
        public static final int SlidingMenu_viewBehind = 2;
        /** Attributes that can be used with a ViewPagerIndicator.
           @see #ViewPagerIndicator_vpiLinePageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator = {
            0x7f010013
        };
        /**
          <p>This symbol is the offset where the {@link com.garvotor.music.free.R.attr#vpiLinePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
        */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 0;
    };
    public static final class xml {
        public static final int appwidget1=0x7f050000;
    }
}
