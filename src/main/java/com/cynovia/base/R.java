package com.cynovia.base;

public final class R {

    public static final class layout {

        public static final int layout_float_main = 2131427459;
    }


    public static final class id {
        public static final int shell_close_img = 2131231237;

        public static final int shell_web = 2131231244;
    }

    public static final class drawable {
        public static final int shell_arrow_down = 2131165581;

        public static final int shell_arrow_left = 2131165582;

        public static final int shell_arrow_right = 2131165583;

        public static final int shell_arrow_up = 2131165584;

        public static final int shell_bg_rc_red_50 = 2131165587;

        public static final int shell_bg_rc_white_lb_10_rt_10 = 2131165590;

        public static final int shell_bg_rc_white_rb_10_rt_10 = 2131165591;

        public static final int shell_dialog_bg = 2131165594;

        public static final int shell_hide_floaty_eye = 2131165599;
    }


    public static final class string {

        public static final int hide_float_view_tips = 2131558444;
    }
}
