/*
 * Lists the scenarios that trigger phone binding; Login is the only one.
 */
package com.faw.sdk.models.operation;

/**
 * 绑定手机的触发场景
 */
public enum BindingPhoneOperationType {
    Login,
}
