/*
 * Presenter for the hide dialog. It keeps a don't-prompt toggle, and either cancels by posting a
 * FLOAT_VIEW event or hides the floating ball after saving the toggle.
 */
package com.cynovia.base.floatView.hide;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;
import com.sdk.common.utils.SharedPreferencesUtils;
import com.cynovia.base.manager.FloatViewManager;
import com.cynovia.base.manager.SensorManager;
import com.cynovia.base.models.event.ShellCode;
import com.cynovia.base.models.event.ShellEvent;

public class FloatHidePresenter extends BasePresenter<FloatHideContract.View> implements FloatHideContract.Presenter{
  /**
   * Starts true and each changeStatus flips it. With no tap, hide saves false, so FloatViewManager
   * skips the hide prompt next time; after one tap (icon unchecked) it saves true.
   */
  private boolean isNoPrompt = true;

  public FloatHidePresenter(Activity activity, FloatHideContract.View view) {
    super(activity, view);
  }

  @Override
  public void cancel() {
    postMessage(new ShellEvent(ShellCode.FLOAT_VIEW));
    onDetached();
  }

  @Override
  public void changeStatus() {
    if (isNoPrompt) {
      mView.hideStatus();
    } else {
      mView.showStatus();
    }
    isNoPrompt = !isNoPrompt;
  }

  @Override
  public void hide() {
    SharedPreferencesUtils.saveCacheData(mActivity,"ShellGame","ShellHideFloatWithoutTip",!isNoPrompt);
    mView.toastMessage("悬浮球已关闭，摇晃设备可重新显示");
    FloatViewManager.getInstance().toggleFloatView(false);
    // Registers the shake listener that FloatViewManager.initialize set up, which posts a
    // FLOAT_VIEW event on a shake.
    SensorManager.getInstance().register(mActivity);
    onDetached();
  }
}
