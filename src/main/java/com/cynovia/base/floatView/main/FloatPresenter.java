/*
 * Presenter for FloatDialog that adds nothing beyond the base presenter built from activity and
 * view.
 */
package com.cynovia.base.floatView.main;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

public class FloatPresenter extends BasePresenter<FloatContract.View> implements FloatContract.Presenter{
  public FloatPresenter(Activity activity, FloatContract.View view) {
    super(activity, view);
  }
}
