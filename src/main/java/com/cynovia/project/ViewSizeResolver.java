/*
 * Works out the width and height, minus padding, that Glide should load for a view. It tries
 * layout params first, then the view's current size, then the screen's longer side for
 * WRAP_CONTENT. A result of 0 means no size is known yet.
 */
package com.cynovia.project;

import com.bumptech.glide.request.target.SizeReadyCallback;

import com.bumptech.glide.util.Preconditions;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 *  图片加载库 尺寸计算
 */
public final class ViewSizeResolver {

    /**
     * Static and shared by every instance. It is filled on the first WRAP_CONTENT fallback and
     * never reset.
     */
    public static Integer screenMaxDimension;

    public SizeReadyCallback callback;
    /**
     * When true, a view with a pending layout yields 0 instead of its possibly outdated current
     * size.
     */
    public boolean waitForLayout;

    public final View view;

    public final ArrayList sizeCallbacks = new ArrayList<>();

    public ViewSizeResolver(View view) {
        this.view = view;
    }

    public final int getTargetWidth() {
        int paddingLeft = view.getPaddingLeft();
        int padding = view.getPaddingRight() + paddingLeft;
        // Without layout params the requested size counts as 0, so resolution falls through to the
        // view's current size.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int paramSize;
        if (layoutParams != null) {
            paramSize = layoutParams.width;
        } else {
            paramSize = 0;
        }
        return this.resolveDimension(view.getWidth(), paramSize, padding);
    }

    public final int getTargetHeight() {
        int paddingTop = view.getPaddingTop();
        int padding = view.getPaddingBottom() + paddingTop;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int paramSize;
        if (layoutParams != null) {
            paramSize = layoutParams.height;
        } else {
            paramSize = 0;
        }

        return this.resolveDimension(view.getHeight(), paramSize, padding);
    }


    /**
     * 依次按布局参数、视图当前尺寸、屏幕最大边长取尺寸，无法确定时返回0
     */
    public final int resolveDimension(int viewSize, int paramSize, int paddingSize) {

        // A fixed width of 300 with 10 padding on each side gives 280. MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) go negative here and fall through.
        int adjustedSize = paramSize - paddingSize;
        if (adjustedSize > 0) {
            return adjustedSize;
        } else if (this.waitForLayout && this.view.isLayoutRequested()) {
            return 0;
        } else {
            // A view that is currently 500 wide with 20 padding gives 480.
            adjustedSize = viewSize - paddingSize;
            if (adjustedSize > 0) {
                return adjustedSize;
            } else if (!this.view.isLayoutRequested() && paramSize == -2) {
                if (Log.isLoggable("ViewTarget", 4)) {
                    Log.i("ViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
                }

                Context context = this.view.getContext();
                if (screenMaxDimension == null) {
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Preconditions.checkNotNull(windowManager);
                    Display display = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    // On a 1080 by 2400 screen this stores 2400. Using the larger side keeps the
                    // value the same in both orientations.
                    screenMaxDimension = Math.max(point.x, point.y);
                }

                return screenMaxDimension;
            } else {
                return 0;
            }
        }
    }

}
