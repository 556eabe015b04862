/*
 * Defers a hide decision on a floating dialog so it can be posted and run later.
 */
package com.cynovia.project;

import com.cynovia.base.floatView.hide.FloatHideDialog;

public final class FloatHideRunnable implements Runnable {
    public final int kind;
    public final FloatHideDialog dialog;

    public FloatHideRunnable(FloatHideDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Kind 0 applies the hide; any other kind cancels it.
        switch (this.kind) {
            case 0:
                FloatHideDialog.applyHide(this.dialog);
                return;
            default:
                FloatHideDialog.cancelHide(this.dialog);
                return;
        }
    }
}
