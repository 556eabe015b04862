package com.sdk.treaty;

public final class R {

    public static final class layout {

        public static final int treaty_dialog = 2131427480;
    }

    public static final class id {

        public static final int treaty_close_img = 2131231299;

        public static final int treaty_content_layout = 2131231300;

        public static final int treaty_title_layout = 2131231301;

        public static final int treaty_web = 2131231302;
    }

    public static final class drawable {

        public static final int treaty_close_white = 2131165608;
    }
}
