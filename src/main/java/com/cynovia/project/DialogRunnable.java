/*
 * Builds a replacement dialog on a host and shows it. The mode, set at construction, picks which
 * of the host's two dialog slots is used, and the two strings are passed on as the dialog's
 * contents.
 */
package com.cynovia.project;

import android.app.Dialog;

import com.faw.sdk.ui.details.rule.RuleDetailsDialog;
import com.faw.sdk.ui.wechat.binding.WeChatBindingDialog;

/**
 * Replaces the currently showing rule details dialog (mode 0) or WeChat binding dialog (other modes).
 */
public final class DialogRunnable implements Runnable {
    public final int mode;
    public final ActivityHolder dialogHost;
    public final String primary;
    public final String secondary;

    public DialogRunnable(ActivityHolder dialogHost, String primary, String secondary, int mode) {
        this.mode = mode;
        this.dialogHost = dialogHost;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void run() {
        // The fields are copied into locals once, and the switch below reads only the locals. Run
        // this on the main thread, because it creates and shows dialogs.
        int mode = this.mode;
        String secondary = this.secondary;
        String primary = this.primary;
        ActivityHolder dialogHost = this.dialogHost;
        switch (mode) {
            case 0:
                Dialog dialog = dialogHost.ruleDetailsDialog;
                // The old dialog is closed before the field is replaced; otherwise it would stay
                // on screen with no reference left to dismiss it.
                if (dialog != null && dialog.isShowing()) {
                    dialogHost.ruleDetailsDialog.dismiss();
                }

                // The new dialog is stored before it is shown, so the host's field always points
                // at the dialog currently on screen.
                dialogHost.ruleDetailsDialog = new RuleDetailsDialog(dialogHost.activity, primary, secondary);
                dialogHost.showDialog(dialogHost.ruleDetailsDialog);
                return;
            default:
                Dialog dialog2 = dialogHost.weChatBindingDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    dialogHost.weChatBindingDialog.dismiss();
                }

                // Any mode other than 0 lands here. This dialog is shown directly, not through
                // showDialog, and its dismiss listener is attached only after show().
                WeChatBindingDialog dialog3 = new WeChatBindingDialog(dialogHost.activity, primary, secondary);
                dialogHost.weChatBindingDialog = dialog3;
                dialog3.show();
                dialogHost.bindDialogListener(dialogHost.weChatBindingDialog, new DialogDismissListener(2));
                return;
        }
    }
}
