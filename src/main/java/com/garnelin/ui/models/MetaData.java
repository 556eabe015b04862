/*
 * String keys naming UI options: dialog animation, keeping the screen on, and letting the window
 * fill the screen.
 */
package com.garnelin.ui.models;

/**
 * Define Metadata
 */
public class MetaData {

    public static final String SHOW_DIALOG_ANIM = "SHOW_DIALOG_ANIM";

    /**
     * 屏幕常亮标志
     */
    public static final String KEEP_SCREEN_ON = "KEEP_SCREEN_ON";

    /**
     * 窗口是否撑满
     */
    public static final String WINDOW_SCREEN_FIT = "WINDOW_SCREEN_FIT";

}
