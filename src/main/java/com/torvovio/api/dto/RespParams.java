/*
 * Result handed to PayResultListener; H5Strategy reads payStatus and errorMsg from it.
 */
package com.torvovio.api.dto;

import com.torvovio.api.enums.ErrorCode;
import com.torvovio.api.enums.PayStatus;

/**
 * 支付结果
 */
public class RespParams {
    public PayStatus payStatus;
    public ErrorCode errorCode;
    public String errorMsg;
}
