package com.zennerel.channel.hundred;

public final class R {
    public static final class layout {
        public static final int float_webview = 2131427501;
        public static final int float_webview_new = 2131427502;
        public static final int floating_menu = 2131427503;
    }
    public static final class id {
        public static final int content_wrap = 2131231347;
        public static final int float_liearLayout = 2131231381;
        public static final int float_webview_new = 2131231382;
        public static final int floating_menu_div = 2131231384;
    }
}
