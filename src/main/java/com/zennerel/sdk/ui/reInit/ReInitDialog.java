/*
 * Offers a choice after initialization fails: exit, which detaches the presenter and ends the
 * process, or retry, which detaches it and asks MergeManager to run the init tasks again. Both
 * buttons route to onClick through listeners set in initView, and other clicks go to the base
 * dialog.
 */
package com.zennerel.sdk.ui.reInit;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.zennerel.sdk.manager.MergeManager;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

public class ReInitDialog extends BaseDialog implements ReInitContract.View {

    public AppCompatButton exitButton;
    public AppCompatButton initButton;

    public ReInitDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("merge_dialog_reinit");
    }

    @Override
    public final IBasePresenter initPresenter() {
        return new ReInitPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        // Both ids must exist in merge_dialog_reinit, otherwise the lookups return null and the
        // listener calls below throw.
        exitButton = (AppCompatButton) rootView.findViewById(loadId("merge_exit_btn"));
        initButton = (AppCompatButton) rootView.findViewById(loadId("merge_init_btn"));
        exitButton.setOnClickListener(this);
        initButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id, with null checks for clicks before initView has run.
        if(exitButton != null &&
                v.getId() == exitButton.getId()){
            ((ReInitPresenter)mPresenter).onDetached();
            // Detaching has to come first, because System.exit(0) ends the process and nothing
            // after it runs.
            System.exit(0);
        }else if(initButton != null &&
                v.getId() == initButton.getId()){
            ((ReInitPresenter)mPresenter).onDetached();
            // Retry starts the init tasks again after detaching, so a repeated failure can show
            // this dialog anew only through whatever those tasks do.
            MergeManager.getInstance().startInitTasks();
        }else{
            super.onClick(v);
        }
    }

}
