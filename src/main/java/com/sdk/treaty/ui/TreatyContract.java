/*
 * Empty view and presenter marker interfaces that pair the agreement dialog with its presenter.
 */
package com.sdk.treaty.ui;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface TreatyContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
