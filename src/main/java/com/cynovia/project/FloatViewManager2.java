package com.cynovia.project;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.faw.sdk.utils.Logger;
import com.garnelin.ui.floatview.BaseFloatView;
import com.sdk.common.manager.ThreadPoolManager;
import com.sdk.common.utils.DimensionsUtils;
import com.sdk.common.utils.ResourceHelper;
import com.sdk.common.utils.ScreenUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The 5aw float ball after login: the draggable ball, its drop-to-hide area and the idle edge
 * animation (sibling of com.cynovia.base.manager.FloatViewManager). FloatViewEventHandler answers the
 * ball's callbacks; RunnableDispatcher(3) builds the edge animation and FloatAnimationRunnable runs it.
 */
public final class FloatViewManager2 {
    /**
     * volatile is required for the double-checked locking in getInstance.
     */
    public static volatile FloatViewManager2 instance;
    public Activity activity;
    public BaseFloatView floatView;
    public BaseFloatView areaView;
    public View view;
    public ImageView floatImage;
    public AnimationSet animationSet;
    public Target<Drawable> target;
    public ScheduledFuture<?> animFuture;
    public boolean showing;

    public static FloatViewManager2 getInstance() {
        if (instance == null) {
            synchronized (FloatViewManager2.class) {
                if (instance == null) {
                    instance = new FloatViewManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the ball and the hide area on the activity's window; run once per activity before
     * setShowing.
     */
    public void init(Activity activity) {
        // On a repeated init, this takes the previous ball and hide area off the old window before
        // they are replaced. On the first call floatView is still null, so it returns at once.
        setShowing(false);
        this.activity = activity;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        areaView = new BaseFloatView("Area", activity, windowManager);
        areaView.setMovable(false);
        areaView.setAutoEdge(false);
        areaView.setClickable(false);
        int width = DimensionsUtils.getPhoneWidthPixels(activity);
        int height = DimensionsUtils.getPhoneHeightPixels(activity);
        // Hide area as a fraction of the screen: landscape 30%×20%, portrait 70%×10%. For example,
        // 2400×1080 landscape gives 720×216.
        if (ScreenUtils.isScreenLandscape(activity)) {
            areaView.setSize((int) (width * 0.3), (int) (height * 0.2));
        } else {
            areaView.setSize((int) (width * 0.7), (int) (height * 0.1));
        }
        areaView.updateGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Only the ball is movable and clickable; FloatViewEventHandler gets its events.
        floatView = new BaseFloatView("Float", activity, windowManager, new FloatViewEventHandler(this));
        floatView.setMovable(true);
        floatView.setAutoEdge(false);
        floatView.setClickable(true);
        floatView.updateGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        view = floatView;
    }

    /** Whether the ball belongs on screen (logged in, no floating screen open). */
    public void setShowing(boolean showing) {
        this.showing = showing;
        setVisible(showing);
    }

    /** Attaches the ball with a fresh image while an account is logged in, or takes it and the hide area off the window. */
    public void setVisible(boolean visible) {
        Logger.debug("Float View Visible : " + visible);
        if (floatView == null) {
            return;
        }
        if (visible) {
            // Returns early if the ball is already attached, so repeated calls do not add a second
            // image. It is never shown while logged out.
            if (floatView.getParent() != null || !SdkManager.getInstance().isLoggedIn()) {
                return;
            }
            // A new ImageView each time, so the image follows the current red-packet flag.
            floatImage = new ImageView(activity);
            floatImage.setScaleType(ImageView.ScaleType.FIT_XY);
            floatImage.setImageResource(ResourceHelper.getDrawableId(activity,
                    SdkManager.getInstance().userAccount.isShowRedPacketFloat() ? "faw_red_bag_float_view" : "faw_float_view"));
            target = new DrawableImageViewTarget(floatImage);
            floatView.addViewToLayout(floatImage);
            // Position (0, 0) is set before attaching, so each appearance starts from the same
            // place.
            floatView.updatePosition(0, 0);
            floatView.attachToWindow();
        } else {
            // Hiding the ball also takes the hide area off the window.
            setMoving(false);
            if (floatView.getParent() != null) {
                floatView.detachFromWindow();
            }
        }
    }

    /** Shows the "drag here to hide" area while the ball is dragged. */
    public void setMoving(boolean moving) {
        if (areaView == null) {
            return;
        }
        // The layout is rebuilt on each drag start, only while the area is not yet attached.
        if (moving && areaView.getParent() == null) {
            LinearLayout layout = new LinearLayout(activity);
            // ARGB #80000000 is black at about 50% opacity.
            layout.setBackgroundColor(Color.parseColor("#80000000"));
            layout.setGravity(Gravity.CENTER);
            TextView tip = new TextView(activity);
            tip.setText("拖到此处隐藏");
            tip.setTextColor(Color.WHITE);
            tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            layout.addView(tip);
            areaView.addViewToLayout(layout);
            areaView.attachToWindow();
        } else if (!moving && areaView.getParent() != null) {
            areaView.detachFromWindow();
        }
    }

    /** Cancels the pending edge animation and clears the running one. */
    public void stopAnimation() {
        if (animFuture != null) {
            // Cancels the edge animation still waiting on the scheduler.
            ThreadPoolManager.getInstance().cancelScheduledTask(animFuture);
        }
        if (activity != null) {
            // Runs on the UI thread, because the ball's views may be touched only there.
            activity.runOnUiThread(new FloatAnimationRunnable(this, 0));
        }
    }

    /** After 5 idle seconds the ball fades and slides half off the edge it sticks to. */
    public static void stickToEdge(FloatViewManager2 manager, BaseFloatView.Edge edge) {
        // Stops the earlier schedule first, so at most one edge animation is pending.
        manager.stopAnimation();
        // manager.activity is read when the timer fires, so after a new init the animation runs on
        // the new activity.
        manager.animFuture = ThreadPoolManager.getInstance().scheduleTask(
                () -> manager.activity.runOnUiThread(new RunnableDispatcher(3, manager, edge)), 5, TimeUnit.SECONDS);
    }
}
