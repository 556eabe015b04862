package com.cynovia.base.floatView.hide;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.garnelin.ui.BaseDialog;

/**
 * Bottom dialog asking whether to hide the floating ball, with a "don't prompt again" toggle.
 */
public class FloatHideDialog extends BaseDialog<FloatHidePresenter> implements FloatHideContract.View {
  private AppCompatImageView statusImg;
  private LinearLayoutCompat statusLayout;
  private AppCompatButton hideBtn;
  private AppCompatButton cancelBtn;

  public FloatHideDialog(Activity activity){
    super(activity);
  }

  @Override
  public void initData() {

  }

  @Override
  public FloatHidePresenter initPresenter() {
    return new FloatHidePresenter(mActivity,this);
  }

  @Override
  public void hideStatus() {
    // Presenter calls may come off the UI thread, so the image swap is posted to it.
    mActivity.runOnUiThread(() -> statusImg.setImageResource(loadDrawable("shell_unchecked")));
  }

  @Override
  public int initLayoutId() {
    return loadLayout("shell_dialog_float_tip");
  }

  @Override
  public void initView() {
    statusLayout = rootView.findViewById(loadId("shell_status_layout"));
    statusImg = rootView.findViewById(loadId("shell_status_img"));
    hideBtn = rootView.findViewById(loadId("shell_hide_btn"));
    cancelBtn = rootView.findViewById(loadId("shell_cancel_btn"));

    statusLayout.setOnClickListener(this);
    hideBtn.setOnClickListener(this);
    cancelBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // Each null check guards against a click arriving before initView has bound the field.
    if (statusLayout != null && statusLayout.getId() == view.getId()) {
      mPresenter.changeStatus();
    } else if (cancelBtn != null && view.getId() == cancelBtn.getId()) {
      mPresenter.cancel();
    } else if (hideBtn != null && view.getId() == hideBtn.getId()) {
      mPresenter.hide();
    } else {
      // Unmatched clicks fall back to the base dialog's handling.
      super.onClick(view);
    }
  }

  @Override
  public int initViewGravity() {
    return Gravity.BOTTOM;
  }

  @Override
  public void showStatus() {
    mActivity.runOnUiThread(() -> statusImg.setImageResource(loadDrawable("shell_checked")));
  }
}
