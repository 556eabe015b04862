/*
 * Shows a logout confirmation dialog with two buttons. Logout asks MergeManager to log the user
 * out and then detaches the presenter, while continue only detaches it. Clicks reach onClick
 * because initView makes the dialog the listener of both buttons, and other views fall through to
 * the base dialog.
 */
package com.zennerel.sdk.ui.logout;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.zennerel.sdk.manager.MergeManager;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

public class LogoutDialog extends BaseDialog implements LogoutContract.View {

    public AppCompatButton logoutButton;
    public AppCompatButton continueButton;

    public LogoutDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("merge_dialog_logout");
    }

    @Override
    public final IBasePresenter initPresenter() {
        return new LogoutPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        // Views are looked up under rootView; a missing id in merge_dialog_logout yields null, and
        // the listener calls below then throw.
        logoutButton = (AppCompatButton) rootView.findViewById(loadId("merge_logout_btn"));
        continueButton = (AppCompatButton) rootView.findViewById(loadId("merge_continue_btn"));
        logoutButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id, and the null checks cover a click arriving before
        // initView has run.
        if(logoutButton != null &&
                v.getId() == logoutButton.getId()){
            // Logout is requested before detaching; the cast assumes mPresenter is the
            // LogoutPresenter created by initPresenter.
            MergeManager.getInstance().logout();
            ((LogoutPresenter)mPresenter).onDetached();
        }else if(continueButton != null &&
                v.getId() == continueButton.getId()){
            ((LogoutPresenter)mPresenter).onDetached();
        }else{
            super.onClick(v);
        }
    }

}
