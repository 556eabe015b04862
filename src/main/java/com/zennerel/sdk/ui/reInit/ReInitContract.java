/*
 * Pairs the view and presenter types of the dialog shown when game initialization fails; neither
 * adds members.
 */
package com.zennerel.sdk.ui.reInit;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * <p>
 * 游戏初始化失败弹窗
 */
public interface ReInitContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {
    }
}
