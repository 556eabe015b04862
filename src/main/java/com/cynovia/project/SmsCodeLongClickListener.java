/*
 * Long-click listener that hands its edit text to SmsCodeEdieText.handleLongClick, then returns
 * false so the long click is not consumed and other long-click handling still runs.
 */
package com.cynovia.project;

import android.view.View;

import com.faw.sdk.ui.widget.SmsCodeEdieText;

public final class SmsCodeLongClickListener implements View.OnLongClickListener {
    public final SmsCodeEdieText codeEditText;

    public SmsCodeLongClickListener(SmsCodeEdieText codeEditText) {
        this.codeEditText = codeEditText;
    }

    @Override
    public boolean onLongClick(View v) {
        SmsCodeEdieText.handleLongClick(codeEditText);
        return false;
    }
}
