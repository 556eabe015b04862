/*
 * Links the pay dialog to its presenter: the presenter adds one call, pay, for a chosen channel.
 */
package com.faw.sdk.ui.pay;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;
import com.sdk.pay.models.PayChannel;

public interface PayContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
        void pay(PayChannel channel);
    }
}
