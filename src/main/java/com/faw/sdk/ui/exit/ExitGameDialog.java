/*
 * Confirms leaving the game. The exit button closes the dialog and then reports to the channel
 * listener held by SdkManager. The continue button only closes the dialog.
 */
package com.faw.sdk.ui.exit;

import android.app.Activity;
import android.view.View;

import com.cynovia.project.SdkManager;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

/**
 * 退出游戏 : 退出交给接入方 , 继续游戏关闭弹窗
 */
public class ExitGameDialog extends BaseDialog {

    public View exitButton;
    public View continueButton;

    public ExitGameDialog(Activity activity) {
        super(activity);
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_exit");
    }

    @Override
    public void initView() {
        exitButton = findViewById(loadId("faw_exit_btn"));
        continueButton = findViewById(loadId("faw_continue_btn"));
        exitButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v == exitButton) {
            // The dialog is dismissed before the listener is told, so the listener runs with this
            // dialog already closed.
            dismiss();
            SdkManager.getInstance().channelListener.onExitGameResult();
        } else if (v == continueButton) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }
}
