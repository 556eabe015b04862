/*
 * Dialog that shows the title and rule text passed to its constructor, and closes when its close
 * view is clicked.
 */
package com.faw.sdk.ui.details.rule;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

/**
 * 规则详情 : 标题和规则内容
 */
public class RuleDetailsDialog extends BaseDialog {

    /**
     * Both strings are kept from the constructor and only put on screen in initData, after
     * initView has found the text views.
     */
    public final String title;
    public final String content;
    public TextView titleText;
    public TextView contentText;
    public View closeView;

    public RuleDetailsDialog(Activity activity, String title, String content) {
        super(activity);
        this.title = title;
        this.content = content;
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_rule_details");
    }

    @Override
    public void initView() {
        titleText = findViewById(loadId("faw_rule_title"));
        contentText = findViewById(loadId("faw_rule_content"));
        closeView = findViewById(loadId("faw_rule_close"));
        closeView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleText.setText(title);
        contentText.setText(content);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view that uses this listener fall through to the BaseDialog
        // handling.
        if (v == closeView) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }
}
