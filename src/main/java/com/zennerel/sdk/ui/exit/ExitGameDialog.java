/*
 * Shows an exit confirmation dialog with two buttons. Exit asks MergeManager to end the game,
 * while continue only detaches the presenter. Both buttons reach onClick because initView
 * registers the dialog itself as their listener, and any other click falls through to the base
 * dialog.
 */
package com.zennerel.sdk.ui.exit;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.zennerel.sdk.manager.MergeManager;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

public class ExitGameDialog extends BaseDialog implements ExitGameContract.View {

    public AppCompatButton exitButton;
    public AppCompatButton continueButton;

    public ExitGameDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        // The layout is looked up by name, so renaming the resource means changing this string
        // too.
        return loadLayout("merge_dialog_exit");
    }

    @Override
    public final IBasePresenter initPresenter() {
        return new ExitGamePresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        // Both ids must resolve to views in merge_dialog_exit, otherwise findViewById returns null
        // and the setOnClickListener calls below throw.
        exitButton = (AppCompatButton) findViewById(loadId("merge_exit_btn"));
        continueButton = (AppCompatButton) findViewById(loadId("merge_continue_btn"));
        exitButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id; the null checks cover a click arriving before initView
        // has assigned the fields.
        if(exitButton != null &&
                v.getId() == exitButton.getId()){
            // The exit request is made before the presenter is detached; the cast assumes
            // mPresenter holds the ExitGamePresenter built by initPresenter.
            MergeManager.getInstance().exitGame();
            ((ExitGamePresenter)mPresenter).onDetached();
        }else if(continueButton != null &&
                v.getId() == continueButton.getId()){
            ((ExitGamePresenter)mPresenter).onDetached();
        }else{
            super.onClick(v);
        }
    }

}
