/*
 * Pairs the view and presenter types of the test-build warning dialog; neither adds members.
 */
package com.zennerel.sdk.ui.test;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * <p>
 * 测试包弹窗
 */
public interface RunningTestContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {
    }
}
