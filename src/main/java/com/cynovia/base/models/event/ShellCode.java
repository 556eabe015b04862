/*
 * Message codes a ShellEvent carries to tell its receivers what kind of shell event occurred.
 */
package com.cynovia.base.models.event;

/**
 * 壳消息码类
 */
public enum ShellCode {
    EXIT,
    SWITCH_ACCOUNT,
    ORDER_PAY,
    ORDER_PAY_STATUS,
    SUBMIT_ROLE_INFO,
    FLOAT_VIEW,
    SHOW_FLOAT_MAIN_FRAME,
    TOUCH_FLOAT_HIDE_AREA,
}
