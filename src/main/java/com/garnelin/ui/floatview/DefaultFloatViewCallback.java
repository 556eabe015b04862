/*
 * Callback used by the short BaseFloatView constructor; it writes each event to the debug log with
 * the view's tag, except onMove, which does nothing.
 */
package com.garnelin.ui.floatview;

import com.garnelin.ui.UiLogHolder;

public final class DefaultFloatViewCallback implements BaseFloatView.IFloatViewCallback {

    public final String tag;

    public DefaultFloatViewCallback(String tag) {
        this.tag = tag;
    }

    @Override
    public void onShow() {
        UiLogHolder.getLogger().debug("悬浮窗[" + tag + "]展示");
    }

    @Override
    public void onRemove() {
        UiLogHolder.getLogger().debug("悬浮窗[" + tag + "]移除");
    }

    @Override
    public void onClick() {
        UiLogHolder.getLogger().debug("悬浮窗[" + tag + "]点击");
    }

    /**
     * Called on every move event beyond touchSlop during a drag; left empty.
     */
    @Override
    public void onMove() {
    }

    @Override
    public void onStopMoving() {
        UiLogHolder.getLogger().debug("悬浮窗[" + tag + "]停止移动");
    }

    @Override
    public void onEdgeStick(BaseFloatView.Edge edge) {
        UiLogHolder.getLogger().debug("悬浮窗[" + tag + "]贴边 " + edge);
    }
}
