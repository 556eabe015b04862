/*
 * Captures a dialog, a text and an action code. When run, it passes the text to one of three
 * static BaseDialog display methods, chosen by the code.
 */
package com.cynovia.project;

import com.garnelin.ui.BaseDialog;

/**
 * 处理对话框消息的显示
 */
public final class DialogActionRunnable implements Runnable {
    public final int actionType;
    public final BaseDialog dialog;
    public final String message;

    public DialogActionRunnable(BaseDialog dialog, String message, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void run() {
        int type = this.actionType;
        String text = this.message;
        BaseDialog target = this.dialog;
        // Code 0 shows a message and 1 shows an error; any other value, such as 2 or -1, falls
        // through to the info display.
        switch(type) {
            case 0:
                BaseDialog.showMessage(target, text);
                return;
            case 1:
                BaseDialog.showError(target, text);
                return;
            default:
                BaseDialog.showInfo(target, text);
                return;
        }
    }
}
