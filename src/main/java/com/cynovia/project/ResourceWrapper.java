/*
 * Lets one class serve as a Glide Resource for four payload kinds, picked by the type code: the
 * getters cast data by that code, getSize estimates memory per kind, and recycle stops animated
 * drawables. The byte[] and File constructors null-check their data. The general constructor
 * checks neither for null nor that data matches type.
 */
package com.cynovia.project;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.util.Preconditions;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * Resource wrapper for Shell.
 */
public final class ResourceWrapper implements Resource {

    public final Object data;
    /**
     * 0:Bitmap
     * 1:byte[]
     * 2:AnimatedImageDrawable
     * 3:File
     */
    public final int type;

    /**
     * The caller must pass data whose class matches type; otherwise get and getSize throw
     * ClassCastException.
     */
    public ResourceWrapper(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public ResourceWrapper(byte[] data) {
        this.type = 1;
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    public ResourceWrapper(File data) {
        this.type = 3;
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    @Override
    public Class getResourceClass() {
        // Type 2 reports Drawable instead of AnimatedImageDrawable; type 3 and any unknown code
        // report the runtime class of data.
        switch (type) {
            case 0:
                return Bitmap.class;
            case 1:
                return byte[].class;
            case 2:
                return Drawable.class;
            default:
                return data.getClass();
        }
    }

    @Override
    public Object get() {
        switch (type) {
            case 0:
                return (Bitmap) data;
            case 1:
                return (byte[]) data;
            case 2:
                return (AnimatedImageDrawable) data;
            default:
                return data;
        }
    }

    @Override
    public int getSize() {
        switch (type) {
            case 0:
                return Util.getBitmapByteSize((Bitmap) data);
            case 1:
                return ((byte[]) data).length;
            case 2: {
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) data;
                int intrinsicWidth = animatedImageDrawable.getIntrinsicWidth();
                int pixelCount = animatedImageDrawable.getIntrinsicHeight() * intrinsicWidth;
                // With the config fixed to ARGB_8888, the switch below yields 4 bytes per pixel.
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Bitmap.Config effectiveConfig = config == null ? Bitmap.Config.ARGB_8888 : config;
                // bytes per pixel of the config
                int bytesPerPixel;
                switch (effectiveConfig) {
                    case ALPHA_8:
                        bytesPerPixel = 1;
                        break;
                    case RGB_565:
                    case ARGB_4444:
                        bytesPerPixel = 2;
                        break;
                    case RGBA_F16:
                        bytesPerPixel = 8;
                        break;
                    default:
                        bytesPerPixel = 4;
                        break;
                }
                // The pixel bytes are doubled: a 100x50 drawable gives 5000 pixels, times 4 bytes,
                // times 2, so 40000.
                return bytesPerPixel * pixelCount * 2;
            }
            default:
                // Files and unknown codes count as size 1, regardless of file length.
                return 1;
        }
    }

    @Override
    public void recycle() {
        switch (type) {
            // Only animated drawables are released here, by stopping the animation and clearing
            // its callbacks; other types fall through to break and do nothing.
            case 2:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) data;
                animatedImageDrawable.stop();
                animatedImageDrawable.clearAnimationCallbacks();
            default:
                break;
        }
    }

}
