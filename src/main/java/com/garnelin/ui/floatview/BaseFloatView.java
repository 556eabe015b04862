/*
 * A FrameLayout shown as its own window through the given WindowManager, 50dp square by default
 * and placed by x and y offsets from the top-left corner. layoutParams is the shared state:
 * setters change it but push it to the window manager only while the view has a parent, so
 * anything set before attachToWindow takes effect when the view is added. positionX/positionY and
 * downRawX/downRawY carry drag state that FloatViewTouchListener reads and writes. The callback
 * hears about showing, removal, clicks, moves, the end of a drag and edge sticking.
 */
package com.garnelin.ui.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.garnelin.ui.UiLogHolder;
import com.sdk.common.utils.DimensionsUtils;

/**
 * 自由悬浮窗口
 */
public class BaseFloatView extends FrameLayout {

    /**
     * 触发 {@link IFloatViewCallback#onMove()} 的偏移量。
     */
    public final int touchSlop;

    /**
     * Used only in log messages, and passed to DefaultFloatViewCallback by the short constructor.
     */
    public final String tag;
    public final IFloatViewCallback callback;
    public final WindowManager windowManager;
    protected Context mContext;
    public WindowManager.LayoutParams layoutParams;

    /**
     * Window position at the start of the current drag. The touch listener adds the finger's
     * offset to it and only overwrites it on ACTION_UP. setCustomPosition and updatePosition also
     * set it.
     */
    public float positionX;
    public float positionY;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, used to measure the drag distance.
     */
    public float downRawX;
    public float downRawY;

    /**
     * Field initializers run before the constructor body, so initLayoutParams already sees these
     * 50dp values.
     */
    public int width = DimensionsUtils.dp2px(50);
    public int height = DimensionsUtils.dp2px(50);

    public boolean autoEdgeEnabled = false;
    /**
     * Maximum number of children addViewToLayout accepts; the constructor sets it to 1.
     */
    public int childLimit;

    /**
     * Uses a DefaultFloatViewCallback, which only logs events.
     */
    public BaseFloatView(String tag, Context context, WindowManager windowManager) {
        this(tag, context, windowManager, new DefaultFloatViewCallback(tag));
    }

    public BaseFloatView(String tag, Context context, WindowManager windowManager, IFloatViewCallback callback) {
        super(context);
        this.tag = tag;
        this.mContext = context;
        this.callback = callback;
        this.windowManager = windowManager;

        // Must come before setClickable and setCustomPosition, because both write into
        // layoutParams; setClickable does nothing to the flags while layoutParams is still null.
        initLayoutParams();

        // Clears FLAG_NOT_TOUCHABLE. The view is not attached yet, so no layout update is sent.
        setClickable(true);
        // Compared against raw pixel distances in the touch listener, so this is 5 pixels.
        touchSlop = 5;
        childLimit = 1;
        setCustomPosition(0, 0);
    }

    /**
     * 初始化 {@link android.view.WindowManager.LayoutParams} 配置参数
     */
    public final void initLayoutParams() {
        // Each call replaces layoutParams with a fresh object, dropping any position, gravity or
        // touchable flag set earlier.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // NOT_TOUCH_MODAL lets touches outside the view reach the windows behind it, and
        // NOT_FOCUSABLE keeps the window from taking key focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.RGBA_8888;
        // With START | TOP gravity, x and y are offsets from the top-left corner.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
    }

    /**
     * 向悬浮窗内部添加 {@link View}
     * 参数由悬浮窗内部指定。
     */
    public void addViewToLayout(View child) {
        // A child beyond childLimit is logged and dropped, not added.
        if (getChildCount() >= childLimit) {
            UiLogHolder.getLogger().warn("悬浮窗[" + tag + "]添加子视图失败 , 数量限制为" + childLimit);
            return;
        }
        UiLogHolder.getLogger().debug("悬浮窗[" + tag + "]添加子视图 : " + child);
        // Each child gets the window size at the moment it is added; a later setSize does not
        // change these child params.
        LayoutParams lp = new LayoutParams(layoutParams.width, layoutParams.height);
        addView(child, lp);
    }

