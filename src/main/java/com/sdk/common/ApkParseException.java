package com.sdk.common;

/**
 * APK（ZIP 结构或 APK 签名块）解析失败
 */
public class ApkParseException extends Exception {

    /**
     * Carries a message only, with no cause attached.
     */
    public ApkParseException(String message) {
        super(message);
    }
}
