/*
 * The single INSTANCE holds the listener for the current payment; onSuccess, onError and onMessage
 * each build a RespParams with SUCCESS, FAIL or UNKNOWN status and pass it to send.
 */
package com.cynovia.project;

import com.torvovio.api.dto.RespParams;
import com.torvovio.api.enums.ErrorCode;
import com.torvovio.api.enums.PayStatus;
import com.torvovio.api.listener.PayResultListener;

/**
 * 把支付页的结果交给发起支付时登记的 PayResultListener；没有登记时结果被丢弃
 */
public enum PayResultHandler {
    INSTANCE;

    /**
     * Set directly by the code that starts a payment.
     */
    public PayResultListener listener;

    public void onSuccess() {
        RespParams respParams = new RespParams();
        respParams.payStatus = PayStatus.SUCCESS;
        send(respParams);
    }

    public void onError(ErrorCode errorCode, String message) {
        RespParams respParams = new RespParams();
        respParams.payStatus = PayStatus.FAIL;
        respParams.errorCode = errorCode;
        respParams.errorMsg = message;
        send(respParams);
    }

    /** 结果未知（未查询到支付结果等） */
    public void onMessage(String message) {
        RespParams respParams = new RespParams();
        respParams.payStatus = PayStatus.UNKNOWN;
        respParams.errorCode = ErrorCode.E999;
        respParams.errorMsg = message;
        send(respParams);
    }

    private void send(RespParams respParams) {
        PayResultListener payResultListener = listener;
        // Clearing the field before calling out means each registration gets at most one result;
        // later results are dropped until a new listener is set.
        listener = null;
        if (payResultListener != null) {
            payResultListener.onPayResult(respParams);
        }
    }
}
