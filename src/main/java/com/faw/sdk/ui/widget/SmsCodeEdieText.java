/*
 * A code input whose text is replaced, on long press, by the digits from the clipboard, cut to the
 * widget's code length. clearCode empties it so another code can be typed.
 */
package com.faw.sdk.ui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import com.cynovia.project.SmsCodeLongClickListener;
import com.garnelin.ui.SmsCodeEditText;

/**
 * 短信验证码输入框 : 长按粘贴剪贴板里的验证码
 */
public class SmsCodeEdieText extends SmsCodeEditText {

    public SmsCodeEdieText(Context context) {
        this(context, null);
    }

    public SmsCodeEdieText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached in every construction, because the one-argument constructor delegates here.
        setOnLongClickListener(new SmsCodeLongClickListener(this));
    }

    public void clearCode() {
        setText("");
    }

    /** 剪贴板里的数字 , 最多 codeCount 位 , 替换当前输入 */
    public static void handleLongClick(SmsCodeEdieText view) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        // Only the first clip item is used, and every non-digit is removed. For example, "Code:
        // 123-456" becomes "123456".
        String digits = String.valueOf(clip.getItemAt(0).coerceToText(view.getContext())).replaceAll("\\D", "");
        if (!digits.isEmpty()) {
            // Cut to codeCount digits: 8 digits with codeCount 6 keep the first 6. A clip with no
            // digits leaves the input unchanged.
            view.setText(digits.substring(0, Math.min(digits.length(), view.codeCount)));
        }
    }
}
