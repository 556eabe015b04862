/*
 * Shows a non-cancelable rationale alert whose message, button labels and optional theme come from
 * RationaleArgs read from the fragment arguments. Both buttons share one RationaleClickListener.
 * onAttach sets the callback before the dialog is created, and onDetach clears it.
 */
package com.garnelin.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.garnelin.permission.manager.PermissionManager;

public class RationaleDialogFragmentCompat extends AppCompatDialogFragment {

    public PermissionResultCallback listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        //设置 Cancel 不可关闭
        setCancelable(false);

        RationaleArgs args = new RationaleArgs(getArguments());
        // The local listener shadows the field; this.listener is the callback from onAttach,
        // handed over together with this fragment and the args.
        RationaleClickListener listener = new RationaleClickListener(this, args, this.listener);
        Context context = getContext();
        AlertDialog.Builder builder;
        // A theme of 0 or below counts as none given, so the default dialog theme is used.
        if (args.theme > 0) {
            builder = new AlertDialog.Builder(context, args.theme);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        return builder
                .setCancelable(false)
                .setPositiveButton(args.positiveButton, listener)
                .setNegativeButton(args.negativeButton, listener)
                .setMessage(args.rationaleMessage)
                .create();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // PermissionResultCallback is a final wrapper of the PermissionManager, so no host can be
        // one: the refusal goes to the manager's callback.
        this.listener = new PermissionResultCallback(PermissionManager.getInstance());
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }
}
