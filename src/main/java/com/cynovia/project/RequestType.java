/*
 * Exactly two constants, so a switch over it needs only these cases.
 */
package com.cynovia.project;

/**
 * 支付库的请求类型：下单或查询支付结果
 */
public enum RequestType {
    ORDER,
    QUERY_RESULT
}
