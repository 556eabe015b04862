/*
 * Gets the full SMS code; SmsCodeTextWatcher calls it once the last slot is typed.
 */
package com.garnelin.ui.interfaeces;

/**
 * 短信验证码的输入回调。
 */
public interface ISmsCodeListener {
    void onSmsCodeComplete(String code);
}
