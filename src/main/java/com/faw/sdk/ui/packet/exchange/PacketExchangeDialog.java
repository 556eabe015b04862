/*
 * Shows a message given at construction; initData sets the text at once and posts a
 * RunnableDispatcher2 with code 5 on the content view to run 300 ms later, while runDeferred makes
 * the content visible and the confirm view dismisses the dialog.
 */
package com.faw.sdk.ui.packet.exchange;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynovia.project.RunnableDispatcher2;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

/** The packet exchange went through: what was exchanged, shown after a short opening delay. */
public class PacketExchangeDialog extends BaseDialog<IBasePresenter> {
    public final String message;
    public View contentView;
    public TextView messageText;
    public View confirmView;

    public PacketExchangeDialog(Activity activity, String message) {
        super(activity);
        this.message = message;
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_packet_exchange");
    }

    @Override
    public void initView() {
        contentView = findViewById(loadId("faw_exchange_content"));
        messageText = findViewById(loadId("faw_exchange_message"));
        confirmView = findViewById(loadId("faw_exchange_confirm"));
        confirmView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        messageText.setText(message);
        // postDelayed runs the task on the UI thread after 300 milliseconds.
        contentView.postDelayed(new RunnableDispatcher2(5, this), 300);
    }

    /** Reveals the content. */
    public static void runDeferred(PacketExchangeDialog dialog) {
        // Touches a view, so it must run on the UI thread after initView has set contentView.
        dialog.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmView) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }
}
