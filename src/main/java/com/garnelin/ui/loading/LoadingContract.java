/*
 * Declares the view and presenter roles for the loading dialog; its presenter hands out a
 * user-supplied and a default frame animation.
 */
package com.garnelin.ui.loading;

import android.graphics.drawable.AnimationDrawable;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Define Loading
 */
public interface LoadingContract {
    interface View extends IBaseView {


    }

    interface Presenter extends IBasePresenter {
        AnimationDrawable loadDefaultAnim();

        AnimationDrawable loadUserAnim();
    }
}
