/*
 * Shows one gift, given at construction: initData fills the name, content and code from the model,
 * the copy view puts the code on the system clipboard as plain text and confirms with a toast, and
 * the close view dismisses the dialog.
 */
package com.faw.sdk.ui.gift;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.faw.sdk.models.sql.SqlGiftModel;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

/** A received gift: its name, what it holds and its code, which can be copied. */
public class GiftDialog extends BaseDialog<IBasePresenter> {
    /**
     * Final and set by the constructor, so initData and the copy click read the same gift.
     */
    public final SqlGiftModel giftModel;
    public TextView nameText;
    public TextView contentText;
    public TextView codeText;
    public View copyView;
    public View closeView;

    public GiftDialog(Activity activity, SqlGiftModel giftModel) {
        super(activity);
        this.giftModel = giftModel;
    }

    @Override
    public IBasePresenter initPresenter() {
        // No presenter; the dialog works from giftModel alone.
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_gift");
    }

    @Override
    public void initView() {
        nameText = findViewById(loadId("faw_gift_dialog_name"));
        contentText = findViewById(loadId("faw_gift_dialog_content"));
        codeText = findViewById(loadId("faw_gift_dialog_code"));
        copyView = findViewById(loadId("faw_gift_dialog_copy"));
        closeView = findViewById(loadId("faw_gift_dialog_close"));
        copyView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        nameText.setText(giftModel.getName());
        contentText.setText(giftModel.getContent());
        codeText.setText(giftModel.getCode());
    }

    @Override
    public void onClick(View v) {
        if (v == copyView) {
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is "code" and its text is the gift code string itself.
            clipboard.setPrimaryClip(ClipData.newPlainText("code", giftModel.getCode()));
            toastMessage("礼包码已复制");
        } else if (v == closeView) {
            dismiss();
        } else {
            // Clicks on any other view go to the base dialog.
            super.onClick(v);
        }
    }
}
