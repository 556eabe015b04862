/*
 * Works out the pixel width and height to use when loading into a view. Each getTarget method sums
 * the view's padding on that axis and passes the current view size, the layout-params size and
 * that padding to getDimension. getDimension tries the layout params first, then the laid-out
 * size, then the screen size for WRAP_CONTENT, and returns 0 when no size is known yet. The screen
 * size is measured once and cached in a static field shared by all instances.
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

public final class ViewSizeTarget
{
    public static Integer screenSize;
    public final View view;
    public SizeReadyCallback sizeCallback;
    public boolean waitForLayout;
    public final ArrayList sizeCallbacks = new ArrayList();

    public ViewSizeTarget(View view)
    {
        this.view = view;
    }

    /**
     * i is the current view size, j the layout-params size, k the total padding; a result of 0
     * means the size is not yet known.
     */
    public final int getDimension(int i, int j, int k)
    {
        int i1 = j - k;
        // A positive requested size wins: width 300 with padding 16+16 gives 268. MATCH_PARENT
        // (-1) and WRAP_CONTENT (-2) go negative and fall through.
        if(i1 > 0)
        {
            return i1;
        }
        // With waitForLayout set, a pending layout means the measured size may be stale, so 0 is
        // returned instead.
        if(waitForLayout)
        {
            View view = this.view;
            if(view.isLayoutRequested())
            {
                return 0;
            }
        }
        // Otherwise the laid-out size is used: MATCH_PARENT in a 500-pixel view with 32 pixels of
        // padding yields 468.
        i -= k;
        if(i > 0)
        {
            return i;
        }
        View view1 = this.view;
        // -2 is LayoutParams.WRAP_CONTENT; fall back to the largest screen dimension
        if(!view1.isLayoutRequested() && j == -2)
        {
            if(Log.isLoggable("CustomViewTarget", 4))
            {
                Log.i("CustomViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use .override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
            }
            Context context = view1.getContext();
            // Computed on first need as the larger display dimension, e.g. 2340 for a 1080x2340
            // display, and reused for every view afterwards.
            if(ViewSizeTarget.screenSize == null)
            {
                Object obj = (WindowManager)context.getSystemService("window");
                Preconditions.checkNotNull(obj);
                obj = ((WindowManager) (obj)).getDefaultDisplay();
                Point point = new Point();
                ((Display) (obj)).getSize(point);
                ViewSizeTarget.screenSize = Integer.valueOf(Math.max(point.x, point.y));
            }
            return ViewSizeTarget.screenSize.intValue();
        } else
        {
            return 0;
        }
    }

    public final int getTargetHeight()
    {
        View view1 = view;
        int j = view1.getPaddingTop();
        j = view1.getPaddingBottom() + j;
        Object obj = view1.getLayoutParams();
        int i;
        // Without layout params, the requested size is taken as 0, so only the view's height or
        // the final 0 can be returned.
        if(obj != null)
        {
            i = ((ViewGroup.LayoutParams) (obj)).height;
        } else
        {
            i = 0;
        }
        return getDimension(view1.getHeight(), i, j);
    }

    public final int getTargetWidth()
    {
        View view1 = view;
        int j = view1.getPaddingLeft();
        j = view1.getPaddingRight() + j;
        Object obj = view1.getLayoutParams();
        int i;
        if(obj != null)
        {
            i = ((ViewGroup.LayoutParams) (obj)).width;
        } else
        {
            i = 0;
        }
        return getDimension(view1.getWidth(), i, j);
    }
}
