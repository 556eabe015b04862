package com.cynovia.project;

/**
 * Preferred bitmap configuration used when decoding images.
 */
public enum BitmapDecodeFormat {
    /**
     * Prefer ARGB_8888 bitmaps.
     */
    PREFER_ARGB_8888,
    /**
     * Prefer RGB_565 bitmaps.
     */
    PREFER_RGB_565,
}
