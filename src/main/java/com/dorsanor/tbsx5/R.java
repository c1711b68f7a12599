package com.dorsanor.tbsx5;

public final class R {
    public static final class anim {
        public static final int slide_right_in=0x7f010000;
        public static final int slide_up=0x7f010001;
    }
    public static final class color {
        public static final int colorAccent=0x7f020000;
        public static final int colorPrimary=0x7f020001;
        public static final int colorPrimaryDark=0x7f020002;
    }
    public static final class drawable {
        public static final int bg_kuang=0x7f030001;
        public static final int btn_cal=0x7f030002;
        public static final int btn_ok=0x7f030003;
        public static final int color_progressbar=0x7f030004;
        public static final int filechooser=0x7f030005;
        public static final int fullscreen=0x7f030006;
        public static final int function=0x7f030007;
        public static final int gdt_ic_back=0x7f030008;
        public static final int gdt_ic_browse=0x7f030009;
        public static final int gdt_ic_download=0x7f03000a;
        public static final int gdt_ic_enter_fullscreen=0x7f03000b;
        public static final int gdt_ic_exit_fullscreen=0x7f03000c;
        public static final int gdt_ic_express_back_to_port=0x7f03000d;
        public static final int gdt_ic_express_close=0x7f03000e;
        public static final int gdt_ic_express_enter_fullscreen=0x7f03000f;
        public static final int gdt_ic_express_pause=0x7f030010;
        public static final int gdt_ic_express_play=0x7f030011;
        public static final int gdt_ic_express_volume_off=0x7f030012;
        public static final int gdt_ic_express_volume_on=0x7f030013;
        public static final int gdt_ic_gesture_arrow_down=0x7f030014;
        public static final int gdt_ic_gesture_arrow_right=0x7f030015;
        public static final int gdt_ic_gesture_hand=0x7f030016;
        public static final int gdt_ic_native_back=0x7f030017;
        public static final int gdt_ic_native_download=0x7f030018;
        public static final int gdt_ic_native_volume_off=0x7f030019;
        public static final int gdt_ic_native_volume_on=0x7f03001a;
        public static final int gdt_ic_pause=0x7f03001b;
        public static final int gdt_ic_play=0x7f03001c;
        public static final int gdt_ic_progress_thumb_normal=0x7f03001d;
        public static final int gdt_ic_replay=0x7f03001e;
        public static final int gdt_ic_seekbar_background=0x7f03001f;
        public static final int gdt_ic_seekbar_progress=0x7f030020;
        public static final int gdt_ic_video_detail_close=0x7f030021;
        public static final int gdt_ic_volume_off=0x7f030022;
        public static final int gdt_ic_volume_on=0x7f030023;
        public static final int ic_launcher=0x7f030024;
        public static final int ic_launcher_background=0x7f030025;
        public static final int ic_launcher_foreground=0x7f030026;
        public static final int qk_game_load01=0x7f030027;
        public static final int qk_game_load02=0x7f030028;
        public static final int qk_game_load03=0x7f030029;
        public static final int qk_game_load04=0x7f03002a;
        public static final int qk_game_load05=0x7f03002b;
        public static final int qk_game_load06=0x7f03002c;
        public static final int qk_game_load07=0x7f03002d;
        public static final int qk_game_load08=0x7f03002e;
        public static final int qk_game_loadbg=0x7f03002f;
        public static final int qk_game_loading=0x7f030030;
        public static final int search=0x7f030031;
        public static final int tbsvideo=0x7f030032;
        public static final int tbsweb=0x7f030033;
        public static final int theme_adrbar_btn_refresh_normal0=0x7f030034;
        public static final int theme_menu_btn_quit_fg_normal0=0x7f030035;
        public static final int theme_toolbar_btn_back_fg_normal0=0x7f030036;
        public static final int theme_toolbar_btn_cleardata_normal0=0x7f030037;
        public static final int theme_toolbar_btn_forward_fg_normal0=0x7f030038;
        public static final int theme_toolbar_btn_home_fg_normal2=0x7f030039;
        public static final int theme_toolbar_btn_menu_fg_normal=0x7f03003a;
        public static final int theme_toolbar_btn_menu_fg_pressed=0x7f03003b;
        public static final int theme_toolbar_btn_openfile_normal0=0x7f03003c;
        public static final int theme_toolbar_btn_testprocesses_fg_normal0=0x7f03003d;
        public static final int theme_toolbar_btn_testwebviews_fg_normal0=0x7f03003e;
    }
    public static final class id {
        public static final int cancel=0x7f040000;
        public static final int cb_back=0x7f040001;
        public static final int cb_back_seperator=0x7f040002;
        public static final int cb_close=0x7f040003;
        public static final int cb_seperator=0x7f040004;
        public static final int cb_title=0x7f040005;
        public static final int cb_titleBarColor=0x7f040006;
        public static final int cb_titleBarHeight=0x7f040007;
        public static final int cb_titleColor=0x7f040008;
        public static final int cb_titleSize=0x7f040009;
        public static final int certain=0x7f04000a;
        public static final int content=0x7f04000b;
        public static final int et_back=0x7f04000c;
        public static final int et_back_seperator=0x7f04000d;
        public static final int et_close=0x7f04000e;
        public static final int et_seperator=0x7f04000f;
        public static final int et_title=0x7f040010;
        public static final int et_titleBarColor=0x7f040011;
        public static final int et_titleBarHeight=0x7f040012;
        public static final int et_titleColor=0x7f040013;
        public static final int et_titleSize=0x7f040014;
        public static final int full_web_webview=0x7f040015;
        public static final int go=0x7f040016;
        public static final int message=0x7f040017;
        public static final int qk_img_loading=0x7f040018;
        public static final int title=0x7f040019;
        public static final int url=0x7f04001a;
        public static final int webView1=0x7f04001b;
    }
    public static final class layout {
        public static final int activity_alert=0x7f050000;
        public static final int activity_confirm=0x7f050001;
        public static final int activity_hybrid=0x7f050002;
        public static final int activity_main=0x7f050003;
        public static final int fullscreen_web=0x7f050004;
        public static final int qk_game_view_loading=0x7f050005;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f060000;
        public static final int ic_launcher_round=0x7f060001;
    }
    public static final class string {
        public static final int action_settings=0x7f070000;
        public static final int app_name=0x7f070001;
        public static final int hello_world=0x7f070002;
        public static final int hybrid=0x7f070003;
        public static final int tag=0x7f070004;
        public static final int tip=0x7f070005;
        public static final int title_activity_mini_qb=0x7f070006;
        public static final int title_hybrid=0x7f070007;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int Dialog=0x7f080002;
        public static final int DialogAnimationRight=0x7f080003;
        public static final int DialogAnimationUp=0x7f080004;
        public static final int DialogFullScreen=0x7f080005;
        public static final int SampleTheme_Light=0x7f080006;
        public static final int qk_game_style_loading=0x7f080007;
        public static final int sdw_79351b=0x7f080008;
        public static final int sdw_white=0x7f080009;
        public static final int text_15_666666_sdw=0x7f08000a;
        public static final int text_15_ffffff_sdw=0x7f08000b;
        public static final int text_16_666666=0x7f08000c;
        public static final int text_18_ffffff=0x7f08000d;
    }
    public static final class xml {
        public static final int gdt_file_path=0x7f090000;
    }
}
