/*
 * Error codes a RespParams can carry in its errorCode field.
 */
package com.torvovio.api.enums;

public enum ErrorCode {
    /** 交易查询超时 */
    E000,
    /** 其他错误 */
    E999
}
