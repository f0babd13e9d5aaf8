package com.umeng;

public final class R {
    private R() {}

    public static final class id {
        public static final int progress_bar_parent = 2131299255;
        public static final int root = 2131299413;
        public static final int socialize_image_view = 2131299610;
        public static final int socialize_text_view = 2131299611;
        public static final int umeng_back = 2131300176;
        public static final int umeng_del = 2131300177;
        public static final int umeng_image_edge = 2131300178;
        public static final int umeng_share_btn = 2131300179;
        public static final int umeng_share_icon = 2131300180;
        public static final int umeng_socialize_follow = 2131300181;
        public static final int umeng_socialize_follow_check = 2131300182;
        public static final int umeng_socialize_share_bottom_area = 2131300183;
        public static final int umeng_socialize_share_edittext = 2131300184;
        public static final int umeng_socialize_share_titlebar = 2131300185;
        public static final int umeng_socialize_share_word_num = 2131300186;
        public static final int umeng_socialize_titlebar = 2131300187;
        public static final int umeng_title = 2131300188;
        public static final int umeng_web_title = 2131300189;
        public static final int webView = 2131300307;

        private id() {}
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493844;
        public static final int umeng_socialize_oauth_dialog = 2131493906;
        public static final int umeng_socialize_share = 2131493907;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131820607;
        public static final int umeng_socialize_sharetodouban = 2131821188;
        public static final int umeng_socialize_sharetolinkin = 2131821189;
        public static final int umeng_socialize_sharetorenren = 2131821190;
        public static final int umeng_socialize_sharetosina = 2131821191;
        public static final int umeng_socialize_sharetotencent = 2131821192;
        public static final int umeng_socialize_sharetotwitter = 2131821193;

        private string() {}
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131886603;
        public static final int umeng_socialize_popup_dialog = 2131886983;

        private style() {}
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131231635;
        public static final int umeng_socialize_btn_bg = 2131231636;
        public static final int umeng_socialize_copy = 2131231637;
        public static final int umeng_socialize_copyurl = 2131231638;
        public static final int umeng_socialize_delete = 2131231639;
        public static final int umeng_socialize_edit_bg = 2131231640;
        public static final int umeng_socialize_menu_default = 2131231642;
        public static final int umeng_socialize_more = 2131231643;
        public static final int umeng_socialize_share_music = 2131231646;
        public static final int umeng_socialize_share_video = 2131231647;
        public static final int umeng_socialize_share_web = 2131231648;

        private drawable() {}
    }
}
