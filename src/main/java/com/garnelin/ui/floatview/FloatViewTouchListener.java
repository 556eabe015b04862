/*
 * Drag handling installed by BaseFloatView.setMovable. On down it records the raw touch point. On
 * move it places the window at the drag-start position plus the finger's offset. On up it saves
 * the new start position, then reports a click if the finger moved less than touchSlop, or else
 * snaps to an edge when that is enabled.
 */
package com.garnelin.ui.floatview;

import android.view.MotionEvent;
import android.view.View;

public final class FloatViewTouchListener implements View.OnTouchListener {
    public final BaseFloatView floatView;

    public FloatViewTouchListener(BaseFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                floatView.downRawX = event.getRawX();
                floatView.downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float upData = event.getRawX() - floatView.downRawX;
                float up2Data = event.getRawY() - floatView.downRawY;
                // Example: a drag starting at (100, 200) with the finger moved by (+30, -10) puts
                // the window at (130, 190). positionX/Y stay at the drag start until ACTION_UP, so
                // offsets never pile up between move events.
                float l = floatView.positionX + upData;
                float t = floatView.positionY + up2Data;
                floatView.layoutParams.x = (int) l;
                floatView.layoutParams.y = (int) t;

                floatView.windowManager.updateViewLayout(floatView, floatView.layoutParams);

                // Straight-line distance from the down point; onMove fires on every move event
                // beyond touchSlop, not just once per drag.
                float hypotenuse = (float) Math.sqrt(up2Data * up2Data + upData * upData);
                if (hypotenuse > floatView.touchSlop && floatView.callback != null) {
                    floatView.callback.onMove();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Saved before the click check, so onStopMoving also fires for a plain tap.
                floatView.positionX = floatView.layoutParams.x;
                floatView.positionY = floatView.layoutParams.y;

                if (floatView.callback != null) {
                    floatView.callback.onStopMoving();
                }

                float upData1 = event.getRawX() - floatView.downRawX;
                float up2Data1 = event.getRawY() - floatView.downRawY;
                float hypotenuse1 = (float) Math.sqrt(up2Data1 * up2Data1 + upData1 * upData1);
                // A tap returns early and skips autoEdge; a distance of exactly touchSlop is
                // treated as a drag, not a click.
                if (hypotenuse1 < floatView.touchSlop && floatView.callback != null) {
                    floatView.callback.onClick();
                    return true;
                }

                if (floatView.autoEdgeEnabled) {
                    // 拖动(up)执行自动贴边
                    floatView.autoEdge();
                }
                break;
        }

        // Consuming every event means the view's own onTouchEvent, and so any OnClickListener,
        // never runs while this listener is set.
        return true;
    }
}
