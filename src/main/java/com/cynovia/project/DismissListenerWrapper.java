package com.cynovia.project;

import android.content.DialogInterface;

import com.faw.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;

/**
 * Dismiss listener wrapper for ActivityHolder
 * Removes the dialog from its holder, then forwards to the original dismiss listener
 */
public final class DismissListenerWrapper implements DialogInterface.OnDismissListener {

    public final ActivityHolder owner;

    public final BaseDialog dialog;

    public final DialogInterface.OnDismissListener listener;

    public DismissListenerWrapper(ActivityHolder owner, BaseDialog dialog, DialogInterface.OnDismissListener listener) {
        this.owner = owner;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Logger.debug("Dialog[" + dialogInterface + "]onDismiss");
        // The dialog is removed from its holder before the wrapped listener runs, so that listener
        // already sees it gone. The listener must be non-null.
        owner.dialogs.remove(dialog);
        listener.onDismiss(dialogInterface);
    }
}
