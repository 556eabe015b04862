/*
 * Pairs the presenter and view roles for the game screen. GameActivity implements View and creates
 * the GamePresenter. The presenter uses the View methods to switch pages and report progress,
 * while the activity calls Presenter methods from initData, clicks and bus events.
 */
package com.cynovia.project.game;

import android.app.Activity;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;
import com.cynovia.base.models.account.UserAccount;

public interface GameContract {

    interface Presenter extends IBasePresenter {

        void init();

        void operationSplash(Activity activity);

        void operationLoading(Activity activity);

        void operationHealth(Activity activity);

        void showLogin(Activity activity);

        /**
         * jsonStr is the raw ShellEvent data string, passed through unparsed.
         */
        void showPay(Activity activity, String jsonStr);

        void showExit(Activity activity);

        void logout();

        void operationSubmitRoleInfo(Activity activity, String jsonStr);
    }

    interface View extends IBaseView {

        /**
         * GameActivity applies only values from 1 to 100, and only while loading.
         */
        void updateLoadingProgress(int progress);

        void showSplashPage();

        void showLoadingPage();

        void showLoginPage();

        void showHealthPage();

        void showGamePage(UserAccount userAccount);

        void showLoginBtn();

        void hideLoginBtn();
    }

}
