/*
 * Holds view IDs for the background, container and two text labels.
 */
package com.torvovio.lib;

public final class R$id {
    public static int background = 2131230820;
    public static int container = 2131230839;
    public static int details_label = 2131230852;
    public static int label = 2131231168;

    private R$id() {
    }
}
