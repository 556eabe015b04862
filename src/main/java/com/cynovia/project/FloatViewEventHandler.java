/*
 * Routes BaseFloatView callbacks to the single FloatViewManager2 given to the constructor, so
 * every callback acts on that one owner. Show and edge-stick events hand an edge to
 * FloatViewManager2.stickToEdge, using LEFT on show. Move and remove events stop the owner's
 * animation. A click hides the view and posts a ShellUtils UI action; the red-packet flag of the
 * current account chooses which code is posted. When a drag ends, the handler checks whether the
 * float view lies wholly inside the owner's area view. If it does, the view is hidden and a cached
 * preference picks what follows; otherwise autoEdge runs.
 */
package com.cynovia.project;

import android.app.Activity;

import com.faw.sdk.utils.Logger;
import com.garnelin.ui.floatview.BaseFloatView;
import com.sdk.common.utils.SharedPreferencesUtils;

public final class FloatViewEventHandler implements BaseFloatView.IFloatViewCallback
{

    /**
     * This is the target of every callback. It is final, so one handler always serves one manager.
     */
    public final FloatViewManager2 owner;

    public FloatViewEventHandler(FloatViewManager2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onShow()
    {
        Logger.debug("悬浮窗[Float]展示");
        FloatViewManager2.stickToEdge(owner, BaseFloatView.Edge.LEFT);
    }

    @Override
    public final void onClick()
    {
        Logger.debug("悬浮窗[Float]点击");
        owner.setVisible(false);
        owner.setMoving(false);
        // The two branches differ only in the action code passed to ShellUtils.runOnUi (20 or 9).
        // Nothing is posted when ActivityHolder has no activity, but the view stays hidden either
        // way.
        if (SdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
            ActivityHolder holder = ActivityHolder.getInstance();
            Activity activity = holder.activity;
            if (activity != null) {
                ShellUtils.runOnUi(holder, 20, activity);
            }
        } else {
            ActivityHolder holder = ActivityHolder.getInstance();
            Activity activity = holder.activity;
            if (activity != null) {
                ShellUtils.runOnUi(holder, 9, activity);
            }
        }
    }

    @Override
    public final void onRemove()
    {
        Logger.debug("悬浮窗[Float]移除");
        owner.stopAnimation();
    }

    @Override
    public final void onMove()
    {
        // This is called while dragging. It stops any running animation first and then marks the
        // owner as moving.
        owner.stopAnimation();
        owner.setMoving(true);
    }

    @Override
    public final void onEdgeStick(BaseFloatView.Edge edge)
    {
        Logger.debug("悬浮窗[Float]贴边 " + edge);
        FloatViewManager2.stickToEdge(owner, edge);
    }

    @Override
    public final void onStopMoving()
    {
        Logger.debug("悬浮窗[Float]停止移动");
        owner.setMoving(false);
        boolean z;
        // Both views are measured in screen coordinates, and the float's rectangle must sit fully
        // inside the area's rectangle, edges included. Example: a float at (100,200) sized 50x50
        // spans to (150,250); an area at (0,180) sized 400x100 spans to (400,280), so z is true.
        // If either view is null, z is false.
        if (owner.floatView != null && owner.areaView != null) {
            int[] iArr = new int[2];
            owner.floatView.getLocationOnScreen(iArr);
            int i = iArr[0];
            int i2 = iArr[1];
            int width = owner.floatView.getWidth() + i;
            int height = owner.floatView.getHeight() + i2;
            int[] iArr2 = new int[2];
            owner.areaView.getLocationOnScreen(iArr2);
            int i3 = iArr2[0];
            int i4 = iArr2[1];
            int width2 = owner.areaView.getWidth() + i3;
            int height2 = owner.areaView.getHeight() + i4;
            z = i >= i3 && i2 >= i4 && width <= width2 && height <= height2;
        } else {
            z = false;
        }
        if (z) {
            Logger.debug("FloatView在AreaView的边界内");
            owner.setVisible(false);
            // The flag is read from the cache and defaults to true when nothing is stored. The
            // cast assumes the stored value is a Boolean.
            boolean booleanValue = ((Boolean) SharedPreferencesUtils.loadCacheData(owner.activity, "Base5aw", "ShellHideFloatWithoutTip", Boolean.TRUE)).booleanValue();
            Logger.debug("showTip : " + booleanValue);
            if (booleanValue) {
                ActivityHolder holder = ActivityHolder.getInstance();
                Activity activity = holder.activity;
                if (activity != null) {
                    ShellUtils.runOnUi(holder, 27, activity);
                }
                return;
            } else {
                FloatTipManager.getInstance().showTip(owner.activity);
                return;
            }
        }
        // This line is reached only when z is false.
        owner.floatView.autoEdge();
    }
}
