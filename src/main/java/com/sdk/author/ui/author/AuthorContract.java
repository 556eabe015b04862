package com.sdk.author.ui.author;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * 用户类型的约束接口类
 */

public interface AuthorContract {

    /**
     * Implemented by the dialog that swaps between the agreement frame (code 0) and the exit frame
     * (code 1).
     */
    interface ContentView extends IBaseView {

        /**
         * 显示子布局的具体实现方法
         * @param frameCode 显示内容帧布局码
         */
        void showChildView(int frameCode);
    }

    /**
     * Receives the fully styled agreement text built by the presenter; the view only displays it.
     */
    interface AuthorFrameView extends IBaseView {

        /**
         * 显示用户协议帧布局下隐私政策内容
         * @param builder 显示内容的字符串类
         */
        void showContent(SpannableStringBuilder builder);
    }

    /**
     * Same contract as the agreement frame, but for the text shown after the user declines.
     */
    interface ExitFrameView extends IBaseView {

        /**
         * 显示退出帧布局下隐私政策内容
         * @param builder 显示内容的字符串类
         */
        void showContent(SpannableStringBuilder builder);
    }

    /**
     * Builds both agreement texts and relays frame switches and the grant decision.
     */
    interface Presenter extends IBasePresenter {

        /**
         * 初始化显示用户协议帧布局隐私政策内容
         * @param content 帧布局
         * @param contentColor 协议内容颜色
         * @param linkColor 协议链接颜色
         */
        void initAuthorContent(Activity activity, AuthorFrameView content, int contentColor, int linkColor);

        /**
         * 初始化显示退出帧布局隐私政策内容
         * @param content 帧布局
         * @param contentColor 协议内容颜色
         * @param linkColor 协议链接颜色
         */
        void initExitContent(Activity activity, ExitFrameView content, int contentColor, int linkColor);

        /**
         * 授权用户隐私政策协议
         */
        void grantedPreAuthor();

        /**
         * 显示子布局的实现
         * @param frameCode 显示内容帧布局码
         */
        void showChildView(int frameCode);
    }
}
