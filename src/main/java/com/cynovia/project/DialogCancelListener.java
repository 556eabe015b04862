/*
 * Routes a dialog's cancel event to the static handleCancel of either NormalFloatingDialog or
 * PrivilegeDialog, chosen by the mode given at construction.
 */
package com.cynovia.project;

import android.content.DialogInterface;

import com.faw.sdk.ui.floating.normal.main.NormalFloatingDialog;
import com.faw.sdk.ui.floating.privilege.PrivilegeDialog;
import com.garnelin.ui.BaseDialog;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final BaseDialog dialog;

    // 0: NormalFloatingDialog, otherwise PrivilegeDialog
    public final int mode;

    public DialogCancelListener(BaseDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                NormalFloatingDialog.handleCancel((NormalFloatingDialog) dialog, dialogInterface);
                return;
            case 1:
            default:
                // Mode 1 and every value other than 0 land here, so the stored dialog must really
                // be a PrivilegeDialog or the cast throws ClassCastException.
                PrivilegeDialog.handleCancel((PrivilegeDialog) (Object) dialog, dialogInterface);
        }
    }
}
