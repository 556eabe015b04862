/*
 * Lists the scenarios that can trigger real-name verification.
 */
package com.faw.sdk.models.operation;

/**
 * 实名认证的触发场景
 */
public enum RealNameOperationType {
    Pay,
    Login,
    Nothing,
    RealNameInfo,
}
