package com.faw.sdk.ui.floating.hide;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import com.cynovia.project.FloatTipManager;
import com.cynovia.project.FloatViewManager2;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.sdk.common.utils.SharedPreferencesUtils;

/**
 * The tip when the 5aw float ball is dropped into the hide area: hide it (shake to show it again),
 * optionally never asking again, or keep it.
 */
public class FloatHideDialog extends BaseDialog<IBasePresenter> {
    public CheckBox noPromptBox;
    public View hideView;
    public View cancelView;

    public FloatHideDialog(Activity activity) {
        super(activity);
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_float_hide");
    }

    @Override
    public int initViewGravity() {
        // Shown at the bottom of the screen.
        return Gravity.BOTTOM;
    }

    @Override
    public void initView() {
        noPromptBox = findViewById(loadId("faw_float_hide_no_prompt"));
        hideView = findViewById(loadId("faw_float_hide_confirm"));
        cancelView = findViewById(loadId("faw_float_hide_cancel"));
        hideView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v == hideView) {
            // Read back in FloatViewEventHandler.onStopMoving: false skips this dialog next time.
            SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "ShellHideFloatWithoutTip", !noPromptBox.isChecked());
            // Runs only after the choice is saved, so a tick on the box takes effect even though
            // the dialog closes.
            dismiss();
            // Once hidden, the tip shows the user how to get the ball back.
            FloatTipManager.getInstance().showTip(mActivity);
        } else if (v == cancelView) {
            // Cancel writes no preference, so this dialog is asked again next time.
            dismiss();
            // Keeps the ball by marking it showing again.
            FloatViewManager2.getInstance().setShowing(true);
        } else {
            super.onClick(v);
        }
    }
}
