/*
 * Holds one shared BitmapCache built with the argument 21.
 */
package com.cynovia.project;

public abstract class AppConfig2 {
    public static final BitmapCache config = new BitmapCache(21);
}
