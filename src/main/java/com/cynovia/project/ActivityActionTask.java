/*
 * Shows a message on a BaseActivity, chosen by mode and given the stored text: 0 shows a toast, 1
 * shows a loading message, and any other value shows an error message.
 */
package com.cynovia.project;

import com.garnelin.ui.BaseActivity;

public final class ActivityActionTask implements Runnable
{
    public final int mode;
    public final BaseActivity activity;
    public final String text;

    /**
     * The mode argument comes last, but it alone selects which display method run calls.
     */
    public ActivityActionTask(final BaseActivity baseActivity, final String s, final int n) {
        this.mode = n;
        this.activity = baseActivity;
        this.text = s;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                BaseActivity.showErrorMessage(this.activity, this.text);
                return;
            }
            case 1: {
                BaseActivity.showLoadingMessage(this.activity, this.text);
                return;
            }
            case 0: {
                BaseActivity.showToastMessage(this.activity, this.text);
                return;
            }
        }
    }
}
