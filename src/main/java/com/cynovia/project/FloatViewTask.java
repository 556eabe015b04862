/*
 * Runnable that applies one float-view action to a FloatViewManager, chosen by the what code given
 * at construction: 0 stops the animation, 1 shows the float, and any other value hides it.
 */
package com.cynovia.project;

import com.cynovia.base.manager.FloatViewManager;

public final class FloatViewTask implements Runnable {
    public final int what;
    public final FloatViewManager manager;

    public FloatViewTask(FloatViewManager manager, int what) {
        this.what = what;
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (this.what) {
            case 0:
                this.manager.stopAnimation();
                return;
            case 1:
                FloatViewManager.showFloat(this.manager);
                return;
            default:
                FloatViewManager.hideFloat(this.manager);
        }
    }
}
