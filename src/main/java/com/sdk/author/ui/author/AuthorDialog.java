/*
 * Dialog that hosts the consent screens. initLayoutId loads "author_dialog_author", initPresenter
 * builds an AuthorPresenter, and initData saves a shown flag to shared preferences before asking
 * the presenter for frame 0. The presenter hands the request back to showChildView, which swaps
 * the only child of frameContainer between an AuthorFrame (code 0) and an ExitFrame (code 1) and
 * changes the title. currentFrame and currentChildIndex track what is on screen, so a repeat
 * request does nothing and the old frame is dismissed before it is removed.
 */
package com.sdk.author.ui.author;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.BaseFrameLayout;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.sdk.author.ui.author.view.AuthorFrame;
import com.sdk.author.ui.author.view.ExitFrame;
import com.sdk.common.utils.SharedPreferencesUtils;

/**
 * 用户类型的对话框窗体
 */

public class AuthorDialog extends BaseDialog implements AuthorContract.ContentView {

    public FrameLayout frameContainer;

    public AppCompatTextView titleView;

    public BaseFrameLayout currentFrame;

    /**
     * -1 matches no frame code, so the first request always builds a frame.
     */
    public int currentChildIndex = -1;

    public AuthorDialog(Activity context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // The visible frame gets its own dismiss call before the dialog closes.
        if(currentFrame != null) {
            currentFrame.dismiss();
        }
        super.dismiss();
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("author_dialog_author");
    }

    @Override
    public final IBasePresenter initPresenter() {
        return new AuthorPresenter(mActivity, this);
    }

    @Override
    public final void initView() {

        titleView = rootView.findViewById(loadId("author_title_tv"));
        frameContainer = rootView.findViewById(loadId("author_frame_layout"));
    }

    @Override
    public final void initData() {
        // 第一次显示之后，本地存档
        SharedPreferencesUtils.saveCacheData(mActivity, "PreAuthorShare", "isHasShowPreAuthor", true);
        ((AuthorPresenter)mPresenter).showChildView(0);
    }

    @Override
    public void showChildView(int frameCode) {
        // All view changes run on the UI thread, so a frame can be requested from any thread.
        mActivity.runOnUiThread(()-> {

            // 如果当前显示的就是要显示的，直接return
            if(currentChildIndex == frameCode) {
                return;
            }

            // 如果有显示布局，先关闭掉
            if(currentFrame != null) {
                currentFrame.dismiss();
            }

            // 移除掉全部的布局，清理引用
            frameContainer.removeAllViews();
            currentFrame = null;

            // A code other than 0 or 1 leaves the container empty and currentFrame null, but it is
            // still stored in currentChildIndex below.
            switch (frameCode) {

                // 添加用户协议内容界面
                case 0: {

                    currentFrame = new AuthorFrame(mActivity, (AuthorPresenter)mPresenter);
                    frameContainer.addView(currentFrame);
                    titleView.setText("用户及隐私政策提示");
                    break;
                }

                // 添加退出帧布局内容组装
                case 1: {

                    currentFrame = new ExitFrame(mActivity, (AuthorPresenter)mPresenter);
                    frameContainer.addView(currentFrame);
                    titleView.setText("温馨提示");
                    break;
                }
            }

            // Centre the root and set its height to -2 (wrap content) so the dialog fits the new
            // frame. The cast needs the root's layout params to be FrameLayout params.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            lp.height = -2;
            rootView.setLayoutParams(lp);
            currentChildIndex = frameCode;
        });
    }
}
