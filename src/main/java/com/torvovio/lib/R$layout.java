/*
 * Holds the layout resource ID for the progress HUD view.
 */
package com.torvovio.lib;

public final class R$layout {
    public static int kprogresshud_hud = 2131427457;

    private R$layout() {
    }
}
