/*
 * Defines the presenter actions and view status updates that the hide-confirmation dialog and its
 * presenter exchange.
 */
package com.cynovia.base.floatView.hide;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface FloatHideContract {
  interface Presenter  extends IBasePresenter {
    void cancel();

    void changeStatus();

    void hide();
  }

  interface View extends IBaseView {
    void hideStatus();

    void showStatus();
  }
}