    /**
     * 将当前 {@link com.garnelin.ui.floatview.BaseFloatView} 添加到 {@link android.view.Window} 上
     */
    public void attachToWindow() {
        UiLogHolder.getLogger().debug("悬浮窗[" + tag + "]添加到窗口 , " + getParent());
        // Attaching twice is a no-op, so onShow fires only when the window is actually added.
        if (getParent() != null) {
            return;
        }
        windowManager.addView(this, layoutParams);
        if (callback != null) {
            callback.onShow();
        }
    }

    /**
     * 自由悬浮球自动贴靠边
     */
    public void autoEdge() {
        UiLogHolder.getLogger().debug("悬浮窗[" + tag + "]自动贴边");
        // 手机屏幕宽度
        int screenWidth = DimensionsUtils.getPhoneWidthPixels(mContext);
        // Example: on a 1080 px wide screen, x = 400 (below 540) snaps to 0, and x = 700 snaps to
        // 1080 minus the view's current width.
        if (layoutParams.x < screenWidth / 2) {
            // 回到最左边
            layoutParams.x = 0;
            if (callback != null) {
                callback.onEdgeStick(Edge.LEFT);
            }
        } else {
            // 回到最右边
            layoutParams.x = screenWidth - getWidth();
            if (callback != null) {
                callback.onEdgeStick(Edge.RIGHT);
            }
        }
        // Pushes the new x and the unchanged y to the window and keeps positionX/positionY in
        // step.
        updatePosition(layoutParams.x, layoutParams.y);
    }

