/*
 * Callback for a payment result; H5Strategy implements it to map RespParams to a code.
 */
package com.torvovio.api.listener;

import com.torvovio.api.dto.RespParams;

public interface PayResultListener {
    void onPayResult(RespParams respParams);
}
