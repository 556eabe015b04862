/*
 * Presenter contract with one lifecycle hook, called when its page is destroyed.
 */
package com.garnelin.ui.interfaeces;

public interface IBasePresenter {


    /**
     * 当前页面销毁的时候调用。
     */
    void onDetached();
}
