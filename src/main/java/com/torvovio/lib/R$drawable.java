/*
 * Holds the resource ID for the progress HUD's spinner drawable.
 */
package com.torvovio.lib;

public final class R$drawable {
    public static int kprogresshud_spinner = 2131165561;

    private R$drawable() {
    }
}
