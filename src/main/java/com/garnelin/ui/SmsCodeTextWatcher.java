/*
 * Mirrors each text change into the SmsCodeView it was built with: it copies the text into code,
 * moves focusIndex, notifies the view's listener once the last slot is filled, and asks the view
 * to redraw.
 */
package com.garnelin.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.garnelin.ui.interfaeces.ISmsCodeListener;

public final class SmsCodeTextWatcher implements TextWatcher {
    public final SmsCodeView codeView;

    public SmsCodeTextWatcher(SmsCodeView codeView) {
        this.codeView = codeView;
    }


    @Override
    public void onTextChanged(CharSequence code, int inputIndex, int before, int count) {
        String logInfo = "SmsCodeView --> onTextChanged , Code : " + code + " , Start : " + inputIndex + " , Before : " + before + " , Count : " + count;
        UiLogHolder.getLogger().debug(logInfo);

        codeView.code = code.toString();
        // Focus goes one past the change. Inserting at index 2 (before 0) gives 3. Deleting the
        // character at index 2 (before 1) gives 2. The max keeps the result from going below 0.
        codeView.focusIndex = Math.max(inputIndex - before + 1, 0);
        // 判断验证码输入完毕后的逻辑。
        if (inputIndex == codeView.codeCount - 1 && count == 1) {
            ISmsCodeListener listener = codeView.listener;
            if (listener != null) {
                listener.onSmsCodeComplete(codeView.code);
            }
        }
        codeView.invalidate();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
