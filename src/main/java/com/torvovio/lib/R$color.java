/*
 * Holds resource IDs for the progress HUD's default and grey colours.
 */
package com.torvovio.lib;

public final class R$color {
    public static int kprogresshud_default_color = 2131034182;
    public static int kprogresshud_grey_color = 2131034183;

    private R$color() {
    }
}
