/*
 * Dialog that loads the account's float URL in a FloatWebView with a script bridge named
 * HGClientMethod. In portrait it sits at the bottom at two thirds of the screen height. In
 * landscape it sits at the start edge at full height and two thirds of the width. initView must
 * bind the close icon and the web view before initData loads the page. dismiss tears the web view
 * down and posts a FLOAT_VIEW event.
 */
package com.cynovia.base.floatView.main;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.garnelin.ui.BaseDialog;
import com.sdk.common.utils.DimensionsUtils;
import com.sdk.common.utils.ScreenUtils;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.event.ShellCode;
import com.cynovia.base.models.event.ShellEvent;
import com.cynovia.base.web.FloatWebView;
import com.cynovia.base.web.scripts.FloatJavaScriptBridge;

public class FloatDialog extends BaseDialog<FloatPresenter> implements FloatContract.View {

  private final UserAccount mCurrentUser;
  private AppCompatImageView closeImg;
  private FloatWebView mFloatWebView;

  public FloatDialog(Activity activity, UserAccount userAccount) {
    super(activity);
    this.mCurrentUser = userAccount;
  }

  @Override
  public void initData() {
    mFloatWebView.setUserAgentString("6kWanH5App");
    if (!mCurrentUser.getFloatUrl().isEmpty() && !mCurrentUser.getFloatUrl().startsWith("http") && !mCurrentUser.getFloatUrl().startsWith("https")) {
      mFloatWebView.clearWebView();
      toastMessage("悬浮窗链接配置异常，请联系客服");
      mPresenter.onDetached();
      return;
    }
    mFloatWebView.addJavascriptInterface(new FloatJavaScriptBridge(mActivity, mCurrentUser), "HGClientMethod");
    mFloatWebView.loadUrl(mCurrentUser.getFloatUrl());
  }

  @Override
  public FloatPresenter initPresenter() {
    return new FloatPresenter(mActivity, this);
  }

  @Override
  public int initDialogHeight() {
    if (ScreenUtils.isScreenPortrait(mActivity)) {
      // Divides before multiplying, so a 2400-pixel height gives 2400 / 3 * 2 = 1600.
      return DimensionsUtils.getPhoneHeightPixels(mActivity) / 3 * 2;
    } else if (ScreenUtils.isScreenLandscape(mActivity)) {
      return WindowManager.LayoutParams.MATCH_PARENT;
    }
    // Reached only when neither orientation check matches.
    return super.initDialogHeight();
  }

  @Override
  public int initDialogWidth() {
    if (ScreenUtils.isScreenPortrait(mActivity)) {
      return WindowManager.LayoutParams.MATCH_PARENT;
    } else if (ScreenUtils.isScreenLandscape(mActivity)) {
      return DimensionsUtils.getPhoneWidthPixels(mActivity) / 3 * 2;
    }
    return super.initDialogWidth();
  }

  @Override
  public int initLayoutId() {
    return loadLayout("layout_float_main");
  }

  @Override
  public void initView() {
    closeImg = rootView.findViewById(loadId("shell_close_img"));
    mFloatWebView = rootView.findViewById(loadId("shell_web"));

    closeImg.setOnClickListener(this);
  }

  @Override
  public int initViewGravity() {
    if (ScreenUtils.isScreenPortrait(mActivity)) {
      return Gravity.BOTTOM;
    } else if (ScreenUtils.isScreenLandscape(mActivity)) {
      return Gravity.START;
    }
    return super.initViewGravity();
  }

  /**
   * Not called from this class; the host must call it, and the matching onResume, around its own
   * pause and resume.
   */
  public void onPause() {
    if (mFloatWebView != null) {
      mFloatWebView.onPause();
      mFloatWebView.pauseTimers();
      mFloatWebView.clearFocus();
    }
  }

  public void onResume() {
    if (mFloatWebView != null) {
      mFloatWebView.onResume();
      mFloatWebView.resumeTimers();
      mFloatWebView.requestFocus();
    }
  }

  public void onDestroy() {
    if (mFloatWebView != null) {
      // Removes the bridge added in initData before destroying, so the page can no longer reach
      // it.
      mFloatWebView.removeJavascriptInterface("HGClientMethod");
      mFloatWebView.removeAllViews();
      mFloatWebView.destroy();
    }
  }

  @Override
  public void onClick(View view) {
    if (closeImg != null && closeImg.getId() == view.getId()) {
      // The close icon only detaches the presenter here; other clicks go to the base dialog.
      mPresenter.onDetached();
    } else {
      super.onClick(view);
    }
  }

  @Override
  public void dismiss() {
    // Web view teardown and the FLOAT_VIEW event both happen before the base dismiss.
    onDestroy();
    postMessage(new ShellEvent(ShellCode.FLOAT_VIEW));
    super.dismiss();
  }
}
