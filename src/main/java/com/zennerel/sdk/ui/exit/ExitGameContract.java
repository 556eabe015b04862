/*
 * Pairs the exit dialog's view and presenter types; neither adds members to its base interface.
 */
package com.zennerel.sdk.ui.exit;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * <p>
 * 退出弹窗
 */
public interface ExitGameContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {
    }

}
