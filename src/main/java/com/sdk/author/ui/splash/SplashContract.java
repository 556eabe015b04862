/*
 * Defines the two sides of the splash flow. View lists the screen steps the presenter can trigger:
 * the consent dialog, the channel image, the channel activity, the game, and dialog dismissal.
 * Presenter lists init plus the callbacks that advance the flow after consent, the channel image
 * and the channel activity. SplashActivity and SplashPresenter implement them.
 */
package com.sdk.author.ui.splash;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * 闪屏展示接入层 UI 契约
 *
 */
public interface SplashContract {

    interface View extends IBaseView {
        /**
         * 展示渠道闪屏图片
         */
        void showChannelSplashPng();

        /**
         * 执行渠道闪屏 Activity
         */
        void showChannelSplashActivity();

        /**
         * 展示游戏界面
         */
        void showGame();

        /**
         * 展示预授权弹窗
         */
        void showPreAuthorization();

        /**
         * 关闭所有 Dialog
         */
        void closeAllDialog();
    }

    interface Presenter extends IBasePresenter {
        /**
         * 初始化
         */
        void init();

        /**
         * 申请权限
         */
        void requestPermission();

        /**
         * 隐私信息获取授权
         */
        void grantedPreAuthor();

        /**
         * 渠道闪屏 PNG 图结束后的回调
         */
        void finishChannelPng();

        /**
         * 渠道闪屏 Activity 结束后的回调
         */
        void finishChannelActivity();
    }
}
