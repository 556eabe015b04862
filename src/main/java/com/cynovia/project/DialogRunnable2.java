/*
 * Runs dialog updates on an ActivityHolder's context, picking the dialog by type. Type 0 shows a
 * LoadingDialog, 1 a PacketExchangeDialog, 2 a PacketExchangeNotReachTargetDialog, and any other
 * value an OpeningImageDialog, each with the given message. The new dialog is stored back in the
 * matching host field, so the next run of the same type can dismiss it first. That keeps at most
 * one dialog per kind open.
 */
package com.cynovia.project;

import com.faw.sdk.ui.opening.OpeningImageDialog;
import com.faw.sdk.ui.packet.exchange.PacketExchangeDialog;
import com.faw.sdk.ui.packet.exchange.notReachTarget.PacketExchangeNotReachTargetDialog;
import com.garnelin.ui.loading.LoadingDialog;

public final class DialogRunnable2 implements Runnable {
    public final int type;
    public final ActivityHolder host;
    public final String message;

    public DialogRunnable2(ActivityHolder host, String message, int type) {
        this.type = type;
        this.host = host;
        this.message = message;
    }

    @Override
    public final void run() {
        int type = this.type;
        String message = this.message;
        ActivityHolder host = this.host;
        switch (type) {
            case 0:
                // The loading dialog is closed through the host's helper and shown directly with
                // show(); the other kinds are dismissed here only while still showing and
                // displayed through host.showDialog.
                host.dismissLoadingDialog();
                host.loadingDialog = new LoadingDialog(host.context, message);
                host.loadingDialog.show();
                return;
            case 1:
                if (host.packetExchangeDialog != null && host.packetExchangeDialog.isShowing()) {
                    host.packetExchangeDialog.dismiss();
                }

                host.packetExchangeDialog = new PacketExchangeDialog(host.context, message);
                host.showDialog(host.packetExchangeDialog);
                return;
            case 2:
                if (host.packetExchangeNotReachTargetDialog != null && host.packetExchangeNotReachTargetDialog.isShowing()) {
                    host.packetExchangeNotReachTargetDialog.dismiss();
                }

                host.packetExchangeNotReachTargetDialog = new PacketExchangeNotReachTargetDialog(host.context, message);
                host.showDialog(host.packetExchangeNotReachTargetDialog);
                return;
            default:
                if (host.openingImageDialog != null && host.openingImageDialog.isShowing()) {
                    host.openingImageDialog.dismiss();
                }

                host.openingImageDialog = new OpeningImageDialog(host.context, message);
                host.showDialog(host.openingImageDialog);
        }
    }
}
