/*
 * Builds the exit confirmation prompt, laid out the same way as AuthorFrame. initView binds the
 * content text view and the exit and keep-considering buttons and routes their clicks here.
 * initData chooses a highlight color and asks AuthorPresenter for the exit text, and showContent
 * displays that text on the UI thread. Exit detaches the presenter and ends the process, while the
 * other button switches the presenter back to child view 0.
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
 * 退出确认提示框布局对象
 */
public class ExitFrame extends BaseFrameLayout<AuthorPresenter> implements AuthorContract.ExitFrameView {

    public AppCompatTextView contentTv;

    public AppCompatButton exitBtn, considerBtn;

    public ExitFrame(Activity activity, AuthorPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public final void initData() {
        int color = loadColor("issue_theme_high_light");
        // As in AuthorFrame, a color of 0 counts as missing and the fallback resource is loaded.
        if (color == 0){
            color = loadColor("author_black");
        }
        rootPresenter.initExitContent(mActivity, this, Color.parseColor("#a1a1a1"), color);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("author_layout_frame_exit");
    }

    @Override
    public final void initView() {
        contentTv = rootView.findViewById(loadId("author_content_tv"));

        exitBtn = rootView.findViewById(loadId("author_exit_btn"));
        considerBtn = rootView.findViewById(loadId("author_consider_btn"));

        exitBtn.setOnClickListener(this);
        considerBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (exitBtn != null && v == exitBtn) {
            // onDetached runs before System.exit(0) because the process ends at that call and
            // nothing after it gets a chance to run.
            rootPresenter.onDetached();
            System.exit(0);
            return;
        }

        if (considerBtn != null && v == considerBtn) {
            rootPresenter.showChildView(0);
        }
    }

    @Override
    public void showContent(SpannableStringBuilder textViewHints) {
        // runOnUiThread lets the presenter deliver text from any thread; on the main thread the
        // block runs at once, and elsewhere it is queued.
        mActivity.runOnUiThread(() -> {
            contentTv.setText(textViewHints);
            contentTv.setLineSpacing(0, 1.5f);
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setHighlightColor(Color.TRANSPARENT);
        });
    }
}
