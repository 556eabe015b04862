/*
 * Builds the confirmation dialog shown before a permission request on platform Activity hosts.
 * When the dialog is created, it reads the arguments into a RationaleArgs and sends both button
 * clicks to one RationaleClickListener, which also gets this fragment and the result callback.
 */
package com.garnelin.permission;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.garnelin.permission.manager.PermissionManager;

/**
 * Platform (non-AndroidX) form of RationaleDialogFragmentCompat, for plain Activity hosts.
 */
@SuppressWarnings("deprecation")
public class RationaleDialogFragment extends DialogFragment {

    /**
     * Made when the fragment is constructed and bound to the PermissionManager instance. It is
     * public, so a caller can replace it, but only before onCreateDialog runs, because the click
     * listener takes the reference at that moment.
     */
    public PermissionResultCallback listener = new PermissionResultCallback(PermissionManager.getInstance());

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment and the dialog are both made non-cancelable, so the back key or a touch
        // outside cannot close it without a button choice.
        setCancelable(false);
        RationaleArgs args = new RationaleArgs(getArguments());
        RationaleClickListener clickListener = new RationaleClickListener(this, args, this.listener);
        // A theme id of zero or below counts as no theme, and the activity's default dialog theme
        // is used.
        AlertDialog.Builder builder = args.theme > 0 ? new AlertDialog.Builder(getActivity(), args.theme) : new AlertDialog.Builder(getActivity());
        return builder
                .setCancelable(false)
                .setPositiveButton(args.positiveButton, clickListener)
                .setNegativeButton(args.negativeButton, clickListener)
                .setMessage(args.rationaleMessage)
                .create();
    }
}
