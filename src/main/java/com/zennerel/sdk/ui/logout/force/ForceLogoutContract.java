/*
 * Pairs the forced-logout dialog's view and presenter types; neither adds members to its base
 * interface.
 */
package com.zennerel.sdk.ui.logout.force;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * <p>
 * 退出登录的弹窗
 */
public interface ForceLogoutContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {
    }
}
