/*
 * A mutable holder filled field by field; toString prints all four, with unset ones as null.
 */
package com.cynovia.project;

/**
 * 支付库请求（下单、结果查询）的结果
 */
public final class QueryResult {
    public ResultStatus status;
    public String code;
    public String message;
    public String data;

    @Override
    public String toString() {
        return "QueryResult{status=" + status + ", code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
