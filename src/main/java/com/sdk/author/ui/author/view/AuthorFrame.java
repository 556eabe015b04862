/*
 * Builds the pre-authorization prompt. initView finds the content text view and the agree and
 * disagree buttons by resource name, and makes this frame their shared click listener. initData
 * picks a highlight color and asks AuthorPresenter to build the prompt text, and showContent puts
 * formatted text on screen. Disagree switches the presenter to child view 1, and agree reports
 * consent through grantedPreAuthor. showContent writes to contentTv, so initView must have run
 * before it.
 */
package com.sdk.author.ui.author.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnelin.ui.BaseFrameLayout;
import com.sdk.author.ui.author.AuthorContract;
import com.sdk.author.ui.author.AuthorPresenter;

/**
 * 隐私协议征询提示框布局对象
 *
 */
public class AuthorFrame extends BaseFrameLayout<AuthorPresenter> implements AuthorContract.AuthorFrameView {

    public AppCompatTextView contentTv;

    public AppCompatButton disagreeBtn, agreeBtn;

    public AuthorFrame(Activity activity, AuthorPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public final void initData() {
        // A result of 0 is taken as no usable color, so the second resource name is tried instead.
        int color = loadColor("issue_theme_high_light");
        if (color == 0){
            color = loadColor("author_black");
        }
        // The fixed color parsed from the hex string and the chosen highlight color are handed to
        // the presenter together with this frame as its view.
        rootPresenter.initAuthorContent(mActivity, this, Color.parseColor("#a1a1a1"), color);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("author_layout_frame_pre_author");
    }

    @Override
    public final void initView() {
        contentTv = rootView.findViewById(loadId("author_content_tv"));

        disagreeBtn = rootView.findViewById(loadId("author_disagree_btn"));
        agreeBtn = rootView.findViewById(loadId("author_agree_btn"));

        // Both buttons share one listener, so onClick tells them apart by reference.
        disagreeBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (disagreeBtn != null && v == disagreeBtn) {
            rootPresenter.showChildView(1);
            return;
        }

        if (agreeBtn != null && v == agreeBtn) {
            rootPresenter.grantedPreAuthor();
        }
    }

    @Override
    public void showContent(SpannableStringBuilder textViewHints) {
        mActivity.runOnUiThread(() -> {
            contentTv.setText(textViewHints);
            contentTv.setLineSpacing(0, 1.5f);
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // LinkMovementMethod makes clickable spans in the text respond to taps, and the
            // transparent highlight hides the tint a tapped span would otherwise get.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setHighlightColor(Color.TRANSPARENT);
        });
    }
}