    @Override
    public void clearAnimation() {
        UiLogHolder.getLogger().debug("悬浮窗[" + tag + "]清除动画效果");
        super.clearAnimation();
        // Forwards to every child, so children started by startAnimation below are stopped too.
        if (getChildCount() != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).clearAnimation();
            }
        }
    }

    /**
     * 将当前的 {@link com.garnelin.ui.floatview.BaseFloatView} 从 {@link android.view.Window} 上移除
     */
    public void detachFromWindow() {
        UiLogHolder.getLogger().debug("窗口移除悬浮窗[" + tag + "] , " + getParent());
        removeAllViews();
        // Unlike attachToWindow there is no parent check here, so call this only on an attached
        // view.
        windowManager.removeView(this);
        if (callback != null) {
            callback.onRemove();
        }
    }

    /**
     * 当前 {@link com.garnelin.ui.floatview.BaseFloatView} 是否在 {@link android.view.Window} 的左右边缘
     */
    public boolean isViewAtEdge() {
        int phoneWidthPixels = DimensionsUtils.getPhoneWidthPixels(mContext);
        // True only at exactly the two x values that autoEdge assigns; a window a pixel away from
        // either edge is not at the edge.
        return layoutParams.x == 0 || layoutParams.x == phoneWidthPixels - getWidth();
    }

    /**
     * 是否开启自动贴靠边功能，默认为不开启。
     *
     * @param autoEdge 自动贴靠边功能
     */
    public void setAutoEdge(boolean autoEdge) {
        UiLogHolder.getLogger().debug("悬浮窗[" + tag + "]设置自动贴边功能 , " + autoEdge);
        this.autoEdgeEnabled = autoEdge;
    }

    /**
     * 向悬浮窗中添加 {@link android.view.View} 的最大数量。默认为 1。
     */
    public void setChildViewNumber(int number) {
        UiLogHolder.getLogger().debug("悬浮窗[" + tag + "]设置子视图数量 , " + number);
        // The number is not checked; 0 or less makes addViewToLayout reject every child.
        childLimit = number;
    }

    /**
     * 设置 {@link com.garnelin.ui.floatview.BaseFloatView} 能否被点击，仅仅根据 {@link WindowManager.LayoutParams#flags} 判断
     *
     * @param clickable 是否可被点击。
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (layoutParams == null) {
            return;
        }
        if (clickable) {
            // The window system ignores touches on a window while FLAG_NOT_TOUCHABLE is set, so
            // this flag, not the View's clickable state, decides whether the window receives
            // touches.
            layoutParams.flags = layoutParams.flags & ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }

        if (getParent() != null) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    /**
     * 设置悬浮窗的自定义位置(xy)。
     *
     * @param x x坐标
     * @param y y坐标
     */
    public void setCustomPosition(int x, int y) {
        // Only stores the values and never calls updateViewLayout; on an attached view, use
        // updatePosition to move it at once.
        layoutParams.x = x;
        layoutParams.y = y;

        positionX = x;
        positionY = y;
    }

    /**
     * 设置浮窗是否可以移动
     *
     * @param movable 是否可以移动
     */
    public void setMovable(boolean movable) {
        if (movable) {
            // A new listener is made on each call. Passing false also removes click detection,
            // since onClick is reported by the touch listener.
            setOnTouchListener(new FloatViewTouchListener(this));
        } else {
            setOnTouchListener(null);
        }
    }

    /**
     * 设置 {@link com.garnelin.ui.floatview.BaseFloatView} 的宽度和高度，此操作会立即更新布局层级。
     *
     * @param width 宽度（像素值）
     * @param height 高度（像素值）
     */
    public void setSize(int width, int height) {
        UiLogHolder.getLogger().debug("设置悬浮窗[" + tag + "]的宽度和高度 Parent : " + getParent() + ", width : " + width + " , height : " + height);
        this.width = width;
        this.height = height;
        // Only the size changes; x, y, gravity and the touchable flag are kept.
        layoutParams.width = width;
        layoutParams.height = height;
        if (getParent() != null) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    @Override
    public void startAnimation(Animation animation) {
        UiLogHolder.getLogger().debug("悬浮窗[" + tag + "]执行动画效果");
        super.startAnimation(animation);
        if (getChildCount() != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                // The same Animation object is started on this view and on each child.
                getChildAt(i).startAnimation(animation);
            }
        }
    }

    /**
     * 更新 {@link WindowManager.LayoutParams#gravity}
     */
    public void updateGravity(int gravity) {
        // Gravity changes the reference corner that layoutParams.x and y are measured from.
        layoutParams.gravity = gravity;

        if (getParent() != null) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    /**
     * 更新 {@link com.garnelin.ui.floatview.BaseFloatView} 的位置信息。
     *
     * @param x x坐标
     * @param y y坐标
     */
    public void updatePosition(int x, int y) {
        UiLogHolder.getLogger().debug("更新悬浮窗[" + tag + "]的位置 Parent : " + getParent() + ", X : " + x + " , Y : " + y);
        layoutParams.x = x;
        layoutParams.y = y;

        positionX = x;
        positionY = y;

        if (getParent() != null) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    /**
     * 悬浮窗回调。
     */
    public interface IFloatViewCallback {
        /**
         * {@link com.garnelin.ui.floatview.BaseFloatView} 执行 {@link BaseFloatView#attachToWindow()} 被调用。
         */
        void onShow();

        /**
         * {@link com.garnelin.ui.floatview.BaseFloatView} 执行 {@link BaseFloatView#detachFromWindow()} 被调用。
         */
        void onRemove();

        /**
         * 用户点击
         */
        void onClick();

        /**
         * 用户触发移动的事件。
         */
        void onMove();

        /**
         * 用户停止触发移动的事件。
         */
        void onStopMoving();

        /**
         * 当悬浮窗贴靠边时发送
         *
         * @param edge 边的信息
         */
        void onEdgeStick(Edge edge);
    }

    /**
     * autoEdge only ever reports LEFT or RIGHT.
     */
    public enum Edge {
        /**
         * 左边
         */
        LEFT,
        /**
         * 右边。
         */
        RIGHT,
        /**
         * 上面。
         */
        TOP,
        /**
         * 下面
         */
        BOTTOM,
    }
}
