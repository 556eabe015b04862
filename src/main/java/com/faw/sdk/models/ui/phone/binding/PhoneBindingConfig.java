/*
 * Immutable settings for the phone binding dialog, pairing an int display type with a
 * BindingPhoneOperationType; both are fixed at construction and neither is checked.
 */
package com.faw.sdk.models.ui.phone.binding;

import com.faw.sdk.models.operation.BindingPhoneOperationType;

/**
 * 绑定手机弹窗的配置
 */
public class PhoneBindingConfig {

    private final int displayType;
    private final BindingPhoneOperationType operationType;

    public PhoneBindingConfig(int displayType, BindingPhoneOperationType operationType) {
        this.displayType = displayType;
        this.operationType = operationType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public BindingPhoneOperationType getOperationType() {
        return operationType;
    }
}
