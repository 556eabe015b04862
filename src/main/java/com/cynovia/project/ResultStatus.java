/*
 * Each constant pairs a code, spelled the same as its name, with a Chinese label; getCode and
 * getMessage return them.
 */
package com.cynovia.project;

/**
 * 支付库请求结果的状态
 */
public enum ResultStatus {
    /**
     * getCode() equals name() for every constant.
     */
    SUCCESS("SUCCESS", "成功"),
    FAIL("FAIL", "失败"),
    ERROR("ERROR", "异常"),
    TIMEOUT("TIMEOUT", "超时"),
    UNKNOWN("UNKNOWN", "未知");

    private final String code;
    private final String message;

    ResultStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
