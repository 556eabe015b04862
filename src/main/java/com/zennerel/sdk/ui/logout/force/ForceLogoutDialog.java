/*
 * Shows a forced-logout dialog whose single button exits the game through MergeManager. There is
 * no continue option, so the only handled click ends the game and detaches the presenter, and any
 * other click goes to the base dialog.
 */
package com.zennerel.sdk.ui.logout.force;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.zennerel.sdk.manager.MergeManager;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

public class ForceLogoutDialog extends BaseDialog implements ForceLogoutContract.View {

    public AppCompatButton exitButton;

    public ForceLogoutDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("merge_dialog_logout_force");
    }

    @Override
    public final IBasePresenter initPresenter() {
        return new ForceLogoutPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        // The id must exist in merge_dialog_logout_force, otherwise the lookup returns null and
        // setOnClickListener throws.
        exitButton = (AppCompatButton) rootView.findViewById(loadId("merge_exit_btn"));
        exitButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        // The null check covers a click arriving before initView has assigned the button.
        if(exitButton != null &&
                v.getId() == exitButton.getId()){
            // The exit is requested before detaching; the cast relies on mPresenter being the
            // ForceLogoutPresenter from initPresenter.
            MergeManager.getInstance().exitGame();
            ((ForceLogoutPresenter)mPresenter).onDetached();
        }else{
            super.onClick(v);
        }
    }

}
