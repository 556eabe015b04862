package com.sdk.author;

public final class R {
    public static final class color {
        public static final int author_black = 2131034141;
        public static final int author_gray = 2131034142;
        public static final int author_transparent_black = 2131034143;
        public static final int author_white = 2131034144;
    }

    public static final class drawable {

        public static final int author_bg_rc_gradient_theme_15 = 2131165263;
        public static final int author_bg_rc_gradient_theme_30 = 2131165264;
        public static final int author_bg_rc_solid_white_s1_gray_15 = 2131165265;
        public static final int author_bg_rc_solid_white_s1_gray_30 = 2131165266;
        public static final int author_circle_rc_solid_black_s1_black_10 = 2131165267;
        public static final int author_close = 2131165268;
        public static final int author_dialog_bg = 2131165269;
    }

    public static final class id {

        public static final int author_agree_btn = 2131230791;
        public static final int author_channel_img = 2131230792;
        public static final int author_consider_btn = 2131230793;
        public static final int author_content_tv = 2131230794;
        public static final int author_disagree_btn = 2131230795;
        public static final int author_exit_btn = 2131230796;
        public static final int author_frame_layout = 2131230797;
        public static final int author_title_tv = 2131230798;
    }

    public static final class layout {

        public static final int author_activity_splash = 2131427357;
        public static final int author_dialog_author = 2131427358;
        public static final int author_item_devices = 2131427359;
        public static final int author_item_storage = 2131427360;
        public static final int author_layout_frame_exit = 2131427361;
        public static final int author_layout_frame_pre_author = 2131427362;
    }
}
