/*
 * Asks the user to agree to the terms, with four document names in the prompt that can be tapped.
 * Agree ticks the caller's checkbox and closes; disagree only closes. Each name gets its own
 * ClickActionListener with an action number from 2 to 5. The finished text is posted to the UI
 * thread through a dispatcher instead of being set here.
 */
package com.faw.sdk.ui.treaty.tip;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cynovia.project.ClickActionListener;
import com.cynovia.project.RunnableDispatcher;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

/**
 * 协议提示 : 未勾选协议时提示阅读 , 协议名可点开 , 同意后勾选协议
 */
public class TreatyTipDialog extends BaseDialog {

    /**
     * The caller's checkbox. This dialog only ever sets it to checked.
     */
    public final CompoundButton treatyCheck;
    public TextView contentText;
    public View agreeButton;
    public View disagreeButton;

    public TreatyTipDialog(Activity activity, CompoundButton treatyCheck) {
        super(activity);
        this.treatyCheck = treatyCheck;
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_treaty_tip");
    }

    @Override
    public void initView() {
        contentText = findViewById(loadId("faw_treaty_tip_content"));
        agreeButton = findViewById(loadId("faw_treaty_agree"));
        disagreeButton = findViewById(loadId("faw_treaty_disagree"));
        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        SpannableStringBuilder builder = new SpannableStringBuilder("请阅读并同意");
        // Appended in this order, so each span starts where the previous text ends and no spans
        // overlap.
        link(builder, "《用户协议》", 2);
        link(builder, "《隐私政策》", 3);
        link(builder, "《个人信息收集清单》", 4);
        link(builder, "《第三方信息共享清单》", 5);
        mActivity.runOnUiThread(new RunnableDispatcher(28, this, builder));
    }

    private static void link(SpannableStringBuilder builder, String name, int action) {
        // start is the length before appending, so the span covers exactly the new name. For
        // example, the prefix has length 6 and the first name spans 6 to 12.
        int start = builder.length();
        builder.append(name);
        ClickActionListener listener = new ClickActionListener(action);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended later from extending this span.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        if (v == agreeButton) {
            // Agree both checks the box and closes. Disagree leaves the box as it was.
            treatyCheck.setChecked(true);
            dismiss();
        } else if (v == disagreeButton) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }
}
