/*
 * Shows a message given at construction; the confirm view dismisses the dialog, while the message
 * text gets its own ClickActionListener with code 1 instead of this dialog's handler.
 */
package com.faw.sdk.ui.packet.exchange.notReachTarget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynovia.project.ClickActionListener;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

/** The packet can't be exchanged yet: what the user still has to reach. */
public class PacketExchangeNotReachTargetDialog extends BaseDialog<IBasePresenter> {
    public final String message;
    public TextView messageText;
    public View confirmView;

    public PacketExchangeNotReachTargetDialog(Activity activity, String message) {
        super(activity);
        this.message = message;
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_packet_not_reach");
    }

    @Override
    public void initView() {
        messageText = findViewById(loadId("faw_not_reach_message"));
        confirmView = findViewById(loadId("faw_not_reach_confirm"));
        // The message text has its own listener, so its clicks do not reach onClick below.
        messageText.setOnClickListener(new ClickActionListener(1));
        confirmView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Set in initData, after initView has found the view.
        messageText.setText(message);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmView) {
            dismiss();
        } else {
            // Clicks on any other view go to the base dialog.
            super.onClick(v);
        }
    }
}
