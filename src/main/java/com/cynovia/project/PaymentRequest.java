/*
 * Owns one LogBuffer, made with the request and never replaced.
 */
package com.cynovia.project;

/**
 * 一次支付调用的业务上下文，带着它的日志缓冲
 */
public final class PaymentRequest {
    public final LogBuffer logBuffer = new LogBuffer();
}
