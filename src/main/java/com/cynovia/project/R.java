package com.cynovia.project;

/**
 * Wrapper class for the shell project resources
 */
public final class R {

    /**
     * Does not intended to be used
     */
    private R() {
    }

    /**
     * Wrapper class for shell project colors
     */
    public static final class color {

        /**
         * Does not intended to be used
         */
        private color() {
        }

        public static int black = 0x7f050025;
        public static int purple_200 = 0x7f05005f;
        public static int purple_500 = 0x7f050060;
        public static int purple_700 = 0x7f050061;
        public static int teal_200 = 0x7f05006e;
        public static int teal_700 = 0x7f05006f;
        public static int white = 0x7f050072;
    }

    /**
     * Wrapper class for shell project drawables
     */
    public static final class drawable {

        /**
         * Does not intended to be used
         */
        private drawable() {
        }

        public static int shell_bg_rc_gradient_theme_15 = 0x7f070191;
        public static int shell_bg_rc_gradient_theme_s1_theme_light_rt_5_rb_5 = 0x7f070192;
        public static int shell_bg_rc_solid_white_s1_theme_brown_15 = 0x7f070194;
        public static int shell_bg_rc_solid_white_s1_theme_brown_5 = 0x7f070195;
        public static int shell_bg_rc_white_s1_theme_brown_lb_5_rb_5 = 0x7f070199;
        public static int shell_game_bg = 0x7f07019b;
        public static int shell_game_bg_land = 0x7f07019c;
        public static int shell_health_bg = 0x7f07019d;
        public static int shell_health_bg_land = 0x7f07019e;
        public static int shell_line_rc_theme_brown = 0x7f0701a0;
        public static int shell_loading_bg = 0x7f0701a1;
        public static int shell_loading_bg_land = 0x7f0701a2;
        public static int shell_progressbar_bg = 0x7f0701a3;
        public static int shell_splash_bg = 0x7f0701a4;
        public static int shell_splash_bg_land = 0x7f0701a5;
    }

    /**
     * Wrapper class for shell project IDs
     */
    public static final class id {

        /**
         * Does not intended to be used
         */
        private id() {
        }

        public static int shell_game_bc_img = 0x7f080206;
        public static int shell_game_web = 0x7f080207;
        public static int shell_login_btn = 0x7f080208;
        public static int shell_progress = 0x7f080209;
        public static int shell_progress_tv = 0x7f08020a;
        public static int shell_version_tv = 0x7f08020b;
    }

    /**
     * Wrapper class for shell project layouts
     */
    public static final class layout {

        /**
         * Does not intended to be used
         */
        private layout() {
        }

        public static int layout_game = 0x7f0b0084;
    }

    /**
     * Wrapper class for shell project mipmaps
     */
    public static final class mipmap {

        /**
         * Does not intended to be used
         */
        private mipmap() {
        }

        public static int icon = 0x7f0c0000;
    }

    /**
     * Wrapper class for shell project strings
     */
    public static final class string {

        /**
         * Does not intended to be used
         */
        private string() {
        }

        public static int app_name = 0x7f0d001b;
    }

    /**
     * Wrapper class for shell project styles
     */
    public static final class style {

        /**
         * Does not intended to be used
         */
        private style() {
        }

        public static int Theme_ShellProject = 0x7f0e010b;
    }
}
