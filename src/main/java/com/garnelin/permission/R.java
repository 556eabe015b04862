package com.garnelin.permission;

public final class R {

    public static final class layout {

        /**
         * Permission Dialog Layout
         */
        public static final int layout_permission_rationale = 0x7f0b0086;
    }

    public static final class style {

        /**
         * Permission Dialog Style
         */
        public static final int PermissionTransparent = 0x7f0e00a1;
    }
}
