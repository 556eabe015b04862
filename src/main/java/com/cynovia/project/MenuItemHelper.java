/*
 * Groups one-call static wrappers around MenuItem setters for content description, shortcuts with
 * modifiers, icon tint and tooltip. The same class also creates a JobWorkItem and a symbolic link.
 * Each method just forwards its arguments to the platform call and adds no checks of its own.
 */
package com.cynovia.project;

import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class MenuItemHelper {
    public static void setItemContentDescription(MenuItem menuItem, CharSequence contentDescription) {
        menuItem.setContentDescription(contentDescription);
    }

    /**
     * Each platform call in this class (the modifier-aware MenuItem setters, JobWorkItem and
     * java.nio.file.Files) is available only from API level 26, so callers must check the version
     * before calling any of these methods.
     */
    public static JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static void setItemShortcut(MenuItem menuItem, char alphaChar, char numChar, int alphaModifiers, int numModifiers) {
        menuItem.setShortcut(alphaChar, numChar, alphaModifiers, numModifiers);
    }

    public static void setItemNumericShortcut(MenuItem menuItem, char numChar, int numModifiers) {
        menuItem.setNumericShortcut(numChar, numModifiers);
    }

    public static void setItemIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        menuItem.setIconTintList(colorStateList);
    }

    public static void setItemIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }

    public static void setItemTooltipText(MenuItem menuItem, CharSequence tooltipText) {
        menuItem.setTooltipText(tooltipText);
    }

    /**
     * The call fails with FileAlreadyExistsException if the link path already exists. It throws
     * UnsupportedOperationException if the file system or the attributes are not supported.
     */
    public static void createSymbolicLink(Path link, Path target, FileAttribute[] fileAttributes) throws IOException {
        java.nio.file.Files.createSymbolicLink(link, target, fileAttributes);
    }

    public static void setItemAlphabeticShortcut(MenuItem menuItem, char alphaChar, int alphaModifiers) {
        menuItem.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }
}
