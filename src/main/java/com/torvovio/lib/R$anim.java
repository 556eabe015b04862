/*
 * Holds the library's resource ID for its no-animation transition.
 */
package com.torvovio.lib;

public final class R$anim {
    public static int no_anim = 2130771994;

    private R$anim() {
    }
}
