/*
 * Builds the styled consent text for the two dialog frames and passes on frame switches and the
 * grant action. initAuthorContent and initExitContent add text to a SpannableStringBuilder one
 * piece at a time. Before each append they save the current length, so the span that follows
 * covers exactly the new piece. Plain text gets a ForegroundColorSpan in contentColor. Each
 * bracketed agreement title gets a ClickableSpan that is drawn in linkColor and opens the matching
 * treaty through TreatyManager. The finished builder goes to the frame's showContent.
 * grantedPreAuthor posts a grantedPreAuthor event and then detaches, and showChildView forwards to
 * the view.
 */
package com.sdk.author.ui.author;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garnelin.ui.BasePresenter;
import com.sdk.author.models.event.AuthorCode;
import com.sdk.author.models.event.AuthorEvent;
import com.sdk.common.utils.MetaDataUtils;
import com.sdk.treaty.TreatyManager;
import com.sdk.treaty.models.TreatyType;

/**
 * 用户类型的控制类
 */

public class AuthorPresenter extends BasePresenter<AuthorContract.ContentView> implements AuthorContract.Presenter {

    /**
     * Read once from meta-data under "SdkName", with "SDK" supplied as the default, and placed
     * inside every agreement title below.
     */
    public final String sdkName;

    public AuthorPresenter(Activity mActivity, AuthorContract.ContentView mView) {
        super(mActivity, mView);
        sdkName = MetaDataUtils.loadMetaDataValue(mActivity, "SdkName", "SDK");
    }

    @Override
    public void initAuthorContent(Activity activity, AuthorContract.AuthorFrameView content, int contentColor, int linkColor) {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        /** 隐私政策第一条 */
        int in = builder.length();
        // in is 0 here, so the first colour span starts at the beginning of the text and ends
        // after this sentence.
        builder.append("1.为保障用户的权益，请您在注册登录以及使用").append(sdkName).append("所提供的各种产品和服务前，仔细阅读并同意");
        // With SPAN_INCLUSIVE_EXCLUSIVE, text added at the span's end is not covered, so the next
        // piece appended does not take on this colour.
        builder.setSpan(new ForegroundColorSpan(contentColor), in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        in = builder.length();
        // The span runs from 《 to 》. For example, if the text so far were 40 chars long and
        // sdkName were 3 chars, the title adds 1+3+7 chars and the span covers 40 to 51.
        builder.append("《").append(sdkName).append("平台用户协议》");
        // updateDrawState only sets the colour and does not call super, so the link is drawn in
        // linkColor without the default ClickableSpan underline.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Uses the activity passed to this method, which the span keeps for as long as the
                // text exists.
                TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_TREATY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
            }
        }, in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        /** 第二段 */
        in = builder.length();
        builder.append("和");
        builder.setSpan(new ForegroundColorSpan(contentColor), in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        in = builder.length();
        builder.append("《").append(sdkName).append("平台隐私协议》");
        // Same link pattern as above, but it opens the privacy agreement.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_PRIVACY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
            }
        }, in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        in = builder.length();
        builder.append("协议内同时还包括");
        builder.setSpan(new ForegroundColorSpan(contentColor), in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        in = builder.length();
        builder.append("《").append(sdkName).append("平台虚拟货币/道具的使用细则》");
        // Same link pattern, for the virtual currency and item rules.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TreatyManager.getInstance().showTreaty(activity, TreatyType.VIRTUAL_CURRENCY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
            }
        }, in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        /** 第三段 */
        in = builder.length();
        // The trailing newline ends clause 1, so clause 2 starts on its own line.
        builder.append("以便了解我们收集、使用、储存信息的情况，以及对储存信息的保护措施。\n");
        builder.setSpan(new ForegroundColorSpan(contentColor), in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        /** 隐私政策第二条 */
        in = builder.length();

        builder.append("2.为确保您的游戏体验，我们会收集、使用必要的信息：");
        builder.setSpan(new ForegroundColorSpan(contentColor), in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The view gets this builder itself, with all its spans attached.
        content.showContent(builder);
    }

    @Override
    public void initExitContent(Activity activity, AuthorContract.ExitFrameView content, int contentColor, int linkColor) {

        // Uses the same piece-by-piece span pattern as initAuthorContent, with one paragraph and
        // no numbered clauses.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        /** 第一章 */

        int in = builder.length();
        // The two full-width spaces at the start indent the paragraph by two characters.
        builder.append("　　亲爱的玩家，为了更好地为您提供游戏服务。您需要详细阅读并同意");
        builder.setSpan(new ForegroundColorSpan(contentColor), in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        in = builder.length();
        builder.append("《").append(sdkName).append("平台用户协议》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_TREATY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
            }
        }, in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        /** 第二段 */
        in = builder.length();
        builder.append("和");
        builder.setSpan(new ForegroundColorSpan(contentColor), in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        in = builder.length();
        builder.append("《").append(sdkName).append("平台隐私协议》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_PRIVACY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
            }
        }, in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        in = builder.length();
        builder.append("协议内同时还包括");
        builder.setSpan(new ForegroundColorSpan(contentColor), in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        in = builder.length();
        builder.append("《").append(sdkName).append("平台虚拟货币/道具的使用细则》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TreatyManager.getInstance().showTreaty(activity, TreatyType.VIRTUAL_CURRENCY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
            }
        }, in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        in = builder.length();
        // Closing piece in plain colour, then the text goes to the exit frame.
        builder.append("，才可以进入游戏~");
        builder.setSpan(new ForegroundColorSpan(contentColor), in, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.showContent(builder);
    }

    @Override
    public void grantedPreAuthor() {
        // The event is posted first, and only then does the presenter detach.
        postMessage(new AuthorEvent(AuthorCode.grantedPreAuthor));
        onDetached();
    }

    @Override
    public void showChildView(int frameCode) {
        // Goes straight to the view, which ignores the code already shown and does its work on the
        // UI thread.
        mView.showChildView(frameCode);
    }
}
