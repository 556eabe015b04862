package com.garnelin.ui.interfaeces;

/**
 * The UI actions a presenter may ask of its page.
 */
public interface IBaseView {
    /**
     * 展示 Loading.
     */
    void showLoading(String tips);

    /**
     * 结束loading
     */
    void hideLoading();

    /**
     * Toast 文案
     */
    void toastMessage(String message);

    /**
     * 销毁当前页面。
     */
    void dismiss();


}
