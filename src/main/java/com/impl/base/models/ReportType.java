/*
 * Kinds of user or game events passed to ImplManager.eventReport.
 */
package com.impl.base.models;

/**
 * 上报给归因（投放）Sdk 的事件类型
 */
public enum ReportType {
    Pay,
    Register,
    Login,
    Active,
    Retention,
    CreateRole,
    RoleLevelUp,
    ExitGame,
}
