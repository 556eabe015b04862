/*
 * Static helpers for two framework calls: building PrecomputedText parameters from a TextPaint,
 * and letting a window's layout always extend into display cutout areas.
 */
package com.cynovia.project;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class TextLayoutCompat {

    public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void setCutoutModeAlways(final WindowManager.LayoutParams params){
        params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }


}
