/*
 * A plain mutable record of touch and drag state, with public fields and no behaviour.
 * selectedIndex starts at -1, location starts as null, and items starts as an empty raw ArrayList.
 */
package com.cynovia.project;

import com.garnelin.ui.floatview.BaseFloatView;

import java.util.ArrayList;

public final class FloatTouchState
{
    public boolean moving;
    public int     lastX, lastY;
    public int     startX, startY;
    public BaseFloatView parentView;
    public int[]   location = null;
    public int     offsetX  = 0;
    public int     offsetY  = 0;
    public final ArrayList items  = new ArrayList<>();
    public int     selectedIndex    = -1;
    public int     touchSlop;
}
