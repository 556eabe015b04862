/*
 * Empty presenter and view contracts that tie FloatDialog to FloatPresenter.
 */
package com.cynovia.base.floatView.main;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface FloatContract {
  interface Presenter extends IBasePresenter {

  }

  interface View extends IBaseView {

  }
}
