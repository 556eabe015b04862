/*
 * Forwards one call each to a ShortcutInfo.Builder setter or to EditorInfo.contentMimeTypes
 * through static helpers, so callers work through this one class. The class is abstract and only
 * has static members. ShortcutInfo.Builder is a platform API from level 25 onward, so these
 * helpers must only run there.
 */
package com.cynovia.project;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;
import android.view.inputmethod.EditorInfo;

import java.util.Set;

public abstract class ShortcutBuilderHelper {
    /**
     * Does nothing.
     */
    public static void noop() {
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] strArr) {
        // Stores the array reference as given, so later changes to strArr are seen through
        // editorInfo.
        editorInfo.contentMimeTypes = strArr;
    }

    public static void setRank(ShortcutInfo.Builder builder, int i) {
        builder.setRank(i);
    }

    public static void setActivity(ShortcutInfo.Builder builder, ComponentName componentName) {
        builder.setActivity(componentName);
    }

    public static void setIcon(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }

    public static void setExtras(ShortcutInfo.Builder builder, PersistableBundle persistableBundle) {
        builder.setExtras(persistableBundle);
    }

    public static void setLongLabel(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setLongLabel(charSequence);
    }

    public static void setCategories(ShortcutInfo.Builder builder, Set<String> set) {
        builder.setCategories(set);
    }

    public static void setDisabledMessage(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setDisabledMessage(charSequence);
    }

    /**
     * Returns a new builder for the shortcut id str; the setters above then change it in place and
     * return nothing.
     */
    public static ShortcutInfo.Builder createBuilder(Context context, String str) {
        return new ShortcutInfo.Builder(context, str);
    }
}
